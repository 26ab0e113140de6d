package obrelia.com.online;

import obrelia.com.StudentSession;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import obrelia.com.R;
import obrelia.com.Ui;
import obrelia.com.views.HomePage;
import stubs.backend.Backend;
import stubs.host.Host;

/** The student with both course entitlements on the home page, and taps on what the course screens show. */
final class Courses {
    private Courses() {
    }

    static HomePage home(Backend b) throws Exception {
        JSONObject u = b.store.table("users").getJSONObject(0);
        u.put("isAcsmCert", "1");
        u.put("isOnlineSportsNutritionist", "1");
        b.store.table("sportFlags").getJSONObject(0).put("isAlert", "0");
        StudentSession.signIn(b);
        HomePage home = Robolectric.buildActivity(HomePage.class, new Intent(RuntimeEnvironment.getApplication(), HomePage.class)).setup().get();
        Host.idle(3000);
        return home;
    }

    /** Selects the home tab that holds a fragment of this class. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F tab(HomePage home, Class<F> cls) throws Exception {
        ViewPager pager = home.findViewById(R.id.tabViewPager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            Host.idle(300);
            for (Fragment f : home.getSupportFragmentManager().getFragments())
                if (cls.isInstance(f) && f.isVisible() && f.getUserVisibleHint()) {
                    Host.idle(1500);
                    return (F) f;
                }
        }
        return null;
    }

    /** Waits (up to 10 s) for the screen to show this text, as a loaded list does. */
    static void await(Activity act, String text) throws InterruptedException {
        for (int i = 0; i < 50 && Ui.find(act.getWindow().getDecorView(), text) == null; i++) Host.idle(200);
    }

    /** Expands the chapter and taps one of its items, as a finger on the chapter list does. */
    static void tapChild(Activity act, int group, int child) throws Exception {
        ExpandableListView list = act.findViewById(R.id.elist_lesson);
        list.expandGroup(group);
        Host.idle(200);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, 0);
    }
}
