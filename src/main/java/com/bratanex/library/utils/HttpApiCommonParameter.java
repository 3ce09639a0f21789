/*
 * Holds the process-wide settings for the HTTP client and local storage: server base URLs,
 * relative endpoint paths, directories on external storage, shared date formatters and sound file
 * names. The base URLs are mutable statics that setHostBaseUrl rewrites together. The endpoint
 * paths have no leading slash, which matches the trailing slash on SERVER_URL. The directory paths
 * are fixed when the class is first loaded.
 */
package com.bratanex.library.utils;

import android.os.Environment;

import java.text.SimpleDateFormat;

public class HttpApiCommonParameter {
    public static final String DATABASE_UPLOAD_URL = "http://upload.vendor.example/api/AddInfo/PostFiles";
    @Deprecated
    public static String IMAGE_SERVER_URL = "http://mgr.vendor.example/tasty_mgr";

    public static String SERVER_URL = "http://api.vendor.example/tasty_api/";
    public static String NEW_SERVER_URL = "http://api.vendor.example/tasty_api/";
    /**
     * Appends fixed suffixes directly to baseUrl, so baseUrl must end with "/". For example, "B/"
     * gives SERVER_URL "B/tasty_api/" and IMAGE_SERVER_URL "B/tasty_mgr" with no trailing slash.
     * DATABASE_UPLOAD_URL is final and is not changed by this call.
     */
    public static void setHostBaseUrl(String baseUrl){
        SERVER_URL = baseUrl+"tasty_api/";
        NEW_SERVER_URL = baseUrl+"tasty_api/";
        IMAGE_SERVER_URL = baseUrl+"tasty_mgr";
    }

    /**
     * The PARAMETER_ paths are final, while most endpoint strings further down are non-final
     * statics that any code in the process can reassign.
     */
    public static final String PARAMETER_CHECK = "data/Check.do";
    public static final String PARAMETER_NEW_VERSION = "data/NewVersion.do";
    public static final String PARAMETER_RECORD_UPLOAD = "data/RecordUpload.do";
    public static final String PARAMETER_RECORD_DELETED_SYNC = "terminal/recordDeletedSync.do";

    @Deprecated
    public static final String PARAMETER_SHOW = "data/Show.do";

    /**
     * Environment.getExternalStorageDirectory() is read once, during static initialisation. The
     * log and cache paths end in "/" but the image path does not, so a file name added to
     * SDCARD_CACHE_IMAGE needs its own separator.
     */
    private static final String SDCARD_STORAGE_DIRECTORY = Environment.getExternalStorageDirectory().getPath() + "/fs";
    public static final String SDCARD_LOG_DIRECTORY = SDCARD_STORAGE_DIRECTORY + "/" + "logs/";
    public static final String SDCARD_CACHE_DIRECTORY = SDCARD_STORAGE_DIRECTORY + "/" + "cache/";
    public static final String SDCARD_CACHE_IMAGE = SDCARD_STORAGE_DIRECTORY + "/" + "img";

    /**
     * SimpleDateFormat is not thread-safe, and each instance here is shared through a static
     * field. Threads that format or parse at the same time must synchronise around these objects.
     * Each one uses the default locale and time zone.
     */
    public static final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat df3 = new SimpleDateFormat("MM-dd HH:mm");
    public static final SimpleDateFormat df4 = new SimpleDateFormat("MM / dd");
    public static final SimpleDateFormat df5 = new SimpleDateFormat("MM-dd");
    public static final SimpleDateFormat df6 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat df7 = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat df8 = new SimpleDateFormat("yyyy/MM/dd");
    public static final SimpleDateFormat df9 = new SimpleDateFormat("MM/dd HH:mm");
    public static final SimpleDateFormat df10 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    public static final SimpleDateFormat df11 = new SimpleDateFormat("MM/dd");
    /**
     * df12 and df14 put literal CJK characters between the date fields. df13 has no separators at
     * all.
     */
    public static final SimpleDateFormat df12 = new SimpleDateFormat("yyyy年MM月dd日");
    public static final SimpleDateFormat df13 = new SimpleDateFormat("yyyyMMdd");
    public static final SimpleDateFormat df14 = new SimpleDateFormat("MM月dd日HH:mm");

