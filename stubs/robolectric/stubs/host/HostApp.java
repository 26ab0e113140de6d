// Stand-in for the host's process life: the real Application (SaipuApp) runs; after each Robolectric test
// the static state that ARouter, EventBus, xUtils and the app's static SharedPreferences keep across tests in one JVM
// is reset, as a new process would.
package stubs.host;

import android.content.SharedPreferences;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garsazo.lib.tool.xSp;
import com.garsazo.lib.util.xSP;
import com.misavia.idcsollib.util.SPUtil;

import org.robolectric.TestLifecycleApplication;
import org.xutils.DbManager;
import org.xutils.x;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import obrelia.com.SaipuApp;

/**
 * After each test, empties the three preference stores, closes and drops each cached xUtils
 * database whose name lacks the "xUtils_" prefix, and nulls EventBus's default and both x.Ext app
 * fields; reflection failures rethrow as IllegalStateException.
 */
public class HostApp extends SaipuApp implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        ARouter.getInstance().destroy();
        for (SharedPreferences sp : new SharedPreferences[]{xSP.sp, xSp.INSTANCE.getSp(), SPUtil.sp}) {
            sp.edit().clear().commit();
        }
        try {
            Field daoMap = Class.forName("org.xutils.db.DbManagerImpl").getDeclaredField("DAO_MAP");
            daoMap.setAccessible(true);
            Map<?, ?> map = (Map<?, ?>) daoMap.get(null);
            synchronized (map) {
                for (Object dao : map.values().toArray()) {
                    String name = ((DbManager) dao).getDaoConfig().getDbName();
                    if (!name.startsWith("xUtils_")) {
                        ((DbManager) dao).close();
                    }
                }
                map.values().removeIf(dao -> !((DbManager) dao).getDaoConfig().getDbName().startsWith("xUtils_"));
            }
            Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            for (Class<?> ext : new Class<?>[]{x.Ext.class, com.garsazo.lib.app.x.Ext.class}) {
                Field app = ext.getDeclaredField("app");
                app.setAccessible(true);
                app.set(null, null);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
