/*
 * Opens ConsultAct with the INT_ECONSULT values 1, 5 and 12 and checks what its ViewPager pages
 * show for a seeded staff account. The about case stores page links through BaseDateUtil before
 * opening; the enrol and employ cases switch to page 1 and wait for the back end's reply. The
 * employ case also runs the partner filter screen and returns its result to the same list.
 */
package obrelia.com.act.consultation;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import obrelia.com.R;
import obrelia.com.act.SignedInStaffTest;
import obrelia.com.act.cooperate.FilterCooperAct;
import obrelia.com.model.respmodel.HrefSet;
import obrelia.com.util.BaseDateUtil;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ConsultTest extends SignedInStaffTest {

    /**
     * The screen chooses its tabs from the INT_ECONSULT extra.
     */
    private static ConsultAct open(int type) throws Exception {
        return start(ConsultAct.class, new Intent(RuntimeEnvironment.getApplication(), ConsultAct.class).putExtra("INT_ECONSULT", type));
    }

    @Test
    public void aboutTabsLoadTheStoredPages() throws Exception {
        signIn("13900000003");
        // Links are stored before the screen opens, since its first page reads them while loading;
        // the stored about link must become the WebView's URL.
        BaseDateUtil.storeHrefDate(JSON.parseObject("{\"aboutSp\":{\"hrefaboutSp\":\"https://app.example/sphtml/about.html\","
                + "\"hrefintroCourse\":\"https://app.example/sphtml/course.html\",\"hrefintroTeacher\":\"https://app.example/sphtml/teacher.html\"}}", HrefSet.class));
        ConsultAct act = open(1);
        ViewPager pager = act.findViewById(R.id.cons_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        com.tencent.smtt.sdk.WebView web = act.findViewById(R.id.urlview);
        assertEquals("https://app.example/sphtml/about.html", web.getUrl());
    }

    @Test
    public void enrolTabShowsTermPlans() throws Exception {
        signIn("13900000003");
        ConsultAct act = open(5);
        ((ViewPager) act.findViewById(R.id.cons_viewpager)).setCurrentItem(1);
        // Switching to page 1 starts its list load, so idle must run before the count.
        idle();
        assertEquals(2, ((ListView) act.findViewById(R.id.courselistview)).getAdapter().getCount());
        assertTrue(texts(act).contains("示例名称1"));
    }

    @Test
    public void employTabListsPartnersAndSendsTheChosenFilter() throws Exception {
        signIn("13900000003");
        // Setting the second unit's mngrNturCode to "02" makes it the only match once the filter
        // spinner picks position 2.
        backend.store.table("coops").getJSONObject(1).put("mngrNturCode", "02");
        ConsultAct act = open(12);
        ((ViewPager) act.findViewById(R.id.cons_viewpager)).setCurrentItem(1);
        idle();
        ListView list = act.findViewById(R.id.cooplistview);
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(texts(act).contains("示例运动馆1"));

        right(act);
        // The right button starts FilterCooperAct for a result; Robolectric only records that
        // Intent, so the test starts the screen from it.
        Intent toFilter = shadowOf(act).getNextStartedActivityForResult().intent;
        FilterCooperAct filter = start(FilterCooperAct.class, toFilter);
        ((Spinner) filter.findViewById(R.id.filter_natures)).setSelection(2);
        idle();
        filter.findViewById(R.id.filter_cooper_conform).performClick();
        // receiveResult with request code 1 hands the filter's result Intent back to ConsultAct as
        // onActivityResult would, narrowing the list to one unit.
        shadowOf(act).receiveResult(toFilter, 1, shadowOf(filter).getResultIntent());
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(texts(act).contains("示例运动馆2"));
    }
}
