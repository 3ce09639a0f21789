/*
 * Sends a label group to a WPos print service over HTTP. Each PrintTextModel in the group becomes
 * a DtoLabelPrintInfocs, and the list is wrapped with the group's width, height and count into a
 * PostBean. That bean is serialised to JSON and posted to port 9090 on the host set in AppConfig.
 * The call blocks until the reply arrives or a failure occurs. A reply whose JSON state is 1
 * counts as success and its msg is toasted, while every failure path returns false.
 */
package com.bratanex.printer.print.printer

import android.annotation.SuppressLint
import com.bratanex.printer.R
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.utils.MyGson
import com.bratanex.printer.utils.ToastUtils
import com.ralrevel.printerlibrary.printer.intface.IGroupModel
import com.ralrevel.printerlibrary.printer.intface.IPrint
import com.ralrevel.printerlibrary.printer.model.PrintTextModel
import org.json.JSONObject
import org.xutils.http.RequestParams
import org.xutils.x
import timber.log.Timber

object WPosPrinter : IPrint {

    @SuppressLint("BinaryOperationInTimber")
    override fun print(data: IGroupModel): Boolean {
        // The host is read on every call, so a change to AppConfig.wPosPrint applies to the next
        // print.
        val url = "http://" + AppConfig.wPosPrint + ":9090/pos_shianprint"
        // This buffer gathers the URL and JSON body for logging. It is logged at info level once
        // the reply parses, and at error level on an exception.
        val sb = StringBuffer("WPos打印")
        val postRequest = RequestParams(url)
        postRequest.addHeader("Content_Type", "multipart/form-data")
        try {
            val listGoods = MyGson().toJson(PostBean(
                    data.with,
                    data.height,
                    data.count,
                    map = mutableMapOf<String, Any>().run {
                        val list = ArrayList<DtoLabelPrintInfocs>()
                        for (i in data.dataList) {
                            // Elements that are not PrintTextModel are skipped without notice.
                            when (i) {
                                is PrintTextModel -> list.add(
                                        DtoLabelPrintInfocs(
                                                text = i.content,
                                                left = i.coordinateX,
                                                top = i.coordinateY,
                                                fontSize = i.size,
                                                fontName = i.font,
                                                isBold = i.bold == 1,
                                                newRow = true
                                        ))
                            }
                        }

                        // The elements go into the PostBean map under the single key "key".
                        put("key", list)
                        this
                    }
            ))
            sb.append(",地址").append(postRequest.uri).append(",参数:").append(listGoods)
            postRequest.bodyContent = listGoods
            postRequest.connectTimeout = 10000
            // A null reply returns false right away and nothing is logged.
            val response = x.http().postSync(postRequest, String::class.java)
                    ?: return false
            var state: Int
            var msg: String
            // If the reply is not JSON or lacks state or msg, the method returns false before
            // anything is logged.
            try {
                state = JSONObject(response).getInt("state")
                msg = JSONObject(response).getString("msg")
                if (state == 1) {
                    ToastUtils.showInfo(AppApplication.getInstance(), msg)
                }
            } catch (ex: Exception) {
                return false
            }
            // This info log runs whenever the reply parses, even when state is not 1.
            Timber.i(sb.toString())
            return state == 1
        } catch (e: Exception) {
            Timber.e(sb.append("\n").append(e).toString())
            // A timeout is detected by text matching on the exception's string, and only that case
            // gets a dedicated toast.
            if (e.toString().contains("SocketTimeoutException")) {
                ToastUtils.showInfo(AppApplication.getInstance(),
                        AppApplication.getInstance().getString(R.string.wpos_connect_time_out))
            }
        }
        return false
    }

}
