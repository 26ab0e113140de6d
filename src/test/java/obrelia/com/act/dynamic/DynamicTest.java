/*
 * Exercises the news screens. The list loads a first page from the backend "dynamics" table, and a
 * footer refresh appends the next page. The detail screen shows a record looked up by the id in
 * its JSON extra.
 */
package obrelia.com.act.dynamic;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import obrelia.com.R;
import obrelia.com.act.SignedInStaffTest;

import static org.junit.Assert.*;

public class DynamicTest extends SignedInStaffTest {

    @Test
    public void newsListPagesAndDetailShowsServerRecord() throws Exception {
        signIn("13900000003");
        // Adds nine rows with ids 4 to 12; the asserts expect 10 rows on the first page and 12
        // after one footer refresh.
        for (int i = 4; i <= 12; i++) backend.store.table("dynamics").add(com.alibaba.fastjson.JSON.parseObject("{\"id\":\"" + i + "\",\"name\":\"新闻" + i + "\",\"public_date\":\"2024-03-01\",\"scan_count\":\"1\"}"));
        DynamicAct act = start(DynamicAct.class);
        ListView list = act.findViewById(R.id.lv_dynamic);
        assertEquals(10, list.getAdapter().getCount());
        act.onFooterRefresh(null);
        idle();
        assertEquals(12, list.getAdapter().getCount());

        // The extra carries only the id, so the name and content the detail shows must come from
        // the stored record with id 2.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailAct.class).putExtra("dynamicbean", "{\"id\":\"2\"}");
        List<String> shown = texts(start(DynamicDetailAct.class, in));
        assertTrue(shown.toString(), shown.contains("示例名称2") && shown.contains("示例内容2"));
    }
}
