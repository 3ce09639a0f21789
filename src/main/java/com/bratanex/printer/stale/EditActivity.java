/*
 * Full-screen screen that shows the shared category list from AppGoodsAndClassify in a grid and
 * lets the user rename entries. onCreate runs an AsyncTask whose onPreExecute finds the grid and
 * whose onPostExecute attaches an EditAdapter built without icons or second lines. Tapping a cell
 * opens an EditDialog, and its confirm renames that Classify in place in the shared list. The save
 * button then writes the whole list as JSON to the cache under "classData" and closes the screen.
 */
package com.bratanex.printer.stale;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.bratanex.library.entity.Classify;
import com.bratanex.library.utils.SuperToastUtil;
import com.bratanex.printer.R;
import com.bratanex.printer.app.AppApplication;
import com.bratanex.printer.dialogs.EditDialog;
import com.bratanex.printer.task.AppGoodsAndClassify;
import com.google.gson.Gson;

@Deprecated
public class EditActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * 全局控件变量
     */
    private GridView gv_Classes;
    private Context context;
    /**
     * 全局管理变量
     */
    private EditAdapter editAdapter;
    /**
     * Created in onCreate after the task is started; only the save button reads it.
     */
    private CacheUtil mCache;

    private AppApplication myApp;

    /**
     * 初始化变量
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        //取消状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit);

        context = this;
        myApp = (AppApplication) getApplication();

        // execute calls onPreExecute on this thread, so initView has run and the grid exists before
        // onCreate goes on. doInBackground does no work.
        new MyTask().execute("");

        mCache = new CacheUtil(this);

    }

    private void initView() {

        gv_Classes = (GridView) findViewById(R.id.gv_classes);
        gv_Classes.setOnItemClickListener(this);

    }


    /**
     * 分类
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

        // The confirm callback changes the same list object the adapter holds, so
        // notifyDataSetChanged is enough to show the new name; nothing is stored until btn_save.
        EditDialog diyDialog = new EditDialog(EditActivity.this,
                R.style.EDialog, new EditDialog.DialogClickListener() {
            @Override
            public void sure(String content, Dialog dialog) {
                //保存数据
                Classify classify = AppGoodsAndClassify.INSTANCE.getClassesDataList().get(position);
                classify.setName(content);

                editAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }

            @Override
            public void cancle(Dialog dialog) {
                dialog.dismiss();
            }
        });

        Window dialogWindow = diyDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        //默认(lp.x = 0,lp.y = 0)时Dialog位于窗口正中央
        //x,y分别代表Dialog像右或像下偏移的位置
        lp.x = 0; //新位置X坐标 相对于默认位置 往右偏
        // Moves the dialog 200 px up from the centre.
        lp.y = -200;
        dialogWindow.setAttributes(lp);

        diyDialog.show();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // editAdapter stays null until onPostExecute has run, so the check is needed; later starts
        // redraw any renames made meanwhile.
        if (editAdapter != null)
            editAdapter.notifyDataSetChanged();


    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    //绑定点击事件
    @Override
    public void onClick(View v) {
        //switch判断属于哪个视图id的点击事件
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_save:
                //保存数据
                mCache.setParam("classData", new Gson().toJson(AppGoodsAndClassify.INSTANCE.getClassesDataList()));
                SuperToastUtil.showToast(context, "保存成功！");
                finish();

        }
    }


    /**
     * 异步任务 ，界面显示在线程运行结束后在执行
     * excute 执行任务
     */
    public class MyTask extends AsyncTask<String, Integer, String> {


        @Override
        protected void onPreExecute() {
            initView();
        }

        @Override
        protected void onPostExecute(String result) {

            // Runs on the main thread after doInBackground; the two null maps choose the plain
            // item layout and no icons.
            editAdapter = new EditAdapter(context, AppGoodsAndClassify.INSTANCE.getClassesDataList(), null, null);
            gv_Classes.setAdapter(editAdapter);

        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }

}
