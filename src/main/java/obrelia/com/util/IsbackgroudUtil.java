/*
 * Three static checks of whether the app's package is out of the foreground, each asking
 * ActivityManager for the running processes or tasks. isApplicationInBackground looks for the
 * package in the package lists of processes with importance 100. isRunBackground returns true only
 * when the process named after the package is at background importance. isBackground returns true
 * for any importance other than foreground. The last two return false when no process has the
 * package's name.
 */
package obrelia.com.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

public class IsbackgroudUtil {
 
    public static boolean isApplicationInBackground(Context context) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // The flag starts as true, so the result stays "background" unless a match clears it.
        boolean isInBackground = true;
        // API levels above 20 scan the process list; older ones compare the top activity of the
        // first running task.
        if (Build.VERSION.SDK_INT > 20) {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningProcesses.iterator();
 
            // The outer loop runs once: the inner loop walks every process, and the return comes
            // right after it.
            while(true) {
                while(iterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo runningProcess = iterator.next();
                    // The scan does not stop at a match, so every process is checked, but one
                    // matching package entry is enough to clear the flag.
                    if (runningProcess.importance == 100) {
                        String[] pkgList = runningProcess.pkgList;
                        int pkgCount = pkgList.length;
 
                        for(int i = 0; i < pkgCount; ++i) {
                            String activeProcess = pkgList[i];
                            if (activeProcess.equals(context.getPackageName())) {
                                isInBackground = false;
                            }
                        }
                    }
                }
 
                return isInBackground;
            }
        } else {
            // get(0) throws if no task is returned.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if (componentInfo.getPackageName().equals(context.getPackageName())) {
                isInBackground = false;
            }
 
            return isInBackground;
        }
    }


    /**
     * @return true，在后台运行，false不在后台运行
     */
    public static boolean isRunBackground(final Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        for (final ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            // The process is matched by process name, not by package list, so a package that runs
            // under another process name finds no match.
            if (appProcess.processName.equals(context.getPackageName())) {

                    // Any importance other than exactly background, for example foreground or
                    // visible, returns false.
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                        return true;
                    } else {
                        return false;
                    }

            }

        }
        return false;
    }

    public static boolean isBackground(Context ctx) {
        ActivityManager am = (ActivityManager) ctx
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.processName
                    .equals(ctx.getPackageName())) {
                // Here everything short of foreground counts as background, including visible
                // states.
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.i(ctx.getPackageName(), "后台"
                            + appProcess.processName);
                    return true;
                } else {
                    Log.i(ctx.getPackageName(), "前台"
                            + appProcess.processName);
                    return false;
                }
            }
        }
        // Reaching this line means no process carried the package's name, and that case is
        // reported as foreground.
        return false;
    }

}
