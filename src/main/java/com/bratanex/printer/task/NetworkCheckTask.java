/*
 * Periodically checks internet reachability by running the system ping command, and tells the top
 * page whenever the result changes. getInstance returns one shared instance, and init schedules it
 * through BaseLoopTimerTask, whose task callback runs check. check calls isNetworkOnline, which
 * stores its answer in the public isNetworkOnline field. It then compares that answer with
 * lastStatus to decide whether to post a WifiIconEvent through MyEventBus.
 */
package com.bratanex.printer.task;

import com.bratanex.printer.event.MyEventBus;
import com.bratanex.printer.event.WifiIconEvent;

import java.io.IOException;

import timber.log.Timber;

/**
 * 查看网络连接
 */
public class NetworkCheckTask extends BaseLoopTimerTask {

    /**
     * 是否有网络
     */
    public boolean isNetworkOnline = false;

    /**
     * Cleared after every post. While it is false, check posts the event on every run, even if the
     * status has not changed.
     */
    public boolean isReceive = false;

    /**
     * Last reported status: null before the first check, 0 for offline and 1 for online.
     */
    public Integer lastStatus;

    /**
     * 是否已进入了检查
     */
    private boolean isCheck = false;


    private NetworkCheckTask() {
    }

    public static NetworkCheckTask getInstance() {
        return NetworkCheckTask.Holder.INSTANCE;
    }

    static class Holder {
        static NetworkCheckTask INSTANCE = new NetworkCheckTask();
    }

    public void init() {
        super.setDelayedMillis(1000 * 6);
        super.startTask(1000L);
    }


    /**
     * 检测网络是否变化
     */
    private void check() {

        try {

            // Guard so that an overlapping call returns at once. The flag is reset after the
            // catch, so an exception does not block later checks.
            if (isCheck) {
                return;
            }

            isCheck = true;

            isNetworkOnline();

            boolean isSend = false;

            // Trace: a first run that finds no network sees null, so isSend becomes true and
            // lastStatus becomes 0. A second offline run finds 0 and does not set isSend.
            if (!isNetworkOnline) {
                if (lastStatus == null || lastStatus == 1) {
                    isSend = true;
                }
                lastStatus = 0;
            } else {
                if (lastStatus == null || lastStatus != 1) {
                    isSend = true;
                }
                lastStatus = 1;
            }

            if (isSend || !this.isReceive) {
                Timber.i("通知网络状态已变更,当前设备是否有网:%s", this.isNetworkOnline);
                isReceive = false;
                WifiIconEvent event = new WifiIconEvent();
                event.setNetworkOnline(this.isNetworkOnline);
                MyEventBus.postEventInTopPage(event);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        isCheck = false;
    }


    /**
     * 判断网络是否在线
     */
    public boolean isNetworkOnline() {
        Runtime runtime = Runtime.getRuntime();
        try {
            // Each attempt sends three packets, and the second host is tried only when the first
            // ping exits non-zero. If the bratanex.pingHost property is set, both attempts use
            // that host.
            String ip = System.getProperty("bratanex.pingHost", "223.5.5.5");
            Process ipProcess = runtime.exec("ping -c 3 " + ip);

            int exitValue = ipProcess.waitFor();
            ipProcess.destroy();
            if (exitValue != 0) {
                ip = System.getProperty("bratanex.pingHost", "119.29.29.29");
                ipProcess = runtime.exec("ping -c 3 " + ip);
                exitValue = ipProcess.waitFor();
                ipProcess.destroy();
            }

            // On IOException or interruption this line is skipped, so the field keeps its previous
            // value.
            isNetworkOnline = (exitValue == 0);
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        return isNetworkOnline;
    }

    @Override
    public void task() {
        check();
    }
}
