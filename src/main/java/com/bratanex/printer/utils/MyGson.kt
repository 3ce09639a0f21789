/*
 * Wraps a Gson instance for JSON conversion. The gson field can be replaced, and the companion
 * factories build a MyGson and then swap in their own configuration. fromJson and toJson pass
 * straight through to Gson, and fromJsonToList decodes each array element separately.
 */
package com.bratanex.printer.utils

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import timber.log.Timber

class MyGson {
    /**
     * The default instance pretty-prints output, allows object map keys, and writes dates with
     * milliseconds after a colon.
     */
    var gson = GsonBuilder()
        .setPrettyPrinting()
        // 使得map的key支持对象
        .enableComplexMapKeySerialization()
        .setDateFormat("yyyy-MM-dd HH:mm:ss:SSS")
        .create()

    @Throws(JsonSyntaxException::class)
    fun <T> fromJson(json: String?, javaClass: Class<T>): T =
        gson.fromJson(json, javaClass)

    /**
     * If the text is not an array or an element fails, the error is logged and the list parsed up
     * to that point is returned, possibly empty.
     */
    fun <T> fromJsonToList(jsonCommand: String, clazz: Class<T>): MutableList<T> {
        val lst: MutableList<T> = ArrayList<T>()
        try {
            val array = JsonParser.parseString(jsonCommand).asJsonArray
            array.forEach {
                lst.add(gson.fromJson(it, clazz))
            }
        } catch (e: Exception) {
            Timber.e(e, "json转list错误")
        }
        return lst
    }

    @Throws(JsonSyntaxException::class)
    fun toJson(any: Any): String {
        return gson.toJson(any)
    }

    @Throws(JsonSyntaxException::class)
    fun <T> fromJson(json: String?, typeOfT: Type): T {
        return gson.fromJson(json, typeOfT)
    }

    companion object {

        /**
         * The parameter gb is shadowed. The default gson is built first and then replaced by the
         * caller's builder output.
         */
        fun create(gb: GsonBuilder): MyGson {
            val gson = MyGson()
            val gb =
                gb
                    .create()
            gson.gson = gb
            return gson
        }

        /**
         * excludeFieldsWithModifiers replaces Gson's default exclusion of transient and static
         * fields. This instance skips only final fields, so static and transient fields are
         * included.
         */
        fun create(): MyGson {
            val gson = MyGson()
            val gb =
                GsonBuilder()
                    .setPrettyPrinting()
                    .enableComplexMapKeySerialization()
                    .excludeFieldsWithModifiers(Modifier.FINAL)
                    .setDateFormat("yyyy-MM-dd HH:mm:ss:SSS")
                    .create()
            gson.gson = gb
            return gson
        }
    }
}
