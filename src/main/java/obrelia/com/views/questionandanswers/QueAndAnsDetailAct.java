/*
 * Shows a question with its teacher answer, rendered as HTML in a web view, and a list of other
 * answers, and lets the user like or unlike any of them. onCreate registers this activity on the
 * event bus and builds the presenter. initView then reads "iid" from the intent and sends the
 * detail and answer-list requests. The presenter reports back through queAndAnsDetail and ansList,
 * which store the responses; the click handlers and addPraise later read and change those stored
 * responses in place. Event-bus messages tagged "praiseDetail" trigger a refetch, and onDestroy
 * unregisters from the bus.
 */
package obrelia.com.views.questionandanswers;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.net.model.NetSet;
import com.garsazo.lib.net.model.PostParam;
import com.garsazo.lib.tool.xTool;
import com.garsazo.lib.util.xDnsty;
import com.garsazo.lib.util.xStr;
import com.garsazo.lib.util.xToa;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import obrelia.com.R;
import obrelia.com.adapter.ques.AnsListAda;
import obrelia.com.base.views.AbBackAct;
import obrelia.com.event.CommonEvent;
import obrelia.com.ipersen.presenter.ansandque.QueAndAnsDetailPIImpl;
import obrelia.com.iview.view.queandans.QueAndAnsDetailVI;
import obrelia.com.model.rsp.ques.AddPraise;
import obrelia.com.model.rsp.ques.AnsList;
import obrelia.com.model.rsp.ques.QueAndAnsDetail;
import obrelia.com.tool.NetStrs;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.custom.NestedScrollWebView;

