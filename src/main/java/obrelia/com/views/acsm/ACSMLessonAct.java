/*
 * Shows one ACSM course: a header image, the title, a two-line description that can be expanded,
 * and an expandable list of chapters. Each chapter's children are its videos followed by its
 * tests. The lesson and its list position come from the intent extras set by ACSMFrag, and
 * initData rebuilds the screen from the current data. onCreate sends a "next lesson" request.
 * Every resume after the first resends the course list request, whose response replaces data with
 * the entry at the stored position and rebuilds the screen. Tapping any child opens TipExamAct
 * flagged as an ACSM entry.
 */
package obrelia.com.views.acsm;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xStr;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.rsp.Result;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.Dia_noticeCenter;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.acsm.adpter.ACSMExpandableListAda;
import obrelia.com.views.onlineeducation.TipExamAct;
import obrelia.com.views.onlineeducation.bean.LessonBean;
import obrelia.com.views.onlineeducation.bean.LessonChild;
import obrelia.com.views.onlineeducation.bean.LessonListBean;
import obrelia.com.views.onlineeducation.bean.LessonParent;
import obrelia.com.views.onlineeducation.bean.LessonQ;

@ContentView(R.layout.act_lesson)
public class ACSMLessonAct extends AbActWthBar {
    private LessonBean data;


    private List<LessonParent> listparent = new ArrayList<>();
    private List<LessonChild> listchild = new ArrayList<>();

    private ExpandableListView elist_lesson;
    private ACSMExpandableListAda expandableLislAdapter;


    private LessonQ lessonQ = new LessonQ();
    private LessonChild lessonnext = new LessonChild();

    private TextView tv_cpt;
    private ImageView img_down;
    private ImageView img_head;
    private TextView tv_cptnword;
    private Dia_noticeCenter dia_notice;
    private Dia_noticeCenter dia_notice1;

    private boolean isimageview = false;//false是收起true是展开

    /**
     * Stays -1 when the intent carries no "ps" extra.
     */
    private int ps = -1;
    /**
     * The first onResume comes right after onCreate, which already has data from the intent, so
     * only later resumes (for example, returning from TipExamAct) reload the list.
     */
    private boolean isfirst = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xEbs.register(this);

