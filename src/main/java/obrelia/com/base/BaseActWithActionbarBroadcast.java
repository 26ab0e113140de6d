/*
 * Extends the action-bar base activity with a broadcast receiver. Its onCreate runs the base setup
 * and then registers the given receiver for the listed actions. Its onDestroy overload unregisters
 * that receiver and then clears the handler messages, so the caller must pass the same receiver to
 * both.
 */
package obrelia.com.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.misavia.idcsollib.model.IdcsHandler;

import obrelia.com.model.ModActBar;

/**
 * 动态注册了广播
 */
public class BaseActWithActionbarBroadcast extends BaseActWithActionbar {
    private IntentFilter dynamic_filter = null;    //动态广播过滤器



    /**
     * Registration happens after the base setup, once the layout and action bar are ready.
     */
    protected void  onCreate(Bundle savedInstanceState, final Context context, int contentViewId, ModActBar modActBar, BroadcastReceiver aBroadcastReceiver, String... registeActions) {
            super.onCreate(savedInstanceState,context,contentViewId,modActBar);
           registeBoardCast(aBroadcastReceiver, (Activity) context, registeActions);
    }

    /**
     * 设置广播接受器   以及接收的action
     */
    private void registeBoardCast(BroadcastReceiver aBroadcastReceiver,Activity activity,String...registeActions){
        dynamic_filter = new IntentFilter();    //创建IntentFilter对象
        // With no actions, the filter is empty and the registered receiver matches nothing.
        for(String actionItem:registeActions){
            dynamic_filter.addAction(actionItem);
        }
        activity.registerReceiver(aBroadcastReceiver, dynamic_filter);  //注册Broadcast Receiver
    }

    protected void  onDestroy(IdcsHandler idcsHandler,Activity activity, BroadcastReceiver aBroadcastReceiver,int... msgWhat){
        // Android throws IllegalArgumentException if this receiver was never registered.
        activity.unregisterReceiver(aBroadcastReceiver);
        super.onDestroy(idcsHandler,msgWhat);
    }

    /**
     * Same default-configuration reset as in the parent class.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();

        res.updateConfiguration(config,res.getDisplayMetrics() );
        return res;
    }

}
