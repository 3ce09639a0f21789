/*
 * Downloads a new APK through the system DownloadManager, polls its progress on the main thread
 * and hands a verified file to an installer. start names the file from appName, version name and
 * code, reuses an existing copy whose MD5 equals newmd5, otherwise starts runnable2 to remove a
 * stale copy and enqueues the download; runnable then calls updateProgress every second until
 * isInstall is set. When the activity is an FSBaseActivity, progress and installation go through
 * its updateAppDialog. The static isDownloading flag is shared by all instances and cleared when
 * start throws or installApk runs.
 */
package com.bratanex.printer.http.api;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.bratanex.library.utils.SuperToastUtil;
import com.bratanex.library.utils.Utils;
import com.bratanex.printer.R;
import com.bratanex.printer.ui.activity.FSBaseActivity;

import java.io.File;
import java.io.IOException;

import org.xutils.common.util.MD5;

import timber.log.Timber;

public class UpdataApp {

    private Activity activity;

    private DownloadManager downloadManager;

    private String TAG = "更新服务";

    /**
     * downloadId 下载任务id
     */
    private long downloadId;

    /**
     * Rebuilt on every start; runnable2, fdelete and the reuse check all work on this path.
     */
    private File file;

    /**
     * Ends the progress loop once true; set when a matching copy already exists or the download
     * reaches its total size, and cleared at each start.
     */
    private boolean isInstall = false;

    public UpdataApp(Activity activity, String appName) {

        this.activity = activity;
        this.appName = appName;
    }

    /**
     * 取消并移除下载任务
     */
    public void stop() {
        // downloadId stays 0 until a download is enqueued, so calling stop before start does
        // nothing.
        if (downloadManager != null && downloadId > 0) {
            downloadManager.remove(downloadId);
        }
    }


    private String appName;

    /**
     * version 新版本versionCode
     * apkName 下载指定版本,保存的名字
     * newmd5 升级文件md5
     */

    private String apkName;
    /**
     * Expected MD5; when null nothing ever matches, so no copy is reused, runnable2 deletes the
     * existing file and every finished download fails verification.
     */
    private String newmd5;
    private String newVersionName;
    private int version;

    /**
     * Bound to the main looper, so both runnables, and the MD5 hashing they trigger, run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    public void start(final String downloadAPKUrl, String newVersionName, int version, final String newmd5) {
        try {
            if (TextUtils.isEmpty(downloadAPKUrl)) {
                return;
            }

            Timber.tag(TAG).i("新版本地址%s", downloadAPKUrl);
            if (!downloadAPKUrl.startsWith("http://") && !downloadAPKUrl.startsWith("https://")) {
                return;
            }

            // Set before anything below can throw; the catch block resets it.
            isDownloading = true;
            this.newmd5 = newmd5;
            this.newVersionName = newVersionName;
            this.version = version;
            // With appName "app", newVersionName "1.2" and version 12 this gives app1.2-12.apk,
            // also used as the download's file name.
            this.apkName = appName + this.newVersionName + "-" + version + ".apk";
            file = new File(Environment.getExternalStorageDirectory().getPath() + "/download/" + apkName);
            isInstall = false;

            downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

            Timber.tag(TAG).i("更新包下载地址:%s", downloadAPKUrl);

            DownloadManager.Request down = new DownloadManager.Request(Uri.parse(downloadAPKUrl));
            down.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkName);
            down.setTitle("云食安更新包");
            down.allowScanningByMediaScanner();
            down.setMimeType("application/vnd.android.package-archive");

            //下载中及完成后都显示通知
            down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);


            // files is set only after a download in this instance reached full size;
            // doesTheFileExist also launches the install when the MD5 matches.
            if (files != null && doesTheFileExist(files)) {
                isInstall = true;
                return;

            }

            //已存在可用的安装包,直接安装
            if (file != null) {
                // A matching copy is installed and nothing is enqueued; otherwise runnable2 starts
                // clearing the old file while the new download is queued.
                if (doesTheFileExist(file)) {
                    isInstall = true;
                    return;
                } else {
                    isInstall = false;
                    handler.postDelayed(runnable2, 0);
                }
            }

            //移除之前的下载任务
            downloadManager.remove(downloadId);

            //进入下载队列,
            downloadId = downloadManager.enqueue(down);

            // The first progress check runs one second after enqueueing.
            handler.postDelayed(runnable, 1000);

            SuperToastUtil.showToast(activity, activity.getString(R.string.downloading_latest_version) + this.newVersionName + "）");
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception above aborts the update and clears both the static flag and the
            // dialog's downloading state.
            isDownloading = false;
            if (activity instanceof FSBaseActivity) {
                ((FSBaseActivity) activity).updateAppDialog.setDownloading(false);
            }
        }
    }

    /**
     * Local path of the last download that reached its full size, read from the DownloadManager
     * record.
     */
    private File files;

