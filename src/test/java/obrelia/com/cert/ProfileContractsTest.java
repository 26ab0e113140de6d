/*
 * Tests the student profile screens: the profile tabs show the signed-in student's details and
 * open the InBody instructions, and a contract row leads from its bill image to its PDF and then
 * to hand-signing. Each step starts the next screen from the intent the previous click produced.
 * The signing step checks the toast, the stored autograph row and that the signing screen
 * finishes.
 */
package obrelia.com.cert;

import obrelia.com.StudentSession;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import obrelia.com.AppTestBase;
import obrelia.com.R;
import obrelia.com.Ui;
import obrelia.com.views.home.e_zoe.ZoeCompactFrag;
import obrelia.com.views.home.e_zoe.ZoeInfoFrag;
import obrelia.com.views.home.ShowImgAct;
import obrelia.com.views.home.ShowInbodyAct;
import obrelia.com.views.home.e_zoe.ActCASign;
import obrelia.com.views.home.e_zoe.SpInfoAct;
import obrelia.com.views.home.e_zoe.ZoeTabAct;
import obrelia.com.views.mch.Mch_Pdf_Act;

import static obrelia.com.cert.CertificatesTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ProfileContractsTest extends AppTestBase {

    /**
     * Picks the fragment class from the tab index: 0 gives ZoeInfoFrag and any other index gives
     * ZoeCompactFrag, so tab(act, 2) resolves to ZoeCompactFrag. The index chooses only the class;
     * the lookup always passes 0.
     */
    static android.view.View tab(ZoeTabAct act, int i) {
        return Ui.frag(act, i == 0 ? ZoeInfoFrag.class : ZoeCompactFrag.class, 0);
    }

    @Test
    public void profileTabsShowUserStudentInfoAndOpenInbodyInstructions() throws Exception {
        StudentSession.signIn(backend);
        ZoeTabAct act = start(ZoeTabAct.class);
        // The assertion message is the full list of texts on screen, so a failure shows what was
        // actually displayed.
        assertTrue(texts(Ui.lay(act)).toString(), texts(Ui.lay(act)).containsAll(List.of("我的资料", "学员信息", "合同账单", "学员小李", "李明", "13800000001", "男", "校区", "北京校区")));
        tab(act, 0).findViewById(R.id.rl_inbody).performClick();
        ShowInbodyAct inbody = start(ShowInbodyAct.class, next(ShowInbodyAct.class));
        // Only the last text on the InBody screen is checked for the word InBody.
        assertTrue(texts(inbody).toString(), texts(inbody).get(texts(inbody).size() - 1).contains("InBody"));

        // SpInfoAct is started with no extras and still has to show the campus from the signed-in
        // session.
        SpInfoAct info = start(SpInfoAct.class);
        assertTrue(texts(Ui.lay(info)).toString(), texts(Ui.lay(info)).containsAll(List.of("校区", "北京校区")));
    }

    @Test
    public void contractsOpenTheBillThePdfAndAreHandSigned() throws Exception {
        StudentSession.signIn(backend);
        // The ID extra selects the contract tab's data; the tab must list an unsigned training
        // contract.
        ZoeTabAct act = start(ZoeTabAct.class, new Intent().putExtra("ID", "07"));
        assertTrue(texts(Ui.lay(act)).toString(), texts(Ui.lay(act)).containsAll(List.of("培训合同", "待签署")));

        // In the contract tab, btn_applyrebuild leads to the bill, which must load an image into
        // wb_showimg.
        tab(act, 2).findViewById(R.id.btn_applyrebuild).performClick();
        ShowImgAct bill = start(ShowImgAct.class, next(ShowImgAct.class));
        assertNotNull(((ImageView) bill.findViewById(R.id.wb_showimg)).getDrawable());

        RecyclerView rows = tab(act, 2).findViewById(R.id.absRecyView);
        Ui.click(rows, 0, R.id.btn_scan);
        Mch_Pdf_Act pdf = start(Mch_Pdf_Act.class, next(Mch_Pdf_Act.class));
        // The PDF root must hold exactly one child, and that child must be the pager, not some
        // other view.
        assertEquals(1, ((RelativeLayout) pdf.findViewById(R.id.remote_pdf_root)).getChildCount());
        assertEquals(R.id.pdfViewPager, ((RelativeLayout) pdf.findViewById(R.id.remote_pdf_root)).getChildAt(0).getId());
        pdf.findViewById(R.id.tv_sign_webview).performClick();
        ActCASign sign = start(ActCASign.class, next(ActCASign.class));
        assertTrue(texts(Ui.lay(sign)).toString(), texts(Ui.lay(sign)).contains("乙方签字"));

        // Picking the first entry in the signature list raises a dialog, and its positive button
        // has to be pressed before commit does anything.
        Ui.click(sign.findViewById(R.id.sign_recycle), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        sign.findViewById(R.id.sign_commit).performClick();
        // Idles twice after commit before checking the toast and the stored row.
        idle();
        idle();
        assertEquals("签名成功", Ui.toast());
        // The stored autograph must carry payNo "1" and content naming the second party (乙方).
        assertEquals("1", backend.store.table("autographs").getJSONObject(0).getString("payNo"));
        assertTrue(backend.store.table("autographs").getJSONObject(0).getString("content").contains("乙方"));
        assertTrue(sign.isFinishing());
    }
}
