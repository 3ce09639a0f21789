/*
 * Lets the user search goods by typing and print a found item. Every text change runs search,
 * which strips spaces and line breaks, asks SearchGoodsUtil for matches and hands them to
 * SearchGoodsAdapter. The adapter's buttons can post a PrintGoodsEvent. print receives it on the
 * main thread and passes it to GoodsViewModel on a worker thread while a progress dialog is shown.
 */
package com.bratanex.printer.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.library.utils.HttpApiCommonParameter;
import com.bratanex.printer.R;
import com.bratanex.printer.entity.ui.SearchGoodsEntity;
import com.bratanex.printer.event.PrintGoodsEvent;
import com.bratanex.printer.manager.PrinterManager;
import com.bratanex.printer.ui.adapter.SearchGoodsAdapter;
import com.bratanex.printer.ui.goods.GoodsViewModel;
import com.bratanex.printer.utils.SearchGoodsUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class SearchGoodsActivity extends BaseCustomActionBarActivity implements View.OnClickListener {

    private GoodsViewModel goodsViewModel;

    private EditText editText;
    private ImageView clear;
    SearchGoodsAdapter searchGoodsAdapter;

    @Override
    protected View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.search_goods_activity, null, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view model is created before super.onCreate and initView, so it already exists while
        // they run.
        goodsViewModel = new ViewModelProvider(this).get(GoodsViewModel.class);
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        LinearLayout btn = (LinearLayout) findViewById(R.id.btn_back);
        editText = findViewById(R.id.et_search);
        clear = findViewById(R.id.search_close_btn);
        RecyclerView rvGoods = findViewById(R.id.rv_goods);
        TextView exit=findViewById(R.id.et_text);
        // 数据源
        List<SearchGoodsEntity> searchGoodsEntityList = new ArrayList<>();
        // 初始化数据
        searchGoodsAdapter = new SearchGoodsAdapter(this, searchGoodsEntityList);
        // 垂直分布
        rvGoods.setLayoutManager(new GridLayoutManager(this, 1));
        rvGoods.setAdapter(searchGoodsAdapter);
        clear.setOnClickListener(this);
        btn.setOnClickListener(this);
        exit.setOnClickListener(this);
        editText.requestFocus();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the programmatic clear. So clearing the text
                // also hides the clear button and reloads results for an empty query.
                search(editText.getText().toString());
            }
        });
    }

    /**
     * An empty query only hides the clear button and is passed on unchanged. Otherwise all spaces,
     * line feeds and carriage returns are removed, so " ab\n" becomes "ab", and the clear button
     * is shown.
     */
    private void search(String trim) {

        if (trim.length() == 0) {
            clear.setVisibility(View.GONE);
        } else {
            trim = trim.replaceAll(" ", "");
            trim = trim.replaceAll("\n", "");
            trim = trim.replaceAll("\r", "");
            clear.setVisibility(View.VISIBLE);
        }
        List<SearchGoodsEntity> boxGoodsEntityList = SearchGoodsUtil.getInstance().getSearchGoodsforString(trim.toString());
        searchGoodsAdapter.setList(boxGoodsEntityList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_text:
            case R.id.btn_back:
                // The et_text view and the back button both close the screen.
                finish();
                break;
            case R.id.search_close_btn:
                editText.setText("");
                break;
            case R.id.icon_search:
                search(editText.getText().toString());
                break;
            default:

        }
    }


    /**
     * Runs on the main thread, so the progress dialog can be shown here directly. The print call
     * itself runs on a new thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void print(PrintGoodsEvent model) {

        Timber.i("用户交互操作-打印物料弹窗,打印数量: " + model.getQuantity()
                + ",打印份数: " + model.getNumberOfCopies()
                + ",自定义日期: " + HttpApiCommonParameter.df.format(model.getDateTime().getTimeInMillis()));

        showProgressDialog("打印中,请稍后...");

        new Thread(() -> {
            if (goodsViewModel != null) {
                goodsViewModel.print(model);
            } else {
                Timber.w("无法打印,当前物料模型未初始化");
            }

            // For printer type 11 the dialog stays up 1500 ms after print returns. For any other
            // type it is dismissed as soon as print returns.
            if (PrinterManager.INSTANCE.getPrinterType() == 11) {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Dismissal goes back through runOnUiThread because this code runs on the worker
            // thread.
            runOnUiThread(this::dismissProgressDialog);
        }).start();

    }

    @Override
    protected void initData() {

    }
}
