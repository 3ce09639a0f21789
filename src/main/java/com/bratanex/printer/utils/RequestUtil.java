/*
 * Builds Volley requests for a device's store check, version lookup, data and template download,
 * record upload and deletion sync. The request-building methods create and configure a request
 * without sending it, so the caller must queue it. The store-check response handler saves the
 * server's Set-Cookie value in COOKIES and the parsed check result in AppApplication.mCheckBean,
 * and pushes printer settings to AppConfig and PrinterManager. The version, data, template, upload
 * and removal requests send COOKIES as their Cookie header, and those that call generateGetBody
 * add brandId, devId, storeId and tlate from that bean. The store check therefore has to finish
 * first, or those requests go out without a cookie value and without those parameters.
 */
package com.bratanex.printer.utils;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.blankj.utilcode.util.StringUtils;
import com.bratanex.library.entity.FormTxt;
import com.bratanex.library.utils.HttpApiCommonParameter;
import com.bratanex.printer.app.AppApplication;
import com.bratanex.printer.bean.CheckBodyBean;
import com.bratanex.printer.manager.PrinterManager;
import com.bratanex.printer.other.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

@Deprecated
public class RequestUtil {
    private static final String TAG = "RequestUtil";
    /**
     * Written by myparseNetworkResponse on each store-check response and read by the getHeaders
     * overrides when the other requests are sent; it is null until the first store check.
     */
    public static String COOKIES ;
    /**
     * uploadHttp reads this in both getBody and getBodyContentType. The delimiter lines in the
     * body must match the boundary declared in the header for the server to split the parts.
     */
    public static String BOUNDARY = "--------------520-13-14"; //数据分隔线

