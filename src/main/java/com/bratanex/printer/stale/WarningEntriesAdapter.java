/*
 * Shows warning categories in a RecyclerView, each row with an optional icon and a name, and one
 * row marked selected. The constructor puts a "全部" entry at the top, so position 0 is that entry
 * and starts selected. Tapping a row moves the selection and sends a message with what 1 and the
 * row's class id to the given Handler. Each view holder registers its row layout in selectLists so
 * that a tap can clear every mark.
 */
package com.bratanex.printer.stale;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.printer.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class WarningEntriesAdapter extends RecyclerView.Adapter<WarningEntriesAdapter.MyViewHolder> {
    /**
     * The constructor replaces this default with the caller's own list object, which the adapter
     * then reads.
     */
    private List<WarningEntriesBean> warningEntriesBeanList = new ArrayList<>();
    private Context mContext ;
    private String TAG = this.getClass().getSimpleName();
    private Handler mHandler;
    private List<LinearLayout> selectLists = new ArrayList<>();
    /**
     * Position of the marked row; 0 points at the "全部" entry.
     */
    private int selectedPosition = 0;
    public WarningEntriesAdapter(Context context, List<WarningEntriesBean> warningEntriesBeanList, Handler mHandler){
        if(warningEntriesBeanList != null) {
            WarningEntriesBean warningEntriesBean = new WarningEntriesBean();
            warningEntriesBean.setClassName("全部");
            // Inserts into the caller's own list, so the caller sees the extra entry too; a null
            // list skips the insert.
            warningEntriesBeanList.add(0, warningEntriesBean);
        }
        this.mHandler = mHandler;
        this.mContext = context;
        this.warningEntriesBeanList = warningEntriesBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = View.inflate(mContext, R.layout.warning_entries_item, null);
        // Inflated without a parent, so the row gets explicit RecyclerView params to fill the
        // width.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int i) {
        final WarningEntriesBean warningEntriesBean = warningEntriesBeanList.get(i);
        if (warningEntriesBean.getClassImg() == null) {
            // INVISIBLE keeps the image's space, so names stay aligned with rows that have icons.
            holder.classImg.setVisibility(View.INVISIBLE);
        } else {
            holder.classImg.setVisibility(View.VISIBLE);
            Bitmap bitmapDrawable = warningEntriesBean.getClassImg();
            holder.classImg.setImageBitmap(bitmapDrawable);
        }

        if(warningEntriesBean.getClassName() != null)
        holder.className.setText(warningEntriesBean.getClassName());
        // Set on every bind so a recycled row shows the mark only when it sits at the selected
        // position.
        holder.linearLayout.setSelected(i == selectedPosition);

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectLists holds one layout per view holder ever created. All are cleared, then
                // only the tapped one is marked. The chosen position is kept for later binds.
                for(LinearLayout selectList : selectLists){
                    selectList.setSelected(false);
                }
                // getAdapterPosition gives the row's current place, which can differ from the
                // bound index if items moved after this bind.
                selectedPosition = holder.getAdapterPosition();
                holder.linearLayout.setSelected(true);
                // The handler gets what 1 with the tapped row's class id as obj, on the handler's
                // own thread.
                Message message = new Message();
                message.what = 1;
                message.obj = warningEntriesBean.getClassId();
                mHandler.sendMessage(message);
            }
        });
    }


    @Override
    public int getItemCount() {
        return warningEntriesBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView classImg;
        TextView className;
        LinearLayout linearLayout;

        MyViewHolder(View itemView) {
            super(itemView);
            classImg = (ImageView) itemView.findViewById(R.id.class_img);
            className = (TextView) itemView.findViewById(R.id.class_name);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_select);
            // Only the first holder ever created starts selected; binding then sets the real state.
            selectLists.add(linearLayout);
            if(selectLists.size() == 1){
                selectLists.get(0).setSelected(true);
            }
        }

    }
}
