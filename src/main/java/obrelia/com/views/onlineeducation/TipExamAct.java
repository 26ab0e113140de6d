/*
 * Pre-exam tip screen. onCreate reads the lesson from "datelesson" and an optional "isacsm" flag,
 * titles the toolbar with the test name, and requests the tip for the lesson's course. The
 * "GETTIP" reply arrives through onMessageEvent and fills the tip text when it succeeds. The start
 * button launches the matching exam activity with the same lesson and then closes this screen.
 */
package obrelia.com.views.onlineeducation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xStr;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.rsp.Result;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.acsm.ACSMOnlineExam;
import obrelia.com.views.bodyinfo.bean.BodyBaseNet;
import obrelia.com.views.onlineeducation.bean.LessonChild;

@ContentView(R.layout.act_tipexam)
public class TipExamAct extends AbActWthBar {

    @ViewInject(R.id.tv_tip)
    private TextView tv_tip;
    @ViewInject(R.id.bt_start)
    private Button bt_start;
    private LessonChild lessonChild;
    /**
     * The default "" means isacsm is never null, so the comparison in intoexam still works when
     * the extra is absent.
     */
    private String isacsm="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xEbs.register(this);
        setToolBarBack();
        lessonChild = (LessonChild) getIntent().getSerializableExtra("datelesson");
        if(getIntent().getStringExtra("isacsm")!=null) isacsm=getIntent().getStringExtra("isacsm");
        // The lesson extra is used immediately for the title and the tip request, so this screen
        // expects it to be present.
        setToolBarTitle(lessonChild.getTestName());
        getOnlineTips();
        bt_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoexam();
                // Finishing after the launch means backing out of the exam does not return to this
                // tip screen.
                finish();
            }
        });
    }

    private void getOnlineTips() {
        BodyBaseNet net=new BodyBaseNet();
        net.comBuild();
        if(!xStr.isEmpty(SpStrings.getUserToken()))
            net.setToken(SpStrings.getUserToken());
        // Tips are fetched per course, using the lesson's online course id as the course number.
        net.setCourseNo(lessonChild.getOnlineCourseId());
        NetReq.getOnlineTips("GETTIP",NetUtils.gen2Str(net));
    }

    private void intoexam() {
        Bundle bundle=new Bundle();
        bundle.putSerializable("datelesson", lessonChild);
        Intent intent;
        // Only "1" opens ACSMOnlineExam; the default "" or any other value opens OnlineExam.
        if(isacsm.equals("1")){
            intent=new Intent(getApplication(), ACSMOnlineExam.class);
        }else{
            intent=new Intent(getApplication(), OnlineExam.class);
        }

        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp rsp) {
        if (xStr.isNull(rsp)) return;
        switch (rsp.getWhat()){
            case "GETTIP":
                Result<String> rs = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<String>>() {});
                // If the reply fails, the tip keeps whatever text the layout gives it.
                if(NetUtils.isSuccess(rs)){
                    tv_tip.setText(rs.getResult());
                }
        }
    }
}