    public static Map<String, String> mygetHeaders(String cookie) throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        // Returns a new map holding just the Cookie header, so these requests add no other custom
        // headers; a null cookie is put in as a null value.
        headers.put("Cookie", cookie);
        return headers;
    }

    /**
     * 解析save cookies
     */
    public static Response<String> myparseNetworkResponse(NetworkResponse response) {
        try {
            String set_Cookie = response.headers.get("Set-Cookie");
            String str = new String(response.data, "UTF-8");
            // Overwrites any earlier cookie, and sets it to null when this response carried no
            // Set-Cookie header.
            COOKIES = set_Cookie;
            Timber.i("检查门店授权接口-IMEI: %s,请求结果: %s", AppApplication.IMEI, new String(response.data, Charset.defaultCharset()));
            try {
                CheckBodyBean mCheckBean = null;
                String result = new String(response.data, Charset.defaultCharset());
                // Empty bodies and the plain-text reply saying the device number does not exist
                // are not parsed as JSON. In those cases, and when parsing yields null, the bean
                // from an earlier check stays in place and its settings are applied again.
                if (!TextUtils.isEmpty(result) && !"设备号不存在".equals(result)) {
                    MyGson gson = new MyGson();
                    mCheckBean = gson.fromJson(result, CheckBodyBean.class);
                }
                if (mCheckBean != null) {
                    AppApplication.mCheckBean = mCheckBean;
                }
                if (AppApplication.mCheckBean != null) {
                    AppConfig.INSTANCE.setUpdateNotice(AppApplication.mCheckBean.getUpdateNotice());
                    AppConfig.INSTANCE.setUpgradeNotice(AppApplication.mCheckBean.getUpgradeNotice());
                    // AppConfig is updated before checkPrinterType runs, because that call is
                    // given AppConfig's printer-type state, which would otherwise still hold the
                    // previous check's value.
                    AppConfig.INSTANCE.setPrinterType(AppApplication.mCheckBean.getPrinterType());
                    PrinterManager.INSTANCE.setPrinterType(AppApplication.mCheckBean.getPrinterType());
                    PrinterManager.INSTANCE.checkPrinterType(AppConfig.INSTANCE.isPrinterType());
                }

            } catch (Exception e) {
                // A parsing or settings failure is only logged, and the response still succeeds
                // below, so the listener still receives the raw text.
                Timber.e(e, "检查门店授权接口- IMEI: %s,返回结果json解析异常,请求结果: %s", AppApplication.IMEI, new String(response.data, Charset.defaultCharset()));
            }

            return Response.success(
                    str, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Volley hands this ParseError to the request's error listener instead of calling the
            // success listener.
            return Response.error(new ParseError(e));
        }
    }

    /**
     * 检查门店授权接口
     */
    public static StringRequest storeCheckHttp(final String imei, final int vcode, Response.Listener<String> okListener, Response.ErrorListener errorListener) {
        //POST连接地址
        String url = HttpApiCommonParameter.SERVER_URL + "data/Check.do";
        Timber.i("检查门店授权接口-请求地址:%s,请求imei号: %s vcode: %s systemVer: %S", url, imei, vcode, Build.VERSION.RELEASE);
        //POST请求
        StringRequest request = new StringRequest(Request.Method.POST, url, okListener, errorListener) {

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {

                // The shared handler stores the cookie and the check result before Volley delivers
                // the text to okListener.
                Response<String> myparseNetworkResponse = myparseNetworkResponse(response);

                return myparseNetworkResponse;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> paramMap = new HashMap<>();
                // Volley form-encodes this map as the POST body: m carries the IMEI, vcode the
                // caller's version code and SystemVer the Android release string.
                paramMap.put("m", imei);
                paramMap.put("vcode", String.valueOf(vcode));
                paramMap.put("SystemVer", Build.VERSION.RELEASE);
                return paramMap;
            }
        };
        //保证接口可以超时返回避免阻塞
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 3, 1.5f));
        // Under the retry policy set above, each timeout is 2.5 times the last, giving up to four
        // attempts that wait 60 s, 150 s, 375 s and 937.5 s.
        return request;
    }

    /**
     * 获取当前版本号
     *
     * @param app            app
     * @param version        version
     * @param listener       listener
     * @param errorListener  errorListener
     * @return  NewVersion.do
     */
    public static JsonObjectRequest getVersion(int app, int version, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String getUrl = HttpApiCommonParameter.SERVER_URL + "data/NewVersion.do";
        // The common parameters come first. If generateGetBody returned none, the URL has no "?"
        // yet, so the check below starts v with "?" instead of "&": with only storeId 9 known,
        // version 12 and app 2 give NewVersion.do?storeId=9&v=12&app=2.
        getUrl = getAppendUrl(getUrl, generateGetBody());
        getUrl = getUrl + (getUrl.contains("?") ? "&" : "?") + "v=" + version + "&app=" + app;
        Timber.i("检查厨显版本-请求地址:%s", getUrl);

        JsonObjectRequest stringRequest = new JsonObjectRequest(getUrl, null, listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return mygetHeaders(COOKIES);
            }
        };
        //不使用缓存
        stringRequest.setShouldCache(false);
        // Caching is turned off above, so each version check goes to the server instead of reusing
        // a stored response.
        return stringRequest;
    }

    /**
     * 获取门店下载的物料
     */
    public static JsonObjectRequest getData(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String getUrl = HttpApiCommonParameter.SERVER_URL + "data/Show.do";
        // Adds the same common parameters as getVersion, with no extra query values.
        getUrl = getAppendUrl(getUrl, generateGetBody());

        Timber.i("获取物料-请求地址:%s", getUrl);
        JsonObjectRequest stringRequest = new JsonObjectRequest(getUrl, null,
                listener, errorListener) {
            @Override
            public Map<String, String> getHeaders()
                    throws AuthFailureError {
                return mygetHeaders(COOKIES);
            }
        };
        //超时时间设置为 3 min
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 3, 1.5f));
        // The three-minute initial timeout grows 2.5 times per retry under the policy above,
        // allowing up to four attempts.
        return stringRequest;
    }

    /**
     * 获取物料模板
     * @deprecated
     */
    @Deprecated
    public static JsonObjectRequest getTemplate(final String imei, final int ver, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Built against NEW_SERVER_URL, with imei and ver appended directly as query values. It
        // adds none of the common parameters from generateGetBody and keeps Volley's default retry
        // policy.
        String getUrl = HttpApiCommonParameter.NEW_SERVER_URL + "terminal/checkAndGetGoodsTemplate.do?imei=" + imei + "&ver=" + ver;//新版的接口
        Timber.i("获取物料模板-请求地址:%s", getUrl);
        JsonObjectRequest stringRequest = new JsonObjectRequest(getUrl, null,
                listener, errorListener) {
            @Override
            public Map<String, String> getHeaders()
                    throws AuthFailureError {
                return mygetHeaders(COOKIES);
            }
        };
        return stringRequest;
    }

    /**
     * 获取图片
     */
    public static ImageRequest getImg(String iconUrl, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
        // Zero maximum width and height keep the decoded bitmap at full size, RGB_565 stores two
        // bytes per pixel with no alpha channel, and no Cookie header is added.
        return new ImageRequest(iconUrl, listener, 0, 0, Bitmap.Config.RGB_565, errorListener);
    }

    /**
     * 上传数据
     * @param type 1 上传打印记录，2 删除打印记录，3 上传错误日志
     */
    public static StringRequest uploadHttp(int type, final FormTxt formtxt, Response.Listener<String> okListener, Response.ErrorListener errorListener) {

        // Any type other than 1, 2 or 3 leaves the URL empty.
        String urlStr = "";
        if (type == 1) {
            urlStr = HttpApiCommonParameter.SERVER_URL + "data/RecordUpload.do";
            Timber.i("上传打印记录接口-请求地址:%s", urlStr);
        } else if (type == 2) {
            urlStr = HttpApiCommonParameter.SERVER_URL + "data/RecordRemove.do";
            Timber.i("上传打印记录接口-请求地址:%s", urlStr);
        } else if (type == 3) {
            urlStr = HttpApiCommonParameter.SERVER_URL + "data/ErrorLogUpload.do";
            Timber.i("上传打印记录接口-请求地址:%s", urlStr);
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlStr, okListener, errorListener) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // Without a form, Volley's default body is used. That body is built from
                // getParams, which this request does not override, so no body is added.
                if (formtxt == null) {
                    return super.getBody();
                }
                ByteArrayOutputStream bos = new ByteArrayOutputStream();

                //第一行
                String MPboundary = "--" + BOUNDARY;  //分割线
                // The body holds one part. For a form named "log" with file name "err.txt" and
                // MIME text/plain it reads "--" plus BOUNDARY, then Content-Disposition:
                // form-data; name="log"; filename="err.txt", then Content-Type: text/plain and a
                // blank line, then the raw bytes, then the closing delimiter, each line ending in
                // CRLF.
                StringBuffer contentBody = new StringBuffer(MPboundary).append("\r\n");
                contentBody.append("Content-Disposition: form-data;")
                        .append(" name=\"").append(formtxt.getName()).append("\"")
                        .append("; filename=\"").append(formtxt.getFileName()).append("\"").append("\r\n");
                contentBody.append("Content-Type: ").append(formtxt.getMime()).append("\r\n").append("\r\n");

                try {
                    // The part header is encoded as UTF-8 so that non-ASCII names and file names
                    // survive, while the value bytes are written unchanged.
                    bos.write(contentBody.toString().getBytes("utf-8"));
                    bos.write(formtxt.getValue());
                    bos.write("\r\n".getBytes("utf-8"));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The trailing "--" after the boundary marks this as the last part.
                String end_line = "--" + BOUNDARY + "--" + "\r\n";//添加结尾数据

                try {
                    bos.write(end_line.getBytes("utf-8"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return bos.toByteArray();
            }

            @Override
            public String getBodyContentType() {
                // Must name the same BOUNDARY as getBody so the server can find the part
                // delimiters.
                return "multipart/form-data; boundary=" + BOUNDARY;
            }

            @Override
            public Map<String, String> getHeaders()
                    throws AuthFailureError {
                return mygetHeaders(COOKIES);
            }
        };
        return stringRequest;
    }

    /**
     * 获取同步删除的物料信息
     */
    public static JsonObjectRequest getRemove(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String urlStr = HttpApiCommonParameter.NEW_SERVER_URL + "terminal/recordDeletedSync.do";
        // Uses NEW_SERVER_URL but the same common parameters as getData.
        String getUrl = getAppendUrl(urlStr, generateGetBody());
        Timber.i("同步删除的物料接口-请求地址:%s", getUrl);
        JsonObjectRequest stringRequest = new JsonObjectRequest(getUrl, null,
                listener, errorListener) {
            @Override
            public Map<String, String> getHeaders()
                    throws AuthFailureError {
                return mygetHeaders(COOKIES);
            }
        };
        return stringRequest;
    }

    /**
     * 设置get连接标准参数brandId 品牌编号，devId 设备编号，storeId 门店编号，tlate
     */
    public static HashMap<String, String> generateGetBody() {
        // Adds only the non-null fields of the check bean, and returns an empty map while no store
        // check has succeeded. HashMap iteration order means the order of these parameters in the
        // URL is not fixed.
        HashMap<String, String> params = new HashMap<>();
        if (AppApplication.mCheckBean != null) {
            if (AppApplication.mCheckBean.getBrandId() != null) {
                params.put("brandId", String.valueOf(AppApplication.mCheckBean.getBrandId()));
            }
            if (AppApplication.mCheckBean.getDevId() != null) {
                params.put("devId", String.valueOf(AppApplication.mCheckBean.getDevId()));
            }
            if (AppApplication.mCheckBean.getStoreId() != null) {
                params.put("storeId", String.valueOf(AppApplication.mCheckBean.getStoreId()));
            }
            if (AppApplication.mCheckBean.getTlate() != null) {
                params.put("tlate", String.valueOf(AppApplication.mCheckBean.getTlate()));
            }
        }
        return params;
    }


    /**
     * get链接拼接参数
     */
    public static String getAppendUrl(String urlStr, Map<String, String> params) {
        StringBuilder paramsStr = new StringBuilder();
        // Puts "?" before the first pair and "&" before the rest, so urlStr must not already carry
        // a query. Keys and values are appended without URL encoding: {storeId=9, devId=3} on
        // Show.do gives Show.do?storeId=9&devId=3, or the two pairs in reverse order.
        if (params != null && !params.isEmpty()) {
            Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                if(StringUtils.isEmpty(paramsStr.toString())){
                    paramsStr.append("?");
                }else{
                    paramsStr.append("&");
                }
                paramsStr.append(entry.getKey()).append("=").append(entry.getValue());
            }
        }
        urlStr = urlStr + paramsStr.toString();
        return urlStr;
    }

}
