/*
 * Tests the partner list: listing, opening a detail page, searching by name, and filtering by
 * province and city through a separate filter screen. openList refreshes master data and then
 * replaces the backend's coops table with two partners in different areas, 01/0101 and 02/0201,
 * before it starts the list. The filter screen returns its choice as an activity result, which the
 * tests pass back to the list themselves.
 */
package obrelia.com.campus;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import obrelia.com.App;
import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.tool.CusSpinner;
import obrelia.com.views.home.CoopDtl;
import obrelia.com.views.home.CoopFilterAct;
import obrelia.com.views.list.CoopUnitAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h2000dp")
public class PartnerTest extends AppTestBase {

    private CoopUnitAct openList() throws Exception {
        App.Companion.refreshMasterData();
        idle();
        JSONArray coops = backend.store.table("coops");
        coops.clear();
        coops.add(JSON.parseObject("{\"coopid\":\"1\",\"coopName\":\"东城健身馆\",\"address\":\"东城路1号\",\"areaACode\":\"01\",\"areaBCode\":\"0101\"}"));
        coops.add(JSON.parseObject("{\"coopid\":\"2\",\"coopName\":\"西城瑜伽馆\",\"address\":\"西城路2号\",\"areaACode\":\"02\",\"areaBCode\":\"0201\"}"));
        return start(CoopUnitAct.class);
    }

    @Test
    public void partnersAreListedAndOpenTheirDetail() throws Exception {
        CoopUnitAct list = openList();
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("东城健身馆", "西城瑜伽馆")));
        RecyclerView rv = list.findViewById(R.id.ab_recycle);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        CoopDtl dtl = start(CoopDtl.class, nextStarted());
        assertTrue(texts(dtl).toString(), texts(dtl).containsAll(List.of("东城健身馆", "营业面积", "500平米")));
    }

    @Test
    public void searchAndAreaFilterNarrowTheList() throws Exception {
        CoopUnitAct list = openList();
        // This third partner is added after the list has opened. It shares area 01 with the first
        // partner but has city code 0102, so it shows whether the city choice narrows the list
        // further than the province does.
        backend.store.table("coops").add(JSON.parseObject("{\"coopid\":\"3\",\"coopName\":\"南城拳击馆\",\"address\":\"南城路3号\",\"areaACode\":\"01\",\"areaBCode\":\"0102\"}"));
        ((EditText) list.findViewById(R.id.search_name)).setText("瑜伽");
        list.findViewById(R.id.search_btn).performClick();
        idle();
        assertTrue(texts(list).contains("西城瑜伽馆"));
        assertFalse(texts(list).contains("东城健身馆"));

        ((EditText) list.findViewById(R.id.search_name)).setText("");
        // The search box is cleared first so that only the area filter applies in the next check.
        list.findViewById(R.id.filter_btn).performClick();
        Intent toFilter = nextStarted();
        CoopFilterAct filter = start(CoopFilterAct.class, toFilter);
        ((CusSpinner) filter.findViewById(R.id.cp_filter_prosp)).setSelected(1);
        // Choosing province position 1 fills the city spinner, and the next lines read it only
        // after idle().
        idle();
        CusSpinner city = filter.findViewById(R.id.cp_filter_citysp);
        assertEquals("示例市", city.getPairs().get(1).getName());
        city.setSelected(1);
        filter.findViewById(R.id.cmt_btn).performClick();
        // Robolectric does not deliver results between activities on its own, so the filter's
        // result code and intent are handed to the list with receiveResult.
        shadowOf(list).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        idle();
        assertTrue(texts(list).contains("东城健身馆"));
        assertFalse(texts(list).contains("西城瑜伽馆"));
        assertFalse(texts(list).contains("南城拳击馆"));

        idle();
        list.findViewById(R.id.filter_btn).performClick();
        Intent again = nextStarted();
        // Reopening the filter must show the previous province and city on the spinner buttons.
        // Submitting it unchanged must keep the same narrowed list.
        CoopFilterAct refilter = start(CoopFilterAct.class, again);
        assertEquals("示例省", ((Button) refilter.findViewById(R.id.cp_filter_prosp).findViewById(R.id.spinn_btn)).getText().toString());
        assertEquals("示例市", ((Button) refilter.findViewById(R.id.cp_filter_citysp).findViewById(R.id.spinn_btn)).getText().toString());
        refilter.findViewById(R.id.cmt_btn).performClick();
        shadowOf(list).receiveResult(again, shadowOf(refilter).getResultCode(), shadowOf(refilter).getResultIntent());
        idle();
        assertTrue(texts(list).contains("东城健身馆"));
        assertFalse(texts(list).toString(), texts(list).contains("南城拳击馆"));
    }
}
