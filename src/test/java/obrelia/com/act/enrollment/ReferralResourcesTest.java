/*
 * Tests referral resources. The create form, reached from the enrollment home entry, saves into
 * the backend "introReses" table. Its right action-bar button opens the resource list, where a
 * search filters rows and a row opens the editable detail.
 */
package obrelia.com.act.enrollment;

import com.alibaba.fastjson.JSONArray;

import org.junit.Test;

import java.util.List;

import obrelia.com.R;
import obrelia.com.act.StaffTestBase;

import static obrelia.com.Ui.click;
import static obrelia.com.Ui.type;
import static obrelia.com.Ui.toast;
import static org.junit.Assert.*;

public class ReferralResourcesTest extends StaffTestBase {

    private JSONArray reses() {
        return backend.store.table("introReses");
    }

    private AddEnrollmentTestAct create() throws Exception {
        return start(AddEnrollmentTestAct.class, fromHome(home(), R.string.enrollment));
    }

    @Test
    public void createResourceWithReferrer() throws Exception {
        AddEnrollmentTestAct a = create();
        // The create form must show the 新输入 text when it opens.
        assertTrue(texts(a).contains("新输入"));
        type(a, R.id.addenroll_enrollname, "资源甲");
        type(a, R.id.addenroll_enrolltel, "13500000001");
        click(a, R.id.btn_commit);
        assertEquals("新建资源保存成功", toast());
        // The table starts with two resources, so the new one is the third, at index 2.
        assertEquals(3, reses().size());
        assertEquals("资源甲", reses().getJSONObject(2).get("name"));
        click(a, R.id.actionbar_right);
        EnrollmentAct l = start(EnrollmentAct.class, nextStarted());
        assertTrue(texts(l).containsAll(List.of("资源甲", "13500000001")));
    }

    @Test
    public void listSearchAndEditResource() throws Exception {
        // canEdit is set on the first resource's introResInfo so its detail accepts the edit.
        reses().getJSONObject(0).getJSONObject("introResInfo").put("canEdit", "1");
        AddEnrollmentTestAct a = create();
        click(a, R.id.actionbar_right);
        EnrollmentAct l = start(EnrollmentAct.class, nextStarted());
        assertTrue(texts(l).containsAll(List.of("资源1", "资源2")));
        type(l, R.id.et_searchkey, "资源2");
        click(l, R.id.tv_searchcommit);
        assertFalse(texts(l).contains("资源1"));
        // Clearing the key and searching again restores the full list, so row 0 opens 资源1.
        type(l, R.id.et_searchkey, "");
        Thread.sleep(700);
        click(l, R.id.tv_searchcommit);
        row(l, R.id.listView_enrollment, 0);
        EnrolmentDetailAct d = start(EnrolmentDetailAct.class, nextStarted());
        assertTrue(texts(d).contains("资源1"));
        type(d, R.id.addenroll_turnname, "改后介绍人");
        click(d, R.id.btn_commit);
        assertEquals("编辑资源保存成功", toast());
        // The edit changes the record in place: the count stays 2 and row 0 holds the new referrer
        // name.
        assertEquals(2, reses().size());
        assertTrue(reses().getJSONObject(0).toString().contains("改后介绍人"));
    }
}