    @Deprecated
    public static  String RECORD_SYNCHRONIZE_DATA_BEFOREHAND = "data/RecordSynchronizeDataBeforehand.do";//同步记录
    public static  String RECORD_SYNCHRONIZE_DATA_BEFOREHAND_NEW = "data/synchronizeDataBeforehandNew.do";//同步记录

    public static  String UPDATE_MATERIAL = "data/UpdateMaterial";//更新原料
    public static  String UPDATE_TASK_LIST = "data/updateTaskList";//更新任务列表
    public static  String RECORD_AGAIN = "data/recordAgain";//补录
    public static  String CLOSE_UP_RECORDS_UPLOAD = "data/closeUpRecordsUpload";//	结账后，补录上传数据

    public static  String LOGIN = "data/login.do";//登入
    public static  String LOGOUT = "data/logout.do";//登出
    public static  String OVERLAY_BIND = "data/loginOverlayBind";//绑定登录接口
    public static  String SAVE_AUTO_DEVICES = "data/saveAutoDevices";

    public static  String SHOW_MATERIAL = "data/ShowMaterial";
    public static  String SHOW_MATERIAL_CLS = "data/ShowMaterialCls";
    public static  String REQ_BRAND_CONFIG = "data/reqBrandConfig";//请求品牌配置
    public static  String REQ_STORE_INFO = "data/getStoreById";//请求门店信息

    public static  String REQ_VOICE = "data/reqVoice";//mp3请求
    public static  String REQ_ORG_TIMER_LIST = "data/reqOrgTimerList";//组织定时配置
    public static  String REQ_ORT_CLOCK_TASK = "data/queryClockTask";//定时任务开关配置
    public static  String REQ_CLOCK_TASK_UPLOAD = "data/uploadAlarmClockTask";//定时任务上传

    public static  String REQ_TASK_LIST = "data/reqTaskList";//请求任务列表
    public static  String REQ_TAG_TEMPLATE_LIST = "data/reqTagTemplateList";//请求标签模板列表
    public static  String REQ_SYNC_RECORD = "data/reqSyncRecord";//同步记录
    public static  String REQ_RECORD_SYNC = "data/ReqRecordSync";//记录同步
    public static  String REQ_RECORD_REMOVE_SYNC = "data/ReqRecordRemoveSync";// 删除同步
    public static  String REQ_DEVICES_SETTING = "data/reqDevicesSetting";//设备设置
    public static  String SAVE_DEVICES_SETTING = "data/saveDevicesSetting";
    public static  String REQ_STORE_ESTIMATE = "data/reqStoreEstimate";//门店预估

    // 员工接口
    public static  String SYNC_STORE_EMPLOYEE_LIST = "employee/syncStoreEmployeeList";//店员同步
    public static  String SAVE_EMPLOYEE = "employee/saveEmployee";
    public static  String UPDATE_EMPLOYEE = "employee/updateEmployee";
    public static  String ENABLE_EMPLOYEE = "employee/enableEmployee";
    public static  String DELETE_EMPLOYEE = "employee/deleteEmployee";
    public static  String PRODUCER_TO_EMPLOYEE = "employee/producerToEmployee";
    public static  String UPLOAD_IMAGE = "employee/uploadImage";

    // 商品原料收藏接口
    public static  String REQ_MATERIAL_COLLECT = "data/queryMaterialCollect";
    public static  String UPDATE_MATERIAL_COLLECT = "data/updateMaterialCollectRelation";

    public static  String VOICE = "data/voice.do";

    /**
     * Unlike the endpoint paths, these names begin with "/", so they join cleanly onto a directory
     * path that has no trailing slash.
     */
    public static String EWV = "/ewv.mp3";
    public static String OV = "/ov.mp3";
    public static String FS = "/fs.mp3";
}
