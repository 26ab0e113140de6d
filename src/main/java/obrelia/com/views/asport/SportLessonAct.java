/*
 * Shows one sport course: its picture, name, collapsible description and an expandable list of
 * chapters. Each chapter holds its videos and then its tests, and a tap opens the item or, if it
 * is locked, explains why. onCreate takes the LessonBean from the "lesson" extra, builds the
 * screen through initData and initView, and asks the server (tag "WHT_SPORTLESSONNEXT") for the
 * item to finish first, kept in lessonnext. Each later onResume reloads the whole course list (tag
 * "WHT_SPORTMLIST"), picks this course out by id and rebuilds the screen from it. Both replies
 * arrive as xNtRsp events in onMessageEvent on the main thread.
 */
package obrelia.com.views.asport;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xImg;
import com.garsazo.lib.util.xStr;

import java.io.Serializable;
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
import obrelia.com.views.onlineeducation.TipExamAct;
import obrelia.com.views.onlineeducation.VideoOnliePage;
import obrelia.com.views.onlineeducation.adapter.ExpandableLislAdapter;
import obrelia.com.views.onlineeducation.bean.LessonBean;
import obrelia.com.views.onlineeducation.bean.LessonChild;
import obrelia.com.views.onlineeducation.bean.LessonListBean;
import obrelia.com.views.onlineeducation.bean.LessonParent;
import obrelia.com.views.onlineeducation.bean.LessonQ;

@ContentView(R.layout.act_lesson)
public class SportLessonAct extends AbActWthBar {


    private List<LessonParent> listparent = new ArrayList<>();
    private List<LessonChild> listchild = new ArrayList<>();
    private ImageView img_head, img_down;
    private TextView tv_cpt, tv_cptnword;
    private ExpandableLislAdapter expandableLislAdapter;
    private ExpandableListView elist_lesson;
    private LessonBean data;
    private LessonQ lessonQ = new LessonQ();
    /**
     * The item the lock dialog opens; stays the empty LessonChild from this initialiser until a
     * successful "WHT_SPORTLESSONNEXT" reply replaces it.
     */
    private LessonChild lessonnext = new LessonChild();
    /**
     * True while the description is expanded; decides which arrow and line limit the next tap on
     * img_down sets.
     */
    private boolean isimageview = false;
    private int ps = -1;
    private Dia_noticeCenter dia_notice, dia_notice1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xEbs.register(this);
        dia_notice = new Dia_noticeCenter(this);
        setToolBarBack();