    public void updateProgress() throws IOException {
        // Per the variables below, index 0 is bytes downloaded and index 1 the total; while either
        // is zero or less this tick does nothing.
        int[] bytesAndStatus = Utils.getBytesAndStatus(downloadManager, downloadId);

        if (bytesAndStatus[0] <= 0 || bytesAndStatus[1] <= 0) {
            return;
        }
        //downloadedBytes 下载了的总字节 totalBytes 总共字节
        double downloadedBytes = bytesAndStatus[0];
        double totalBytes = bytesAndStatus[1];
        //下载进度条
        double size = downloadedBytes / totalBytes;
        Timber.tag(TAG).i("下载进度   " + String.valueOf(size * 100) + "% ");

        if (activity instanceof FSBaseActivity) {
            FSBaseActivity act = (FSBaseActivity) activity;
            if (act.updateAppDialog.isShowing()) {
                act.updateAppDialog.setProgress(size * 100);
            }
        }
        //检查是否下载完成
        if (size >= 1) {
            Timber.tag(TAG).i("文件下载完成");
            Timber.tag(TAG).i("存储当前完整下载安装包名:%s", apkName);
            isInstall = true;
            handler.removeCallbacks(runnable);
            //查询下载的apk文件
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);
            if (cursor.moveToFirst()) {
                String downloadString = cursor.getString(cursor.getColumnIndex("local_uri")).substring(7);
                cursor.close();
                files = new File(downloadString);
                Uri uri = Uri.fromFile(files);
                Intent intent;
                // The file reaches the dialog only if its MD5 equals newmd5.
                if (uri != null && matchesExpectedMd5(files)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // From Android 8.0 the app needs the install-unknown-apps permission;
                        // without it the user is sent to that settings screen and, since polling
                        // has stopped, no install follows on this pass.
                        if (activity.getPackageManager().canRequestPackageInstalls()) {
                            if (activity instanceof FSBaseActivity) {
                                FSBaseActivity act = (FSBaseActivity) activity;
                                if (act.updateAppDialog.isShowing()) {
                                    act.updateAppDialog.installApk(uri, files);
                                } else if (act.updateAppDialog != null) {
                                    act.updateAppDialog.installApk(uri, files);
                                    act.updateAppDialog.show();
                                }
                            }
                        } else {
                            SuperToastUtil.showToast(activity, activity.getString(R.string.permission_install_app));
                            intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                            activity.startActivity(intent);
                        }

                    } else {
                        if (activity instanceof FSBaseActivity) {
                            FSBaseActivity act = (FSBaseActivity) activity;
                            if (act.updateAppDialog.isShowing()) {
                                act.updateAppDialog.installApk(uri, files);
                            } else if (act.updateAppDialog != null) {
                                act.updateAppDialog.installApk(uri, files);
                                act.updateAppDialog.show();
                            }
                        }
                    }
                } else {
                    // A mismatched file is reported as not found, and only the dialog's
                    // downloading state is reset.
                    if (activity instanceof FSBaseActivity) {
                        ((FSBaseActivity) activity).updateAppDialog.setDownloading(false);
                    }
                    SuperToastUtil.showToast(activity, activity.getString(R.string.installation_package_not_found));
                }
            } else {
                cursor.close();
            }
        }
    }


    /**
     * Progress poll: exits once isInstall is true, otherwise updates and reposts itself after 1000
     * ms; an IOException is logged and the repost still happens.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //结束循环
            if (isInstall) {
                return;
            }
            try {
                updateProgress();
            } catch (IOException e) {
                e.printStackTrace();
            }
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Static, so it reflects the last download started by any instance.
     */
    public static boolean isDownloading = false;

    /**
     * Resets the dialog UI and clears isDownloading, then opens the system installer on the file
     * with the APK MIME type.
     */
    public void installApk(File file) {
        if (activity instanceof FSBaseActivity) {
            ((FSBaseActivity) activity).updateAppDialog.resetUI();
        }
        isDownloading = false;
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        //默认类别
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) { //判断版本大于等于7.0
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 给目标应用一个临时授权
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(activity, "com.bratanex.printer.fileProvider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /**
     * Cleanup loop for file: stops when the file is missing or fdelete returns true, otherwise
     * retries every second, including after an IOException.
     */
    private Runnable runnable2 = new Runnable() {
        @Override
        public void run() {
            if (file != null) {
                if (file.exists()) {
                    try {
                        if (fdelete()) {
                            return;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    handler.postDelayed(this, 1000);
                }

            }
        }
    };

    private Boolean fdelete() throws IOException {
        // Keeps the file and returns true when its MD5 equals newmd5 and its name is apkName;
        // otherwise returns whether delete succeeded, and false makes runnable2 retry.
        if (newmd5 != null && newmd5.equals(MD5.md5(file)) && file.getName().equals(apkName)) {
            Timber.tag(TAG).i("不要删除");
            return true;
        } else {
            //删除旧的安装包文件
            if (file.delete()) {
                Timber.tag(TAG).i("删除成功");
                return true;
            } else {
                Timber.tag(TAG).i("删除失败%s", file.getPath());
                return false;
            }
        }
    }


    /**
     * Besides checking, it calls installApk when the MD5 matches, so a true result means
     * installation has already been launched.
     */
    private Boolean doesTheFileExist(File files) throws IOException {
        if (files.exists()) {
            String md5 = MD5.md5(files);
            Timber.tag(TAG).i("校验md5是否一致 本地文件md5:%s 升级文件md5:%s", md5, newmd5);
            if (newmd5 != null && newmd5.equals(md5)) {
                //相同不用下载
                installApk(files);
                return true;
            }
        }
        return false;
    }

    private boolean matchesExpectedMd5(File apk) throws IOException {
        String md5 = MD5.md5(apk);
        Timber.tag(TAG).i("校验md5是否一致 下载文件md5:%s 升级文件md5:%s", md5, newmd5);
        // A null newmd5 always fails the check, so the download is then reported as not found.
        return newmd5 != null && newmd5.equals(md5);
    }
}
