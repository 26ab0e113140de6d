/*
 * Shows one online course: a header image, the title, a description that can be expanded, and an
 * expandable list of chapters whose children are videos followed by tests. Two requests share
 * lessonQ: WHT_LESSONLIST fetches the course, and WHT_LESSONLISTNEXT fetches the item the user
 * should continue with. Replies arrive on the main thread through the EventBus subscriber, which
 * tells them apart by their "what" tag. A course reply replaces data and rebuilds the screen. A
 * next-item reply fills lessonnext, which is offered when a locked child is tapped. The "lesson"
 * intent extra must be present, since both requests read data.getId().
 */
package obrelia.com.views.onlineeducation;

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
import com.garsazo.lib.util.xStr;
import com.bumptech.glide.Glide;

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
import obrelia.com.views.onlineeducation.adapter.ExpandableLislAdapter;
import obrelia.com.views.onlineeducation.bean.LessonBean;
import obrelia.com.views.onlineeducation.bean.LessonChild;
import obrelia.com.views.onlineeducation.bean.LessonListBean;
import obrelia.com.views.onlineeducation.bean.LessonParent;
import obrelia.com.views.onlineeducation.bean.LessonQ;

@ContentView(R.layout.act_lesson)
public class LessonAct extends AbActWthBar{
    /**
     * Starts as the intent's LessonBean and is replaced by each successful course reply; both
     * requests take their id from it.
     */
    private LessonBean data;
    private ImageView img_head;
    private TextView tv_cpt;
    private TextView tv_cptnword;

    private ImageView img_down;
    private ExpandableListView elist_lesson;
    private ExpandableLislAdapter expandableLislAdapter;
    private List<LessonParent> listparent = new ArrayList<>();
    private List<LessonChild> listchild = new ArrayList<>();
    /**
     * One request object reused by both requests; comBuild and the setters rewrite it before each
     * send.
     */
    private LessonQ lessonQ = new LessonQ();
    private Dia_noticeCenter dia_notice;
    /**
     * True while the description is expanded.
     */
    private boolean isimageview = false;
    private String id;
    private int selectedPosition = -1;
    private boolean isfirst = true;
    /**
     * The next item named by the server. Its type stays null until that reply arrives, and until
     * then a tap on a locked child does nothing.
     */
    private LessonChild lessonnext = new LessonChild();
    private Dia_noticeCenter dia_notice1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the requests below lets their replies reach onMessageEvent.
        xEbs.register(this);
        dia_notice = new Dia_noticeCenter(this);
        setToolBarBack();
        data = (LessonBean) getIntent().getSerializableExtra("lesson");
        selectedPosition = getIntent().getIntExtra("ps",-1);
        id = getIntent().getStringExtra("id");