        // Precondition: the launching intent must carry a LessonBean under "lesson", since
        // initData and getNextInfo use it straight away.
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
        // The server is asked about this course by its id, sent as a string.
        lessonQ.setId("" + data.getId());
        NetReq.getBeforeLockedObjectForTraineeNo("WHT_SPORTLESSONNEXT", NetUtils.gen2Str(lessonQ));
    }

    private void initData() {
        listparent.clear();
        listchild.clear();
        setToolBarTitle(data.getNames());
        initView();
    }

    private boolean isfirst = true;

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has already built the screen from the intent's data, and the first onResume
        // follows it, so only that first call skips the reload; every later resume refetches the
        // list.
        if (isfirst) {
            isfirst = false;
        } else {
            getLesson();
        }

    }

    private void getLesson() {
        lessonQ.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            lessonQ.setToken(SpStrings.getUserToken());
        }
        // Reloads the full course list rather than this course alone; onMessageEvent then finds
        // this course in it by id.
        NetReq.getOnlineSportsNutritionistCourseList("WHT_SPORTMLIST", NetUtils.gen2Str(lessonQ));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp response) {
        if (xStr.isNull(response)) {
            return;
        }
        switch (response.getWhat()) {
            case "WHT_SPORTLESSONNEXT":
                Result<String> rsp = JSON.parseObject(response.getMsg(), new TypeReference<Result<String>>() {
                });
                if (NetUtils.isSuccess(rsp)) {
                    lessonnext = new LessonChild();
                    // The result is itself a JSON string, so it is parsed a second time into a
                    // LessonChild.
                    lessonnext = JSON.parseObject(rsp.getResult(), new TypeReference<LessonChild>() {
                    });
                }
                break;
            case "WHT_SPORTMLIST":
                Result<LessonListBean> rsp2 = JSON.parseObject(response.getMsg(), new TypeReference<Result<LessonListBean>>() {
                });
                if (NetUtils.isSuccess(rsp2)) {
                    // Re-picks this lesson by its id in the reloaded list.
                    String id = "" + data.getId();
                    // If no item matches, data stays the old bean and the screen is rebuilt from
                    // it.
                    for (LessonBean item : rsp2.getResult().getList()) {
                        if (id.equals("" + item.getId())) {
                            data = item;
                            break;
                        }
                    }
                    initData();
                }
                break;
        }
    }

    private void initView() {
        // Chapters come straight from data. Each chapter's list holds all its videos first, then
        // all its tests, and onChildClick relies on that order to tell the two apart.
        listparent = data.getOnlineZhangList();
        for (int i = 0; i < listparent.size(); i++) {
            List<LessonChild> list = new ArrayList<>();
            list.addAll(listparent.get(i).getOnlineVideoInfoList());
            list.addAll(listparent.get(i).getOnlineTestInfoList());
            listparent.get(i).setList(list);
        }

        img_head = (ImageView) findViewById(R.id.img_head);
        xImg.loadImg(data.getDetailPic(), img_head);
        tv_cpt = (TextView) findViewById(R.id.tv_cpt);
        img_down = (ImageView) findViewById(R.id.img_down);
        tv_cptnword = (TextView) findViewById(R.id.tv_cptnword);
        tv_cpt.setText(data.getNames());
        tv_cptnword.setText(data.getDes());

        // Posted so the check runs after layout, when getWidth returns the real width; before
        // layout it is 0 and nearly every description would count as longer than two lines.
        tv_cptnword.post(new Runnable() {
            @Override
            public void run() {
                //在这里获取宽度
                if (isTextView(tv_cptnword)) {//文本是否多于2行
                    img_down.setVisibility(View.VISIBLE);
                } else {
                    img_down.setVisibility(View.GONE);
                }
            }
        });

        img_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isimageview) {
                    img_down.setBackgroundResource(R.mipmap.icon_up);
                    // 10000 lines acts as no limit; 2 restores the collapsed view that
                    // isTextView's two-line test is measured against.
                    tv_cptnword.setMaxLines(10000);
                    isimageview = true;
                } else {
                    img_down.setBackgroundResource(R.mipmap.icon_down);
                    tv_cptnword.setMaxLines(2);
                    isimageview = false;
                }
            }
        });


        elist_lesson = (ExpandableListView) findViewById(R.id.elist_lesson);


        expandableLislAdapter = new ExpandableLislAdapter(listparent, this);
        elist_lesson.setAdapter(expandableLislAdapter);
        //不显示默认样式
        elist_lesson.setGroupIndicator(null);


        //global on group click listener
        //控制父布局的点击事件不能展开
        elist_lesson.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes the tap, so a group with no child list is not expanded;
                // false lets the list expand it as usual.
                if (listparent.get(i).getList() == null) {
                    return true;
                }
                return false;
            }
        });
        //global on child click listener
        elist_lesson.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {

                // Index of the last video in the group's combined list. Example: 3 videos and 2
                // tests give lastid 2, so positions 0–2 open VideoOnliePage and positions 3–4 open
                // TipExamAct.
                int lastid = listparent.get(i).getOnlineVideoInfoList().size() - 1;
                // An isLock of 0 opens the tapped item itself; any other value offers lessonnext
                // instead.
                if (listparent.get(i).getList().get(i1).getIsLock() == 0) {
                    final Bundle bundle = new Bundle();
                    bundle.putSerializable("datelesson", (Serializable) listparent.get(i).getList().get(i1));
                    if (i1 > lastid) {//测试
                        Intent intent = new Intent(getApplication(), TipExamAct.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {//视频
                        Intent intent = new Intent(getApplication(), VideoOnliePage.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    final Bundle bundle = new Bundle();
                    // The dialog's continue action opens lessonnext, not the tapped item.
                    bundle.putSerializable("datelesson", (Serializable) lessonnext);
                    // A type of "1" leads to the video page; any other type, including none, leads
                    // to the exam tip page.
                    if ("1".equals(lessonnext.getType())) {
                        dia_notice.setOnlineVideo(new Dia_noticeCenter.OnlineVideo() {
                            @Override
                            public void clickVideo() {
                                Intent intent = new Intent(getApplication(), VideoOnliePage.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        // The message says the earlier video or test is unfinished, so the next
                        // one can't start; the buttons read continue and next time.
                        dia_notice.showOnlineDialog("您之前的视频或测试还没完成，不能进行下一个。", "1", "继续", "下次");
                    } else {
                        dia_notice.setOnlineExam(new Dia_noticeCenter.OnlineExam() {
                            @Override
                            public void clickExam() {
                                Intent intent = new Intent(getApplication(), TipExamAct.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        dia_notice.showOnlineDialog("您之前的视频或测试还没完成，不能进行下一个。", "2", "继续", "下次");
                    }

                }

                // Always true: the click counts as handled whether the item opened or the dialog
                // showed.
                return true;
            }
        });

    }

    /**
     * Approximates "more than two lines" by comparing the text's width on a single line with twice
     * the content width. Example: a 300 px wide view with no padding gives 600, so a text
     * measuring 700 px returns true and shows img_down.
     */
    private boolean isTextView(TextView tv) {
        TextPaint paint = tv.getPaint();
        float measureText = paint.measureText(tv.getText().toString());
        int maxWidth = (tv.getWidth() - tv.getPaddingRight() - tv.getPaddingLeft()) * 2;
        if (measureText > maxWidth) {
            return true;
        }
        return false;
    }
}
