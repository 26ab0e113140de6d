/*
 * Tests the student's resume pages. The work list shows its entries, opens the edit form by row
 * and deletes rows. The training list adds an entry through the form, which checks required
 * fields, and deletes rows. The employment-intent form checks height, weight and the city picks
 * before saving, then opens the work list. Each test signs in the seeded student and checks what
 * the stub backend stores.
 */
package obrelia.com.action;

import obrelia.com.Ui;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.views.home.e_zoe.RsmAddEdu;
import obrelia.com.views.home.e_zoe.RsmAddWok;
import obrelia.com.views.home.e_zoe.SetWorkAssit;
import obrelia.com.views.list.RsmEduList;
import obrelia.com.views.list.RsmWorkList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RsmTest extends AppTestBase {

    @Test
    public void workResumeListsEditsAndDeletes() throws Exception {
        Student.signIn(backend, "13800000001");
        RsmWorkList list = start(RsmWorkList.class);
        assertTrue(texts(list).toString(), texts(list).contains("示例健身房"));

        RecyclerView rv = list.findViewById(R.id.abRecycle);
        // Tapping the row content opens the edit form for that entry.
        rv.getChildAt(0).findViewById(R.id.contentview).performClick();
        Intent edit = nextStarted();
        RsmAddWok form = start(RsmAddWok.class, edit);
        ((EditText) form.findViewById(R.id.in_postname)).setText("店长");
        form.findViewById(R.id.btn_cmt).performClick();
        idle();
        assertEquals("编辑成功", Ui.toast());
        assertEquals("店长", backend.store.table("rsmWorks").getJSONObject(0).getString("post_name"));

        // The list's row 0 is reused after the edit; deleting it must leave the work table empty.
        rv.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        Student.confirm();
        assertTrue(backend.store.table("rsmWorks").isEmpty());
    }

    @Test
    public void trainingResumeAddsAndDeletes() throws Exception {
        Student.signIn(backend, "13800000001");
        RsmEduList list = start(RsmEduList.class);
        list.findViewById(R.id.btnCommit).performClick();
        RsmAddEdu form = start(RsmAddEdu.class, nextStarted());
        form.findViewById(R.id.btn_cmt).performClick();
        // With the unit name empty the commit is refused, and the toast repeats that field's hint.
        assertEquals(((EditText) form.findViewById(R.id.in_unitname)).getHint().toString(), Ui.toast());
        ((EditText) form.findViewById(R.id.in_unitname)).setText("健身学院");
        idle();
        form.findViewById(R.id.in_datein).performClick();
        Student.confirm();
        form.findViewById(R.id.in_dateout).performClick();
        Student.confirm();
        ((EditText) form.findViewById(R.id.in_coursename)).setText("营养");
        form.findViewById(R.id.btn_cmt).performClick();
        idle();
        assertEquals("添加成功", Ui.toast());
        // The new entry is stored second, after the seeded one.
        assertEquals("健身学院", ((JSONObject) backend.store.table("rsmEdus").get(1)).getString("eduName"));

        ((RecyclerView) list.findViewById(R.id.abRecycle)).getChildAt(0).findViewById(R.id.btnDelete).performClick();
        Student.confirm();
        // Deleting row 0 leaves one of the two entries.
        assertEquals(1, backend.store.table("rsmEdus").size());
    }

    @Test
    public void employmentIntentChecksInputThenSavesAndOpensWorkResume() throws Exception {
        Student.signIn(backend, "13800000001");
        SetWorkAssit form = start(SetWorkAssit.class);
        EditText height = form.findViewById(R.id.workass_height);
        form.findViewById(R.id.btn_commit).performClick();
        // An empty height is refused with the field's hint.
        assertEquals(height.getHint().toString(), Ui.toast());
        height.setText("175");
        ((EditText) form.findViewById(R.id.workass_weight)).setText("70");
        idle();
        form.findViewById(R.id.btn_commit).performClick();
        // With height and weight filled, the missing city is the next check.
        assertEquals("请选择现住址城市", Ui.toast());

        // The second row of each address spinner gives the codes "01" and "0101" saved below.
        Student.pick(form.findViewById(R.id.workass_a1), 1);
        Student.pick(form.findViewById(R.id.workass_a2), 1);
        ((EditText) form.findViewById(R.id.workass_address)).setText("示例路2号");
        form.findViewById(R.id.btn_commit).performClick();
        Student.confirm();
        JSONObject saved = backend.store.table("workIntents").getJSONObject(0);
        assertEquals("01", saved.getString("add1Code"));
        assertEquals("0101", saved.getString("add2Code"));
        assertEquals("175", saved.getString("height"));
        // After saving, the form opens the work resume list.
        assertEquals(RsmWorkList.class.getName(), nextStarted().getComponent().getClassName());
    }
}
