/*
 * Shows the outcome of an online test and offers the next step. onCreate sets up the toolbar, then
 * initData reads the "testRs" result and "lesson" stage from the Intent extras, fills the score
 * and date, and picks the pass or fail text and icon. It then labels the two buttons and hands
 * each to setBtClk, which attaches one of three actions: close this screen, restart the exam, or
 * open the certificate screen. Restarting chooses ACSMOnlineExam or OnlineExam from this screen's
 * own "isacsm" extra.
 */
package obrelia.com.views.onlineeducation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsazo.lib.event.xEbs;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.views.acsm.ACSMOnlineExam;
import obrelia.com.views.home.certificate.CerAct;
import obrelia.com.views.onlineeducation.bean.LessonChild;
import obrelia.com.views.onlineeducation.bean.TestRsBean;

@ContentView(R.layout.act_onlineexamresult)
public class OnlineExamResultAct extends AbActWthBar {

    @ViewInject(R.id.tv_ispass)
    private TextView tv_ispass;//是否通过
    @ViewInject(R.id.tv_score)
    private TextView tv_score;//成绩
    @ViewInject(R.id.tv_date)
    private TextView tv_date;
    @ViewInject(R.id.img_yesorno)
    private ImageView img_yesorno;
    @ViewInject(R.id.bt_left)
    private Button bt_left;
    @ViewInject(R.id.bt_right)
    private Button bt_right;
    private TestRsBean data;
    private LessonChild testStage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xEbs.register(this);
        setToolBarBack();
        setToolBarTitle("测试结果");
        initData();
    }

    /**
     * 设置按钮功能 1 退出再测  2 马上再测  3 查看证书
     */
    private void setBtClk(Button btn,int whichFunc){
        // These are separate ifs rather than else-ifs, but whichFunc matches at most one of them;
        // any value other than 1, 2 or 3 leaves the button with no listener.
        if(whichFunc==1){
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }if (whichFunc==2){
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "isacsm" is read when the button is clicked; if it is absent the extra is
                    // null, "1".equals(null) is false, and OnlineExam is opened.
                    Intent intent=new Intent(getApplicationContext(), "1".equals(getIntent().getStringExtra("isacsm")) ? ACSMOnlineExam.class : OnlineExam.class);
                    Bundle bundle=new Bundle();
                    // The lesson goes under "datelesson", the same key TipExamAct uses when it
                    // starts an exam.
                    bundle.putSerializable("datelesson",testStage);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Finishing here keeps this result screen out of the back stack behind the new
                    // exam.
                    finish();
                }
            });
        }if (whichFunc==3){
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getApplicationContext(), CerAct.class);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    private void initData() {
    // If "testRs" is missing, data is null, the whole block below is skipped, and the buttons keep
    // their layout text with no listeners.
    data= (TestRsBean) getIntent().getSerializableExtra("testRs");
    testStage= (LessonChild) getIntent().getSerializableExtra("lesson");
        if(data!=null){
            // Appending "" turns the score into a String, so setText shows it as text; a bare int
            // would be taken as a resource id.
            tv_score.setText(data.getTestScore()+"");
            tv_date.setText(data.getTestDate());

            // Only okKbn "01" counts as a pass; any other value takes the fail branch.
            if(data.getOkKbn().equals("01")){
                tv_ispass.setText("恭喜你，考试通过。");
                img_yesorno.setImageResource(R.mipmap.icon_scoreyes);
                // testStage is only read on the pass branch. With stage "03", left becomes "view
                // certificate" (action 3) and right becomes "retest" (action 2); any other stage
                // gives left "retest" (2) and right "test later" (1).
                if(testStage.getTestStage().equals("03")){
                    bt_left.setText("查看证书");
                    setBtClk(bt_left,3);
                    bt_right.setText("再测一次");
                    setBtClk(bt_right,2);
                }else{
                    bt_left.setText("再测一次");
                    setBtClk(bt_left,2);
                    bt_right.setText("下次再测");
                    setBtClk(bt_right,1);
                }
            }else{
                // A failed test always gets the same pair of buttons: retest on the left and close
                // on the right.
                tv_ispass.setText("很遗憾，您没有通过考试。");
                img_yesorno.setImageResource(R.mipmap.icon_scoreno);
                bt_left.setText("再测一次");
                setBtClk(bt_left,2);
                bt_right.setText("下次再测");
                setBtClk(bt_right,1);
            }
        }
    }
}
