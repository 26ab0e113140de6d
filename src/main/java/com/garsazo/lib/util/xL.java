/*
 * Debug-only logging facade over android.util.Log. Each public method returns at once unless
 * x.isDebug() is true; otherwise it logs under a tag naming the calling class, method and line.
 * The j methods pretty-print JSON with two-space indentation and always log at error level. The
 * object variant of j first serializes its argument with fastjson.
 */
package com.garsazo.lib.util;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.garsazo.lib.app.x;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class xL {

    private xL() {}

    /**
     * Public and mutable; it is joined to every tag with a colon and dropped when set to null or
     * empty.
     */
    public static String customTagPrefix="alL_log";

    private static final int JSON_INDENT=2;

    private static String generateTag() {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String tag = "%s.%s(L:%d)";
        String callerClazzName = caller.getClassName();
        // Only the simple class name is kept; a nested class keeps its dollar-sign suffix, for
        // example Outer$Inner.
        callerClazzName= callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        tag=String.format(tag,callerClazzName,caller.getMethodName(),caller.getLineNumber());
        tag=TextUtils.isEmpty(customTagPrefix)?tag:customTagPrefix+":"+tag;
        return tag;
    }

    public static void d(String content){
        if(!x.isDebug()) return;
        Log.d(generateTag(),content);
    }

    public static void d(Object objectToString){
        if(!x.isDebug()){return;}
        generateTag();

    }

    public static void d(String content,Throwable throwable){
        if(!x.isDebug()){return;}
        Log.d(generateTag(),content,throwable);
    }

    public static void e(String content){
        if(!x.isDebug()){return;}
        Log.e(generateTag(),content);
    }

    public static void e(String content,Throwable throwable){
        if(!x.isDebug()){return;}
        Log.e(generateTag(),content,throwable);
    }

    public static void i(String content){
        if(!x.isDebug()){return;}
        Log.i(generateTag(),content);
    }

    public static void i(String content,Throwable throwable){
        if(!x.isDebug()){return;}
        Log.i(generateTag(),content,throwable);
    }

    public static void v(String content){
        if(!x.isDebug()){return;}
        Log.v(generateTag(),content);
    }

    public static void v(String content,Throwable throwable){
        if(!x.isDebug()){return;}
        Log.v(generateTag(),content,throwable);
    }

    public static void w(String content){
        if(!x.isDebug()){return;}
        Log.w(generateTag(),content);
    }

    public static void w(String content,Throwable throwable){
        if(!x.isDebug()){return;}
        Log.w(generateTag(),content,throwable);
    }

    public static void w(Throwable throwable){
        if(!x.isDebug()){return;}
        Log.w(generateTag(),throwable);
    }

    public static void wtf(String content){
        if(!x.isDebug()){return;}
        Log.wtf(generateTag(),content);
    }

    public static void wtf(String content,Throwable throwable){
        if(!x.isDebug()){return;}
        Log.wtf(generateTag(),content,throwable);
    }

    public static void wtf(Throwable throwable){
        if(!x.isDebug()){return;}
        Log.wtf(generateTag(),throwable);
    }

    public static void j(Object objectToLogAsJson){
        if(!x.isDebug()){return;}
        String tag = generateTag();
        if (xStr.isNull(objectToLogAsJson)){
            Log.e(tag,"null object");
            return;
        }
        // fastjson produces the text, which is then parsed again with org.json only to get
        // indented output.
        String transToJson = JSON.toJSONString(objectToLogAsJson);
        if(xStr.isEmpty(transToJson)){
            Log.e(tag,"Empty/Null json content");
            return;
        }
        try {
            transToJson = transToJson.trim();
            // Only text that starts with a brace or bracket after trimming is treated as JSON.
            // Anything else, or text that fails to parse, is logged as "Invalid Json" instead of
            // throwing.
            if (transToJson.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(transToJson);
                String jsonObjectLog = jsonObject.toString(JSON_INDENT);
                Log.e(tag, jsonObjectLog);
                return;
            }
            if (transToJson.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(transToJson);
                String jsonArrayLog = jsonArray.toString(JSON_INDENT);
                Log.e(tag, jsonArrayLog);
                return;
            }
            Log.e(tag, "Invalid Json");
        } catch (JSONException e) {
            Log.e(tag, "Invalid Json");
        }
    }

    /**
     * Same formatting as the object variant but takes raw JSON text; xStr.isEmpty also treats the
     * literal "null" as empty.
     */
    public static void j(String json){
        if(!x.isDebug()){return;}
        String tag=generateTag();
        if(xStr.isEmpty(json)){
            Log.e(tag, "Empty/Null json content");
            return;
        }

        try {
            json=json.trim();
            if(json.startsWith("{")){
                JSONObject jsonObject=new JSONObject(json);
                String jsonObjectLog=jsonObject.toString(JSON_INDENT);
                Log.e(tag,jsonObjectLog);
                return;
            }
            if(json.startsWith("[")){
                JSONArray jsonArray=new JSONArray(json);
                String jsonArrayLog=jsonArray.toString(JSON_INDENT);
                Log.e(tag,jsonArrayLog);
                return;
            }
            Log.e(tag,"Invalid Json");
        }catch (JSONException e) {
            Log.e(tag,"Invalid Json");
        }
    }

}
