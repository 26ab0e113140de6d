/*
 * Key-value storage over one private SharedPreferences file, share_data, with a single shared
 * Editor created when the class loads. put and get choose the typed accessor from the runtime type
 * of the value or default. Every write (put, remove, clear) ends in a synchronous commit, so the
 * change has reached storage when the call returns.
 */
package com.garsazo.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garsazo.lib.app.x;

import java.util.Map;

public class xSP {

    public static SharedPreferences sp;

    public static SharedPreferences.Editor editer;

    public final static String FILE_NAME="share_data";

    static {
        // The static initializer runs on first use of the class, so x.app() must already return
        // the application by then.
        sp= x.app().getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);
        editer=getSp().edit();
    }

    public static SharedPreferences getSp(){
        if(null==sp){
            return x.app().getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);
        }
        return sp;
    }

    public static SharedPreferences.Editor getEditer(){
        SharedPreferences _sp=getSp();
        // The cached editor is reused by every write; each call commits its own change.
        if(null==editer){
            editer=_sp.edit();
        }
        return editer;
    }

    /**
     * Types other than String, Integer, Boolean, Float and Long are stored as their toString()
     * text and come back from get as a String. A null object reaches toString and throws
     * NullPointerException.
     */
    public static void put(String key,Object object){
        SharedPreferences.Editor editor=getEditer();
        if(object instanceof String){
            editor.putString(key,(String)object);
        }else if(object instanceof Integer){
            editor.putInt(key,(Integer)object);
        }else if(object instanceof Boolean){
            editor.putBoolean(key,(Boolean)object);
        }else if(object instanceof Float){
            editor.putFloat(key,(Float)object);
        }else if(object instanceof Long){
            editor.putLong(key,(Long)object);
        }else {
            editor.putString(key,object.toString());
        }
        SharedPreferencesCompat.apply(editor);
    }

    public static Object get(String key,Object defObj){
        // The default's type decides which getter runs: a null default becomes "" and reads as a
        // string, and any unsupported default type, such as Double, returns the text "error".
        // Reading with a different type than was stored makes SharedPreferences throw
        // ClassCastException, for example get("n", "0") after put("n", 5).
        Object obj=null==defObj?"":defObj;
        if(obj instanceof String){
            return getSp().getString(key,(String)obj);
        }else if(obj instanceof Integer){
            return getSp().getInt(key,(Integer)obj);
        }else if(obj instanceof Boolean){
            return getSp().getBoolean(key,(Boolean)obj);
        }else if(obj instanceof Float){
            return getSp().getFloat(key,(Float)obj);
        }else if(obj instanceof Long){
            return getSp().getLong(key,(Long)obj);
        }
        return "error";
    }

    public static void remove(String key){
        final SharedPreferences.Editor editor=getEditer();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    public static void clear(){
        final SharedPreferences.Editor editor=getEditer();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    public static boolean contains(String key){
        return getSp().contains(key);
    }

    public static Map<String,?> getAll(){
        return getSp().getAll();
    }

    private static class SharedPreferencesCompat{
        public static void apply(SharedPreferences.Editor editor){
            // commit writes synchronously and returns a success flag, which is not used here.
            editor.commit();
        }
    }
}