public class QueAndAnsDetailAct extends AbBackAct
        implements QueAndAnsDetailVI, AnsListAda.ClickItem {

    private Toolbar toolbar;
    private QueAndAnsDetailPIImpl queAndAnsDetailPIImpl;
    private FloatingActionButton fabWrite;
    /**
     * Last detail response; null until queAndAnsDetail runs, which is why the write button ignores
     * taps before then.
     */
    private QueAndAnsDetail queAndAnsDetail;
    /**
     * Last answer-list response; addPraise flips like flags and counts on its items directly.
     */
    private AnsList ansList;

    private TextView tvAllAns, tvMoreAns, tvQuesTile, tvQuesContent, tvTeaName, tvTeaAd;
    private RecyclerView rcvAnsList;
    private AnsListAda ansListAda;
    private NestedScrollWebView wvAnsDetail;
    private TextView tvTeaAns;
    private ImageView ivTeaHead;
    private CardView cvTeaInfo, cvWvDetail;
    private ImageView ivTeaPraise;
    private TextView tvTeaPraiseNum, tvTeaEvaNum;
    /**
     * Set to 0 for a teacher-answer tap and 1 for a list-item tap; -1 until the first tap.
     * addPraise uses it to choose which data a like reply updates.
     */
    private int tagPraise = -1;
    private int pos;
    /**
     * Item whose like button was last tapped; addPraise finds it again in the current list by
     * indexOf.
     */
    private AnsList.ListBean praiseBean;

    /**
     * Shared by the write button, the teacher card and list-item clicks, so a tap on any of them
     * within 2000 ms of the last accepted one is dropped.
     */
    private long lastClickTime;
    /**
     * Question id from the intent; the event-bus refresh reuses it. It stays null when the intent
     * has no extras.
     */
    private String iid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_qanda_detail);

        toolbar = findViewById(R.id.toolbar);
        // Registered here and unregistered in onDestroy, so messageEventBus receives events for
        // the whole life of the activity.
        xEbs.register(this);
        injectBack(this, toolbar);
        setToolTitle("赛普问答");
        // Must exist before initView, because initView sends the first requests through it.
        queAndAnsDetailPIImpl = new QueAndAnsDetailPIImpl(this);
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_no_pic, menu);
        return true;
    }

    private void initView() {
        fabWrite = findViewById(R.id.fab_write);
        tvAllAns = findViewById(R.id.tv_all_ans);
        tvMoreAns = findViewById(R.id.tv_more_ans);
        tvQuesTile = findViewById(R.id.tv_ques_tile);
        tvQuesContent = findViewById(R.id.tv_ques_content);
        tvTeaName = findViewById(R.id.tv_tea_name);
        tvTeaAd = findViewById(R.id.tv_tea_ad);
        rcvAnsList = findViewById(R.id.rcv_ans_list);
        rcvAnsList.setLayoutManager(new LinearLayoutManager(this));

        wvAnsDetail = findViewById(R.id.wv_ans_detail);
        tvTeaAns = findViewById(R.id.tv_tea_ans);
        cvTeaInfo = findViewById(R.id.cv_tea_info);
        cvWvDetail = findViewById(R.id.cv_wv_detail);
        ivTeaPraise = findViewById(R.id.iv_tea_praise);
        tvTeaPraiseNum = findViewById(R.id.tv_tea_praise_num);
        tvTeaEvaNum = findViewById(R.id.tv_tea_eva_num);
        ivTeaHead = findViewById(R.id.iv_tea_head);

        // Without extras no request is sent and the screen keeps its layout defaults.
        if (null != getIntent().getExtras()) {
            iid = getIntent().getExtras().getString("iid");
            // 请求问题详情和回答列表
            queAndAnsDetailPIImpl.getQueAndAnsDetail(genAllQueReqParam(iid));
            // id2 is "-1" here and in the refresh from messageEventBus, so both load the same
            // list.
            queAndAnsDetailPIImpl.getAnsList(ansListParam(iid, "-1"));
        }

        fabWrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new answer needs the question iid taken from the response, so nothing
                // happens until the detail has loaded.
                if (null == queAndAnsDetail) return;
                // Example: the last accepted tap was at 3500 ms and this one comes at 5000 ms; the
                // gap is 1500, which is under 2000, so the tap is ignored.
                if (System.currentTimeMillis() - lastClickTime < 2000) return;
                lastClickTime = System.currentTimeMillis();
                Intent intent = new Intent(QueAndAnsDetailAct.this, AddAnsAct.class);
                Bundle bundle = new Bundle();
                bundle.putString("iid", queAndAnsDetail.getResult().getIid());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        tvMoreAns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full answer list with no extras.
                Intent intent = new Intent(QueAndAnsDetailAct.this, AllAnsListAct.class);
                startActivity(intent);
            }
        });

        // 老师解答点击事件
        cvWvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (System.currentTimeMillis() - lastClickTime < 2000) return;
                lastClickTime = System.currentTimeMillis();
                Intent intent = new Intent(QueAndAnsDetailAct.this, AnsDetailAct.class);
                Bundle bundle = new Bundle();
                // "tea" tells AnsDetailAct that this is the teacher answer; itemClick sends "stu"
                // for list answers.
                bundle.putString("tag", "tea");
                bundle.putString("iid", queAndAnsDetail.getResult().getEmpA().getIid());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // 老师解答赞
        ivTeaPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the request so the reply is applied to the teacher answer and not to
                // a list item. If isL is neither "1" nor "-1", no request is sent.
                tagPraise = 0;
                if (null != queAndAnsDetail) {
                    if (queAndAnsDetail.getResult().getEmpA().getIsL().equals("1")) {
                        queAndAnsDetailPIImpl.addPraise(addPraise(queAndAnsDetail.getResult().getEmpA().getIid(), "D"));
                    } else if (queAndAnsDetail.getResult().getEmpA().getIsL().equals("-1")) {
                        queAndAnsDetailPIImpl.addPraise(addPraise(queAndAnsDetail.getResult().getEmpA().getIid(), "A"));
                    }
                }
            }
        });
    }

    /**
     * 赞或取消赞
     */
    private NetSet addPraise(String id, String opKbn) {
        // Judging by how addPraise handles a successful reply, "D" removes a like from a liked
        // answer (the count goes down) and "A" adds one (the count goes up).
        NetSet set = new NetSet(NetStrs.REQ.LIKEA);
        set.defaultSet(this);

        // The token is attached only when one is stored, so requests without a login go out
        // without it; the two other request builders follow the same pattern.
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            set.getPostParam().add(new PostParam("token", SpStrings.getUserToken()));
        }

        set.getPostParam().add(new PostParam("id", id));
        set.getPostParam().add(new PostParam("opKbn", opKbn));
        return set;
    }

    /**
     * 问题详情参数
     */
    private NetSet genAllQueReqParam(String iid) {
        NetSet set = new NetSet(NetStrs.REQ.GETQ);
        set.defaultSet(getApplicationContext());

        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            set.getPostParam().add(new PostParam("token", SpStrings.getUserToken()));
        }

        set.getPostParam().add(new PostParam("id", iid));
        return set;
    }

    /**
     * id is the question id; id2 is passed through unchanged.
     */
    private NetSet ansListParam(String id, String id2) {
        NetSet set = new NetSet(NetStrs.REQ.GETAS);
        set.defaultSet(getApplicationContext());

        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            set.getPostParam().add(new PostParam("token", SpStrings.getUserToken()));
        }

        set.getPostParam().add(new PostParam("id", id));
        set.getPostParam().add(new PostParam("id2", id2));
        return set;
    }

    /**
     * 问题详情
     */
    @Override
    public void queAndAnsDetail(QueAndAnsDetail queAndAnsDetail) {
        // Stored before updatePraise, which reads this field rather than the parameter.
        this.queAndAnsDetail = queAndAnsDetail;
        // The teacher views are made visible only when a teacher answer exists; otherwise they
        // keep the visibility set in the layout.
        if (null != queAndAnsDetail.getResult().getEmpA()) {
            tvTeaAns.setVisibility(View.VISIBLE);
            cvTeaInfo.setVisibility(View.VISIBLE);
            cvWvDetail.setVisibility(View.VISIBLE);
        }
        updatePraise();
        tvQuesTile.setText(queAndAnsDetail.getResult().getItitle());
        tvQuesContent.setText(queAndAnsDetail.getResult().getIinfo());
        if (null != queAndAnsDetail.getResult().getEmpA()) {
            tvTeaEvaNum.setText(queAndAnsDetail.getResult().getEmpA().getCt_e());
            tvTeaName.setText(queAndAnsDetail.getResult().getEmpA().getIuser().getUname());
            tvTeaAd.setText(queAndAnsDetail.getResult().getEmpA().getIuser().getUtitle());
            xTool.INSTANCE.loadCircleImage(ivTeaHead, queAndAnsDetail.getResult().getEmpA().getIuser().getUheadImg());
            initWebview(queAndAnsDetail);
        }
    }

    /**
     * isL "1" shows the liked icon and "-1" the unliked icon; any other value leaves the icon as
     * it is. The count text is shown exactly as received.
     */
    private void updatePraise() {
        if (null != queAndAnsDetail.getResult().getEmpA()) {
            if (queAndAnsDetail.getResult().getEmpA().getIsL().equals("1")) {
                ivTeaPraise.setBackgroundResource(R.mipmap.is_praise);
            } else if (queAndAnsDetail.getResult().getEmpA().getIsL().equals("-1")) {
                ivTeaPraise.setBackgroundResource(R.mipmap.not_praise);
            }
            tvTeaPraiseNum.setText(queAndAnsDetail.getResult().getEmpA().getCt_l());
        }
    }

    private void initWebview(QueAndAnsDetail queAndAnsDetail) {
        wvAnsDetail.setBackgroundColor(Color.parseColor("#595556"));
        // The teacher answer's HTML is loaded as given, with no base URL and no history URL.
        wvAnsDetail.loadDataWithBaseURL(null, queAndAnsDetail.getResult().getEmpA().getIinfo(), "text/html", "UTF-8", null);
    }

    /**
     * 处理文章图文
     */
    private String getNewContent(String htmltext) {
        // Converts 15 dp to pixels; the result is used as the font size for p, span and strong
        // elements, so text scales with screen density.
        final int width = xDnsty.dip2px(getApplicationContext(), 15);
        Document doc = Jsoup.parse(htmltext);
        Elements imgs = doc.getElementsByTag("img");
        for (Element img : imgs) {
            // Centres each image as a block and sizes it to 94% of the width, with height
            // following the aspect ratio.
            img.attr("style", "margin:0 auto;display:block;");
            img.attr("width", "94%").attr("height", "auto");
        }
        Elements p = doc.getElementsByTag("p");
        for (Element pTag : p) {
            // Any existing style attribute on these tags is replaced outright, not merged.
            pTag.attr("style", "font-size:" + width + "px;color:#6b6f71;display:block;line-height:1.5;");
        }

        Elements span = doc.getElementsByTag("span");
        for (Element spanTag : span) {
            spanTag.attr("style", "font-size:" + width + "px;color:#6b6f71;display:inline-block;line-height:1.5;");
        }

        Elements strong = doc.getElementsByTag("strong");
        for (Element strongTag : strong) {
            strongTag.attr("style", "font-size:" + width + "px;color:#6b6f71;display:inline-block;line-height:1.5;");
        }
        // Jsoup serializes a full document, adding html, head and body wrappers if the input
        // lacked them.
        return doc.toString();
    }

    @Override
    public void ansList(AnsList ansList) {
        this.ansList = ansList;
        // The "all answers" header is hidden when the list is null or empty; INVISIBLE keeps its
        // space in the layout.
        if (null != ansList.getList()) {
            if (ansList.getList().size() == 0) {
                tvAllAns.setVisibility(View.INVISIBLE);
            } else {
                tvAllAns.setVisibility(View.VISIBLE);
            }
        } else {
            tvAllAns.setVisibility(View.INVISIBLE);
        }

        // The adapter is created on the first reply and reused after that, so a refresh only swaps
        // its data.
        if (null == ansListAda) {
            ansListAda = new AnsListAda(this, R.layout.item_ans_list, ansList.getList());
            rcvAnsList.setAdapter(ansListAda);
        } else {
            ansListAda.replaceData(ansList.getList());
            ansListAda.notifyDataSetChanged();
        }
    }

    @Override
    public void addPraise(AddPraise addPraise) {
        // A rspCode of "0" counts as success. On success the stored flag flips and the count moves
        // by one; for example, isL "1" with Ct_l "12" becomes "-1" and "11". Integer.parseInt
        // throws if Ct_l is not numeric.
        if (tagPraise == 0) {
            if (addPraise.getRspCode().equals("0")) {
                if (queAndAnsDetail.getResult().getEmpA().getIsL().equals("1")) {
                    queAndAnsDetail.getResult().getEmpA().setIsL("-1");
                    int nums = Integer.parseInt(queAndAnsDetail.getResult().getEmpA().getCt_l());
                    queAndAnsDetail.getResult().getEmpA().setCt_l("" + (nums - 1));
                } else if (queAndAnsDetail.getResult().getEmpA().getIsL().equals("-1")) {
                    queAndAnsDetail.getResult().getEmpA().setIsL("1");
                    int nums = Integer.parseInt(queAndAnsDetail.getResult().getEmpA().getCt_l());
                    queAndAnsDetail.getResult().getEmpA().setCt_l("" + (nums + 1));
                }
                // The icon and count are redrawn from the changed stored detail, not refetched.
                updatePraise();
            } else {
                xToa.show("操作失败！");
            }
        } else if (tagPraise == 1) {
            if (addPraise.getRspCode().equals("0")) {
                // pos is looked up again from the tapped item when the reply arrives. If a refresh
                // replaced the list in between, the item is not found and the reply is ignored.
                pos = ansList.getList().indexOf(praiseBean);
                if (pos < 0) return;
                // The same flip as for the teacher answer, applied to the list item so the adapter
                // shows the new state.
                if (ansList.getList().get(pos).getIsL().equals("1")) {
                    ansList.getList().get(pos).setIsL("-1");
                    int nums = Integer.parseInt(ansList.getList().get(pos).getCt_l());
                    ansList.getList().get(pos).setCt_l("" + (nums - 1));
                } else if (ansList.getList().get(pos).getIsL().equals("-1")) {
                    ansList.getList().get(pos).setIsL("1");
                    int nums = Integer.parseInt(ansList.getList().get(pos).getCt_l());
                    ansList.getList().get(pos).setCt_l("" + (nums + 1));
                }
                // The same list is handed back, and the full notify redraws every row, including
                // the changed count.
                ansListAda.replaceData(ansList.getList());
                ansListAda.notifyDataSetChanged();
            } else {
                xToa.show("操作失败！");
            }
        }
    }

    @Override
    public void itemClick(String sid) {
        // Uses the same debounce as the write button and the teacher card.
        if (System.currentTimeMillis() - lastClickTime < 2000) return;
        lastClickTime = System.currentTimeMillis();
        Intent intent = new Intent(QueAndAnsDetailAct.this, AnsDetailAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("tag", "stu");
        bundle.putString("iid", sid);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void itemPraiseClick(AnsList.ListBean bean, int position) {
        // These three fields record the tap for the asynchronous reply. Unlike the teacher branch,
        // any isL other than "1" sends "A".
        tagPraise = 1;
        pos = position;
        praiseBean = bean;
        if (bean.getIsL().equals("1")) {
            queAndAnsDetailPIImpl.addPraise(addPraise(bean.getIid(), "D"));
        } else {
            queAndAnsDetailPIImpl.addPraise(addPraise(bean.getIid(), "A"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(CommonEvent event) {
        if (xStr.isNull(event)) return;
        // "praiseDetail" events refresh one part of the screen: "tea" refetches the question
        // detail and "stu" refetches the answer list. The cast assumes obj1 holds a String.
        if (event.getPos().equals("praiseDetail")) {
            if (((String) event.getObj1()).equals("tea")) {
                queAndAnsDetailPIImpl.getQueAndAnsDetail(genAllQueReqParam(iid));
            } else if (((String) event.getObj1()).equals("stu")) {
                queAndAnsDetailPIImpl.getAnsList(ansListParam(iid, "-1"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops bus events from reaching a destroyed activity.
        super.onDestroy();
        xEbs.unRegister(this);
    }
}