        dia_notice = new Dia_noticeCenter(this);
        setToolBarBack();
        data = (LessonBean) getIntent().getSerializableExtra("lesson");
        ps = getIntent().getIntExtra("ps", -1);
        initData();
        getNextInfo();
    }

    private void getNextInfo() {
        lessonQ.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            lessonQ.setToken(SpStrings.getUserToken());
        }
        NetReq.getNextLessonInfo
                ("WHT_LESSONLISTNEXT", NetUtils.gen2Str(lessonQ));

    }

    private void initData() {

        listparent.clear();
        listchild.clear();
        setToolBarTitle(data.getNames());
        initView();

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (isfirst) {
            isfirst = false;
        } else {
            getLesson();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void getLesson() {
        lessonQ.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            lessonQ.setToken(SpStrings.getUserToken());
        }
        NetReq.getOnlineACSMCourseList
                ("WHT_ACSMLESSONLIST",
                        NetUtils.gen2Str(lessonQ));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp rsp) {
        Result result;
        if (xStr.isNull(rsp)) {
            return;
        }
        switch (rsp.getWhat()) {
            case "WHT_LESSONLISTNEXT":
                result = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<String>>() {
                });
                if (NetUtils.isSuccess(result)) {
                    lessonnext = new LessonChild();
                    // The result field is itself a JSON string, so it is parsed a second time into
                    // a LessonChild.
                    lessonnext = JSON.parseObject((String) result.getResult(), new TypeReference<LessonChild>() {
                    });

                }
                break;
            case "WHT_ACSMLESSONLIST":
                result = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<LessonListBean>>() {
                });
                if (NetUtils.isSuccess(result)) {
                    data = new LessonBean();
                    // The stored position picks the same lesson from the reloaded list, which
                    // relies on the list order matching the one ACSMFrag showed.
                    data = ((LessonListBean) result.getResult()).getList().get(ps);
                    initData();
                }
                break;
        }
    }

    private void initView() {
        // listparent now refers to the data's own chapter list, so setList below writes onto those
        // chapter objects.
        listparent = data.getOnlineZhangList();
        // Videos come first, then tests. For example, 3 videos and 2 tests give children 0 to 2 as
        // videos and 3 to 4 as tests.
        for (int i = 0; i < listparent.size(); i++) {
            List<LessonChild> templist = new ArrayList<>();
            templist.addAll(listparent.get(i).getOnlineVideoInfoList());
            templist.addAll(listparent.get(i).getOnlineTestInfoList());
            listparent.get(i).setList(templist);
        }
        img_head = findViewById(R.id.img_head);
        Glide.with(this).load(data.getDetailPic()).into(img_head);

        tv_cpt = findViewById(R.id.tv_cpt);
        img_down = findViewById(R.id.img_down);
        tv_cptnword = findViewById(R.id.tv_cptnword);

        tv_cpt.setText(data.getNames());

        tv_cptnword.setText(data.getDes());
        // Posting defers the check until after layout; before layout getWidth returns 0, and
        // isTextView would treat any non-empty text as long.
        tv_cptnword.post(new Runnable() {
            @Override
            public void run() {
                //如果文本超过两行
                if (isTextView(tv_cptnword)) {

                    //显示伸展按钮
                    img_down.setVisibility(View.VISIBLE);
                } else {

                    //隐藏伸展按钮
                    img_down.setVisibility(View.GONE);
                }
            }
        });
        //点击展开折叠
        img_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isimageview) {
                    img_down.setBackgroundResource(R.mipmap.icon_up);
                    // A limit this large lets the whole description show when expanded.
                    tv_cptnword.setMaxLines(10000);
                    isimageview = true;
                } else {
                    img_down.setBackgroundResource(R.mipmap.icon_down);
                    tv_cptnword.setMaxLines(2);
                    isimageview = false;
                }

            }
        });

        elist_lesson = findViewById(R.id.elist_lesson);
        expandableLislAdapter = new ACSMExpandableListAda(listparent, this);
        elist_lesson.setAdapter(expandableLislAdapter);
        // Passing null removes the default expand arrow from the groups.
        elist_lesson.setGroupIndicator(null);
        // Returning true consumes the click, so a chapter whose combined list is null never
        // expands.
        elist_lesson.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //返回true表示不能展开ExpandableListView
                return listparent.get(groupPosition).getList() == null;
            }
        });
        elist_lesson.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                listparent.get(groupPosition).getOnlineVideoInfoList().size();
                    Bundle bundle = new Bundle();
                    // The child comes from the combined list, so video and test entries both open
                    // TipExamAct.
                    bundle.putSerializable("datelesson", listparent.get(groupPosition).getList().get(childPosition));
                    Intent intent = new Intent(getApplication(), TipExamAct.class);
                    intent.putExtra("isacsm","1");//标识是ACSM课程测试入口
                    intent.putExtra("courseNo",listparent.get(groupPosition).getOnlineCourseId());//传入couseno
                    intent.putExtras(bundle);
                    startActivity(intent);
                return true;
            }
        });

    }

    /**
     * Compares the text's width, measured as one unbroken line, with twice the usable width. For
     * example, with 300px of usable width a 650px text gives 650 > 600, so the expand button
     * shows.
     */
    private boolean isTextView(TextView textView) {

        String text = textView.getText().toString();

        Paint paint = textView.getPaint();

        float textLength = paint.measureText(text);//文本长度

        float viewLength = textView.getWidth() -
                textView.getPaddingRight() - textView.getPaddingLeft();//控件长度

        return textLength > viewLength * 2;
    }


}
