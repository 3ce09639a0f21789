/*
 * Category grid adapter for the edit screen, with one cell per Classify and views cached in a
 * ViewHolder across recycling. On each bind it sizes the cell from the display height, repaints
 * the btnbg background in the item's colour and sets the name. When fyStr was given it also sets a
 * second line looked up by name, and it places an optional 60dp icon above the name.
 */
package com.bratanex.printer.stale;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratanex.library.entity.Classify;
import com.bratanex.library.utils.SuperToastUtil;
import com.bratanex.library.utils.Utils;
import com.bratanex.printer.R;

import java.util.List;
import java.util.Map;

/**
 * Like ClassesAdapter, but the cell height follows the screen, the icon is 60dp, and an
 * unparseable colour shows no toast.
 */
@Deprecated
public class EditAdapter extends BaseAdapter {

    private Context context;

    private List<Classify> classes;

    /**
     * Icons keyed by the item's getId(); may be null, meaning no icons.
     */
    private Map<Integer,Bitmap> bitmap;


    /**
     * Second-line text keyed by item name; when non-null it also selects the item2 layout.
     */
    private Map<String,String> fyStr;




    @Override
    public Object getItem(int position) {

        // Returns the position, not the item; getClasses gives the Classify.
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

        if(convertView==null){
            //缓存convertview
            holder=new ViewHolder();
            LayoutInflater inflater=LayoutInflater.from(context);
            // The layout choice is fixed when the view is first created, so tv_name2 exists only
            // in the fyStr case, the same case that reads it below.
            if(this.fyStr != null){
                view=inflater.inflate(R.layout.item2, null);
                holder.tv_name2= (TextView) view.findViewById(R.id.tv_name2);
            }else{
                view=inflater.inflate(R.layout.item, null);
            }
            holder.ll_bg= (RelativeLayout) view.findViewById(R.id.ll_bg);
            holder.tv_name= (TextView) view.findViewById(R.id.tv_name);

            //给convertview设置tag，缓存holder
            view.setTag(holder);
        }else{
            view=convertView;
        //取出缓存的holder
            holder=(ViewHolder) convertView.getTag();
        }


        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Recomputed on every bind, so all cells get the same height, which depends only on the
        // screen height.
        android.view.ViewGroup.LayoutParams lp = holder.ll_bg.getLayoutParams();
        // Half the display height in pixels less 68dp. For example, 800 px tall at density 1 gives
        // 400 - 68 = 332 px.
        lp.height = windowManager.getDefaultDisplay().getHeight()/2-Utils.dip2px(context,68);


        // A colour string parseColor rejects leaves the cell with the plain btnbg background.
        holder.ll_bg.setBackgroundResource(R.drawable.btnbg);
        // With no colour the cell keeps the btnbg just set, which also drops a colour left from a
        // recycled view.
        if(classes.get(position).getColor() != null) {
            try {
                int color = Color.parseColor(classes.get(position).getColor());
                // mutate gives this cell its own copy of the gradient state, so colouring it does
                // not tint the other cells that use btnbg.
                GradientDrawable myGrad = (GradientDrawable) holder.ll_bg.getBackground().mutate();
                myGrad.setColor(color);
            } catch (IllegalArgumentException ignored) {
            }
        }

        String itemName = classes.get(position).getName();
            // The "预警中心" cell goes through Html.fromHtml and skips the second-line lookup.
            if(itemName.equals("预警中心")) {
                try {
                    holder.tv_name.setText(Html.fromHtml(itemName));
                } catch (Exception e) {
                    e.toString();
                    SuperToastUtil.showToast(context, "预警中心数据异常!");
                }

            } else{



        if(this.fyStr != null){
            String str = this.fyStr.get(itemName);
            SpannedString message = new SpannedString(itemName);
            // A missing entry and the text "null" both blank the second line, so a recycled view
            // never shows the previous item's text there.
            if(str == null){
                holder.tv_name2.setText("");
            } else{
                if(!str.equals("null")){
                    // The value is wrapped in a font tag that colours it light grey.
                    Spanned spanned = Html.fromHtml("<font color='#f0f0f0' text-align:'right';>" + str + "</font>");
                    holder.tv_name2.setText(spanned);
                }else{
                    holder.tv_name2.setText("");
                }
            }


        }

            holder.tv_name.setText(itemName);
        }

        // Cleared first so a recycled view loses the previous item's icon when this item has none.
        holder.tv_name.setCompoundDrawables(null, null, null, null);
        if(bitmap != null) {
            Bitmap bitmap1 = bitmap.get(classes.get(position).getId());
            if (bitmap1 != null) {
                BitmapDrawable drawable = new BitmapDrawable(bitmap1);
                // A 60dp square converted to pixels; the top slot places it above the name.
                drawable.setBounds(0, 0, Utils.dip2px(context, 60), Utils.dip2px(context, 60));
                holder.tv_name.setCompoundDrawables(null, drawable, null, null);
            }
        }

        return view;
    }

    @Override
    public int getCount() {

        // Size of the list given to the constructor, which is held by reference.
        return classes.size();
    }

    //列表项控件缓存
    class ViewHolder{
        RelativeLayout ll_bg;
        TextView tv_name;

        TextView tv_name2;
    }



    public EditAdapter(Context context, List<Classify> classes, Map<Integer, Bitmap> bitmap,Map<String,String> fyStr){
        super();
        this.context=context;
        this.classes=classes;
        this.bitmap=bitmap;
        this.fyStr=fyStr;
    }


    public Classify getClasses(int position){
        return classes.get(position);
    }
}
