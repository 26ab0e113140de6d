/*
 * Tracks whether the app is in front by counting activities that have started and not yet stopped,
 * through lifecycle callbacks registered on the Application. A rise from zero to one calls the
 * listener's onFront, and a fall back to zero calls onBack. At that fall, the static count also
 * goes up when the top activity of the first running task is ActExamNew. register has to run
 * before any activity starts, so that the counter begins from the right base.
 */
package obrelia.com.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import obrelia.com.views.home.b_action.a_test.view.ActExamNew;

public class AppFrontBackHelper {
    /**
     * Static, so it is shared by every helper instance and keeps its value across register and
     * unRegister calls.
     */
    public static int count = 0;
    /**
     * Number of activities now between onStart and onStop; zero means nothing of the app is
     * visible.
     */
    public int activityStartCount = 0;
    private OnAppStatusListener mOnAppStatusListener;

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }

    /**
     * The listener is stored before the callbacks are registered, so the first start already finds
     * it; a later call replaces the listener.
     */
    public void register(Application application, OnAppStatusListener listener) {
        this.mOnAppStatusListener = listener;
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    public void unRegister(Application application) {
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {

                @Override
                public void onActivityStarted(Activity activity) {
                    // Starts and stops are counted rather than resumes and pauses. When one
                    // activity opens another, the new one starts before the old one stops, so the
                    // count goes 1, 2, 1 and neither callback fires.
                    activityStartCount++;
                    if (activityStartCount == 1) {
                        if (mOnAppStatusListener != null) {
                            mOnAppStatusListener.onFront();
                        }
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    --activityStartCount;
                    if (activityStartCount == 0) {
                        if (mOnAppStatusListener != null) {
                            mOnAppStatusListener.onBack();
                            // This runs only when a listener is set, so without one the count
                            // never moves.
                            boolean isActivityTop =
                                    isActivityTop(
                                            ActExamNew.class, activity.getApplicationContext());
                            if (isActivityTop) {
                                count++;
                            }
                        }
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            };

    // 需要 <uses-permission
// android:name="android.permission.GET_TASKS"/>
    public boolean isActivityTop(Class cls, Context context) {
        ActivityManager manager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first running task is read, and get(0) throws if the list comes back empty.
        ActivityManager.RunningTaskInfo runningTaskInfo = manager.getRunningTasks(1).get(0);
        String cmpNameTemp = runningTaskInfo.topActivity.getClassName();
        if (cmpNameTemp.equals(cls.getName())) {
            return true;
        }
        return false;
    }
}
