/*
 * Fills a grid or list of category cells from a list of Classify items, one cell per item. getView
 * inflates one of two layouts, chosen once by whether the fyStr map was given. It caches the
 * cell's views in a ViewHolder that is reused when Android recycles a cell. Each bind then paints
 * the cell background from the item's colour string and sets the name. With fyStr it also sets a
 * second line looked up by name, and it puts an optional icon from the bitmap map above the name.
 */
package com.bratanex.printer.stale;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import com.bratanex.library.utils.SuperToastUtil;
import com.bratanex.library.utils.Utils;
import com.bratanex.printer.R;

import java.util.List;
import java.util.Map;

@Deprecated
public class ClassesAdapter extends BaseAdapter {
    private static final String TAG = "ClassesAdapter: ";

    private Context context;

    private List<Classify> classes;

    /**
     * Icons keyed by the item's getId(); null means no cell shows an icon.
     */
    private Map<Integer, Bitmap> bitmap;

    /**
     * Second-line text keyed by item name; when non-null it also selects the item2 layout that has
     * tv_name2.
     */
    private Map<String, String> fyStr;

    @Override
    public Object getItem(int position) {

        // Returns the position itself, not the Classify; getClasses returns the item.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        ViewHolder holder;

        if (convertView == null) {
            //缓存convertview
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            // The layout is fixed when the view is first created, so tv_name2 is only found when
            // fyStr is non-null, the same case that reads it further down.
            if (fyStr != null) {
                view = inflater.inflate(R.layout.item2, null);
                holder.tv_name2 = (TextView) view.findViewById(R.id.tv_name2);
            } else {
                view = inflater.inflate(R.layout.item, null);
            }
            holder.ll_bg = (RelativeLayout) view.findViewById(R.id.ll_bg);
            // Taken from the freshly inflated layout, so a recycled cell can return to it when its
            // new item has no colour.
            holder.defaultBg = holder.ll_bg.getBackground();
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);

            //给convertview设置tag，缓存holder
            view.setTag(holder);
        } else {
            view = convertView;
            //取出缓存的holder
            holder = (ViewHolder) convertView.getTag();
        }

        if (classes.get(position).getColor() != null) {
            try {
                holder.ll_bg.setBackgroundResource(R.drawable.btnbg);
                // mutate gives this cell its own drawable state, so setting the colour does not
                // tint the other cells that use btnbg.
                GradientDrawable myGrad = (GradientDrawable) holder.ll_bg.getBackground().mutate();
                // A string parseColor rejects throws here, and the catch shows a toast each time
                // this cell binds while the plain btnbg stays.
                myGrad.setColor(Color.parseColor(classes.get(position).getColor()));
            } catch (Exception e) {
                String errorMessage = "分类背景颜色获取异常,请检查后端配置!";
                e.toString();
                SuperToastUtil.showToast(context, errorMessage);
            }

        } else {
            holder.ll_bg.setBackgroundDrawable(holder.defaultBg);
        }

        String itemName = classes.get(position).getName();
        // The cell named "预警中心" goes through Html.fromHtml and skips the second-line lookup.
        if (itemName.equals("预警中心")) {
            try {
                holder.tv_name.setText(Html.fromHtml(itemName));
            } catch (Exception e) {
                e.toString();
                SuperToastUtil.showToast(context, "预警中心数据异常!");
            }

        } else {

            if (fyStr != null) {
                String str = fyStr.get(itemName);
                SpannedString message = new SpannedString(itemName);
                // A missing entry and the literal text "null" both blank the second line, which
                // also clears text left over in a recycled view.
                if (str == null) {
                    holder.tv_name2.setText("");
                } else {
                    if (!str.equals("null")) {
                        // The value is wrapped in a font tag so it renders in light grey #f0f0f0.
                        Spanned spanned = Html.fromHtml("<font color='#f0f0f0' text-align:'right';>" + str + "</font>");

                        holder.tv_name2.setText(spanned);
                    } else {
                        holder.tv_name2.setText("");
                    }
                }
            }

            holder.tv_name.setText(itemName);
        }

        // Cleared first so a recycled view does not keep the previous item's icon when this item
        // has none.
        holder.tv_name.setCompoundDrawables(null, null, null, null);
        if (bitmap != null) {
            Bitmap bitmap1 = bitmap.get(classes.get(position).getId());
            if (bitmap1 != null) {
                BitmapDrawable drawable = new BitmapDrawable(bitmap1);
                // A 48dp square converted to pixels, placed in the top slot so the icon sits above
                // the name.
                drawable.setBounds(0, 0, Utils.dip2px(context, 48), Utils.dip2px(context, 48));
                holder.tv_name.setCompoundDrawables(null, drawable, null, null);
            }
        }
        return view;
    }

    @Override
    public int getCount() {

        // Counts the list given to the constructor; it is held by reference, so changes made
        // elsewhere show once notifyDataSetChanged is called.
        return classes.size();
    }

    //列表项控件缓存
    class ViewHolder {
        RelativeLayout ll_bg;
        Drawable defaultBg;
        TextView tv_name;

        TextView tv_name2;
    }

    public Classify getClasses(int postion) {

        return classes.get(postion);
    }

    public ClassesAdapter(Context context, List<Classify> classes, Map<Integer, Bitmap> bitmap, Map<String, String> fyStr) {
        super();
        this.context = context;
        this.classes = classes;
        this.bitmap = bitmap;
        this.fyStr = fyStr;
    }

}
