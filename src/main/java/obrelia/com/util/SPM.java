/*
 * Static helpers that store and read single values in named private SharedPreferences files, where
 * spn selects the file and name the key. Writes use apply, and any exception is caught and
 * printed, so a failed save only leaves a stack trace. Reads return the caller's default when the
 * key is missing, but fixed values (false, -1, "") if getSharedPreferences returns null. removeSP
 * clears every key in the file.
 */
package obrelia.com.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPM {
    /**
     * Each save opens the file, puts one value and applies it; apply returns before the disk write
     * finishes.
     */
    public static void saveBoolean(Context context,String spn,String name,boolean value){
        try {
            SharedPreferences sp=context.getSharedPreferences(spn,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor= sp.edit();
            editor.putBoolean(name,value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void saveInt(Context context,String spn,String name,int value){
        try {
            SharedPreferences sp=context.getSharedPreferences(spn,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor= sp.edit();
            editor.putInt(name,value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void saveStr(Context context,String spn,String name,String value){
        try {
            SharedPreferences sp=context.getSharedPreferences(spn,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor= sp.edit();
            editor.putString(name,value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A missing key yields def; the null branch below ignores def.
     */
    public static boolean getBoolean(Context context,String spn,String name,boolean def){
        SharedPreferences sp=context.getSharedPreferences(spn,Context.MODE_PRIVATE);
        if(sp!=null){
            return sp.getBoolean(name,def);
        }
        return false;
    }
    /**
     * Returns def for a missing key; the null branch returns -1 regardless of def.
     */
    public static int getInt(Context context,String spn,String name,int def){
        SharedPreferences sp=context.getSharedPreferences(spn,Context.MODE_PRIVATE);
        if(sp!=null){
            return sp.getInt(name,def);
        }
        return -1;
    }
    /**
     * Returns def for a missing key; the null branch returns an empty string regardless of def.
     */
    public static String getStr(Context context,String spn,String name,String def){
        SharedPreferences sp=context.getSharedPreferences(spn,Context.MODE_PRIVATE);
        if(sp!=null){
            return sp.getString(name,def);
        }
        return "";
    }

    /**
     * Clears all keys of the file named spn; unlike the save helpers, this call is not wrapped in
     * try/catch.
     */
    public static void removeSP(Context context,String spn) {
        SharedPreferences sp=context.getSharedPreferences(spn,Context.MODE_PRIVATE);
        sp.edit().clear().apply();
    }
}