        // onResume calls getLesson again right after this, so the course is fetched again each
        // time the screen comes back to the front.
        getLesson();
        getNextInfo();

    }




    /**
     * 获取下一个阶段的信息
     */
    private void getNextInfo() {
        lessonQ.comBuild();
        // The token is set only when a non-empty one is stored.
        if (!xStr.isEmpty(SpStrings.getUserToken()))
            lessonQ.setToken(SpStrings.getUserToken());
        lessonQ.setId(data.getId() + "");

        NetReq.getBeforeLockedObjectForTraineeNo("WHT_LESSONLISTNEXT", NetUtils.gen2Str(lessonQ));
    }

    //刷新页面
    private void initData() {
        // Clears the old lists before the rebuild; initView then swaps listparent for the new
        // course's chapter list.
        listparent.clear();
        listchild.clear();
        setToolBarTitle(data.getNames());
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLesson();
    }

    private void getLesson() {
        lessonQ.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken()))
            lessonQ.setToken(SpStrings.getUserToken());
        lessonQ.setId(data.getId() + "");

        NetReq.getOnlineCourse("WHT_LESSONLIST", NetUtils.gen2Str(lessonQ));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp netResponse) {
        // A null event is ignored.
        if (xStr.isNull(netResponse)) return;
        switch (netResponse.getWhat()) {
            case "WHT_LESSONLIST":
                Result<LessonListBean> result = JSON.parseObject(netResponse.getMsg(), new TypeReference<Result<LessonListBean>>() {
                });
                if (NetUtils.isSuccess(result)) {
                    data = new LessonBean();
                    // The new LessonBean is replaced at once by the course info from the reply,
                    // and the screen is then rebuilt from it.
                    data = result.getResult().getOnlineCourseInfo();
                    initData();
                }
                break;
            case "WHT_LESSONLISTNEXT":
                // The payload is a JSON string, so its result is parsed a second time into a
                // LessonChild.
                Result<String> string = JSON.parseObject(netResponse.getMsg(), new TypeReference<Result<String>>() {
                });
                if (NetUtils.isSuccess(string)) {
                    lessonnext = new LessonChild();
                    lessonnext = JSON.parseObject(string.getResult(), new TypeReference<LessonChild>() {
                    });
                }
                break;
            default:
                break;
        }
    }


    private void initView() {
        // Each chapter's child list holds its videos first, then its tests. For example, 3 videos
        // and 2 tests give videos at positions 0–2 and tests at 3–4.
        listparent = data.getOnlineZhangList();
        for (int i = 0; i < listparent.size(); i++) {
            List<LessonChild> list = new ArrayList<>();
            list.addAll(listparent.get(i).getOnlineVideoInfoList());
            list.addAll(listparent.get(i).getOnlineTestInfoList());
            listparent.get(i).setList(list);
        }


        img_head = (ImageView) findViewById(R.id.img_head);
        Glide.with(this).load(data.getDetailPic()).into(img_head);
        tv_cpt = (TextView) findViewById(R.id.tv_cpt);
        img_down = (ImageView) findViewById(R.id.img_down);
        tv_cptnword = (TextView) findViewById(R.id.tv_cptnword);

        tv_cpt.setText(data.getNames());
        tv_cptnword.setText(data.getDes());

        // Posting waits until layout, so the TextView's width is measured when isTextView reads
        // it.
        tv_cptnword.post(new Runnable() {
            @Override
            public void run() {
                if (isTextView(tv_cptnword)) {
                    img_down.setVisibility(View.VISIBLE);
                } else {
                    img_down.setVisibility(View.GONE);
                }
            }
        });


        img_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between effectively unlimited lines (10000) and 2 lines, swapping the
                // arrow icon to match.
                if (!isimageview) {
                    img_down.setBackgroundResource(R.mipmap.icon_up);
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
        expandableLislAdapter = new ExpandableLislAdapter(listparent, LessonAct.this);
        elist_lesson.setAdapter(expandableLislAdapter);
        //去掉列表自带的箭头
        elist_lesson.setGroupIndicator(null);

        elist_lesson.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Returning true consumes the click so a chapter with no child list does not
                // expand; false keeps the default expand behaviour.
                if (listparent.get(groupPosition).getList() == null) {
                    return true;
                } else {
                    return false;
                }
            }
        });


        elist_lesson.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, final int childPosition, long id) {

                // Index of the chapter's last video; any child after it is a test. With 3 videos
                // this is 2, so child 3 opens TipExamAct.
                int testpatiotion = listparent.get(groupPosition).getOnlineVideoInfoList().size() - 1;
                    // An isLock of 0 opens the tapped item directly and passes it as "datelesson".
                    if (listparent.get(groupPosition).getList().get(childPosition).getIsLock() == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("datelesson", (Serializable) listparent.get(groupPosition).getList().get(childPosition));
                        if (childPosition > testpatiotion) {
                            Intent intent = new Intent(getApplication(), TipExamAct.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getApplication(), VideoOnliePage.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else if (lessonnext.getType() != null) {
                        final Bundle bundle = new Bundle();
                        bundle.putSerializable("datelesson", (Serializable) lessonnext);
                        if (lessonnext.getType().equals("1")) {
                            dia_notice.setOnlineVideo(new Dia_noticeCenter.OnlineVideo() {
                                @Override
                                public void clickVideo() {
                                    Intent intent = new Intent(getApplication(), VideoOnliePage.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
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


                // Every child click is reported as handled.
                return true;
            }
        });
    }


    /**
     * Measures the whole text on a single line and compares it with twice the content width, to
     * tell whether it overflows two lines. For example, width 500 with padding 20 and 20 gives
     * 920; text measuring 1000 px returns true, so the arrow is shown.
     */
    private boolean isTextView(TextView tv) {
        TextPaint paint = tv.getPaint();
        float nTextLength = paint.measureText(tv.getText().toString());
        int nMaxWidth = (tv.getWidth() - tv.getPaddingRight() - tv.getPaddingLeft()) * 2;
        return nTextLength > nMaxWidth;
    }


}
