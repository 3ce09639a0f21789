/*
 * Grid or list adapter that draws one tile per Classify, showing its name on a tinted background.
 * When a map of secondary names is given, every tile uses the two-text layout and also shows the
 * mapped text for its name. The tint is parsed once in the constructor and applied to each tile
 * when it is bound. getItem returns the position, so callers use getCategory to get the Classify.
 */
package com.bratanex.printer.stale;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratanex.library.entity.Classify;
import com.bratanex.printer.R;

import java.util.List;
import java.util.Map;

@Deprecated
public class CategoryAdapter extends BaseAdapter {
    private Context context;
    private List<Classify> category;
    private Map<String, String> fyStr;
    private int color;

    public CategoryAdapter(Context context, List<Classify> category, Map<String, String> fyStr, String color) {
        this.context = context;
        this.category = category;
        this.fyStr = fyStr;
        // Null or the literal string "null" falls back to a fixed default color. Any other string
        // must be accepted by Color.parseColor, such as "#RRGGBB", or the constructor throws
        // IllegalArgumentException.
        if (color == null || color.equals("null")) {
            this.color = Color.parseColor("#f7cc0c");
        } else {
            this.color = Color.parseColor(color);
        }
    }

    @Override
    public int getCount() {
        return category.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    public Classify getCategory(int position) {
        return category.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The layout is chosen only when inflating. fyStr never changes after construction, so
        // recycled views always have the matching layout. tv_name2 stays null for the plain layout
        // but is only read when fyStr is non-null.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            if (this.fyStr != null) {
                convertView = inflater.inflate(R.layout.item2, null);
                viewHolder.tv_name2 = (TextView) convertView.findViewById(R.id.tv_name2);
            } else {
                convertView = inflater.inflate(R.layout.item, null);
            }
            viewHolder.ll_bg = (RelativeLayout) convertView.findViewById(R.id.ll_bg);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CategoryAdapter.ViewHolder) convertView.getTag();
        }

            // The background is reset on every bind. mutate() gives this view its own drawable
            // state, so setting the color does not tint other views using btnbg. The cast requires
            // btnbg to inflate as a GradientDrawable.
            viewHolder.ll_bg.setBackgroundResource(R.drawable.btnbg);
            GradientDrawable myGrad = (GradientDrawable) viewHolder.ll_bg.getBackground().mutate();
            myGrad.setColor(this.color);

        String categoryName = category.get(position).getName();
        if (this.fyStr != null) {
            String fyName = this.fyStr.get(categoryName);
            SpannedString spanned = new SpannedString(categoryName);
            // A missing key or the literal "null" clears the second text, so a recycled tile does
            // not keep text from an earlier position. Otherwise the mapped text is wrapped in a
            // font tag and parsed as HTML.
            if (fyName == null || fyName.equals("null")) {
                viewHolder.tv_name2.setText("");
            } else {
                Spanned fyNameSpanned = Html.fromHtml("<font color='#f0f0f0' text-align:'right';>" + fyName + "</font>");
                viewHolder.tv_name2.setText(fyNameSpanned);
            }
        }
        viewHolder.tv_name.setText(categoryName);

        return convertView;
    }

    /**
     * Caches the looked-up views on each inflated row through setTag, so recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        RelativeLayout ll_bg;
        TextView tv_name;
        TextView tv_name2;
    }
}
