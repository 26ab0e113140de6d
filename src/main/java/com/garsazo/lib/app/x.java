/*
 * Keeps process-wide state in static fields of Ext: the Application, a debug flag, a home activity
 * and two activity lists. Ext.init should run first. Without it, app and ctx try to get a Context
 * from the layout preview renderer through reflection, and throw if that fails. Activities are
 * added to the lists by addActivity and addExtAct. clearAllActivity finishes every activity added
 * by addActivity, while clearUnExtAct spares those also added by addExtAct.
 */
package com.garsazo.lib.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取全局唯一的Application实例引用
 */
public class x {

    private x() {
    }

    /**
     * 获取全局Context(Application Context)
     */
    public static Context ctx() {
        // Goes through app, so it throws the same RuntimeException when nothing is initialised.
        return app().getApplicationContext();
    }

    public static boolean isDebug() {
        return Ext.debug;
    }

    /**
     * 获取Application实例，未初始化时尝试从布局预览环境获取Context.
     */
    public static Application app() {
        if (Ext.app == null) {
            try {
                // This class only resolves inside the layout preview renderer. In a running app
                // that skipped init, the lookup fails and the catch turns the failure into a
                // RuntimeException.
                Class<?> clazz = Class.forName("com.android.layoutlib.bridge.impl.RenderAction");
                Method currentContextMethod = clazz.getDeclaredMethod("getCurrentContext");
                Context context = (Context) currentContextMethod.invoke(null);
                // Caches the wrapper, so the reflective lookup runs at most once.
                Ext.app = new MockApplication(context);

            } catch (Throwable ignored) {
                throw new RuntimeException("please invoke x.Ext.init(app) on Application#onCreate() " +
                        "and register your Application in manifest.");
            }
        }
        return Ext.app;
    }

    private static class MockApplication extends Application {

        public MockApplication(Context baseContext) {
            // Attaching the renderer's context lets this Application answer Context calls during
            // preview.
            this.attachBaseContext(baseContext);
        }
    }

    public static class Ext {
        private static List<Activity> extList = new ArrayList<>();
        private static List<Activity> appList = new ArrayList<>();
        private static boolean debug;
        private static Application app;
        private static Activity homeAct;

        private Ext() {
        }

        public static void setHomeAct(Activity homeAct) {
            Ext.homeAct = homeAct;
        }

        public static void setDebug(boolean debug) {
            Ext.debug = debug;
        }

        public static void init(final Application app) {
            // Only the first Application is kept, and a cached preview wrapper is not replaced
            // either. The xUtils library is still initialised on every call.
            if (Ext.app == null) {
                Ext.app = app;
            }
            org.xutils.x.Ext.init(app);
        }

        public static void addActivity(Activity act) {
            // The duplicate check means one remove in popActivity fully unregisters an activity.
            if (!appList.contains(act)) {
                appList.add(act);
            }
        }

        public static void popActivity(Activity act) {
            appList.remove(act);
        }

        public static void addExtAct(Activity act) {
            if (!extList.contains(act)) {
                extList.add(act);
            }
        }

        public static boolean isHomeInStack(){
            // With no home activity set, this reports false rather than searching for null.
            if(homeAct==null){
                return false;
            }
            return appList.contains(homeAct);
        }

        public static void clearAllActivity() {
            // Activities are finished but stay in appList; only popActivity removes entries.
            for (Activity act : appList) {
                if (act == null) continue;
                act.finish();
            }
        }

        public static void clearUnExtAct() {
            for (Activity act : appList) {
                // Activities in extList are skipped. No method here removes entries from extList.
                if (act == null || extList.contains(act)) continue;
                act.finish();
            }
        }
    }
}
