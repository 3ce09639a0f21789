/*
 * Shows search results as rows with a name, a path and two buttons, print and dispose. Each button
 * looks up the row's goods ID in AppGoodsDb on a new thread. Print either opens PrintSopDialog or
 * builds a PrintGoodsEvent and posts it on the page-scope event bus. Dispose always opens
 * PrintSopDialog with type 1. One FastClickUtils instance throttles clicks across both buttons and
 * all rows.
 */
package com.bratanex.printer.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.printer.R;
import com.bratanex.printer.db.AppGoodsDb;
import com.bratanex.printer.dialogs.PrintSopDialog;
import com.bratanex.printer.entity.goods.AppGoods;
import com.bratanex.printer.entity.goods.ListDetailEntity;
import com.bratanex.printer.entity.ui.SearchGoodsEntity;
import com.bratanex.printer.event.MyEventBus;
import com.bratanex.printer.event.PrintGoodsEvent;
import com.bratanex.printer.other.AppConfig;
import com.bratanex.printer.ui.activity.FSBaseActivity;
import com.bratanex.printer.utils.FastClickUtils;

import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

public class SearchGoodsAdapter extends RecyclerView.Adapter<SearchGoodsAdapter.MyHolder> {
    private Context context;
    private List<SearchGoodsEntity> list;
    private FastClickUtils fastClickUtils = null;
    private AppGoods goods;

    /**
     * Replaces the whole list and redraws every row. The list must not be null, because
     * getItemCount calls size on it.
     */
    public void setList(List<SearchGoodsEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public SearchGoodsAdapter(Context context, List<SearchGoodsEntity> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(View.inflate(context, R.layout.search_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        SearchGoodsEntity item = list.get(position);
        holder.name.setText(String.valueOf(item.getGoodsName()));
        holder.pathName.setText(String.valueOf(item.getGoodsPathName()));

        // The listener captures the position at bind time. The list is read at that position on
        // the worker thread when the click happens.
        holder.print.setOnClickListener(v -> {
            // The first click anywhere only creates the throttle and is never blocked. Later
            // clicks ask isFastClick and are dropped when it returns true.
            if (fastClickUtils == null) {
                fastClickUtils = new FastClickUtils();
            } else if (fastClickUtils.isFastClick()) {
                Timber.w("搜索界面-打印弹窗按钮-拦截快速点击");
                return;
            }

            new Thread(() -> {
                long id = list.get(position).getGoodsID();
                AppGoods appGoods = AppGoodsDb.INSTANCE.findById(id);
                if (appGoods != null) {
                    // A setting of 1 opens the dialog. Any other value posts a print event
                    // straight away.
                    if (AppConfig.INSTANCE.getEstimateDetailPop() == 1) {
                        PrintSopDialog print = new PrintSopDialog();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("GOODS", appGoods);
                        print.setArguments(bundle);
                        if (context instanceof Activity) {
                            print.show(((FSBaseActivity) context).getSupportFragmentManager(), "print_sop");
                        }
                    } else {
                        AppGoods myAppGoods = appGoods.copyYourself();
                        // The template code comes from the first list detail, and only when the
                        // goods has at least one detail. Otherwise the copy keeps whatever
                        // copyYourself gave it.
                        if (appGoods.getListDetail().size() > 0) {
                            String code = ((ListDetailEntity) appGoods.getListDetail().get(0)).getGoodsTagTemplate().getTemplateCode();
                            myAppGoods.setPrintTemplateCode(code);
                        }
                        // Built with the fixed arguments 1 and 1 and the current time, and with
                        // the event's loading dialog turned off.
                        PrintGoodsEvent printModel = new PrintGoodsEvent(1, 1, Calendar.getInstance(), myAppGoods, false, false);
                        printModel.setShowLoadingDialog(false);
                        MyEventBus.getPageScopeInstance().post(printModel);
                    }
                }
            }).start();

        });

        holder.dispose.setOnClickListener(v -> {
            if (fastClickUtils == null) {
                fastClickUtils = new FastClickUtils();
            } else if (fastClickUtils.isFastClick()) {
                Timber.w("搜索界面-处理弹窗按钮-拦截快速点击");
                return;
            }

            new Thread(() -> {
                long id = list.get(position).getGoodsID();
                AppGoods appGoods = AppGoodsDb.INSTANCE.findById(id);

                if (appGoods != null) {
                    PrintSopDialog print = new PrintSopDialog();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("GOODS", appGoods);
                    // Unlike the dialog opened from the print button, this one is given type 1 and
                    // the state null, null, false.
                    print.setType(1);
                    print.setStateAndName(null, null, false);
                    print.setArguments(bundle);
                    if (context instanceof Activity) {
                        print.show(((FSBaseActivity) context).getSupportFragmentManager(), "print_sop");
                    }
                }

            }).start();
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the four row views, looked up once per inflated row, so binding only sets text and
     * listeners.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView pathName;
        Button print;

        Button dispose;

        MyHolder(View inflate) {
            super(inflate);
            name = inflate.findViewById(R.id.name);
            pathName = inflate.findViewById(R.id.path_name);
            print = inflate.findViewById(R.id.btn_print);
            dispose = inflate.findViewById(R.id.btn_dispose);
        }
    }
}
