/*
 * Shows a paged list of questions with answers in a pull-to-refresh RecyclerView, fetched through
 * a presenter, and lets the user like or unlike an entry, open its detail screen or, in one mode,
 * start writing a new question. mTag picks the list: 1, 2 and 3 send the flag "0", "1" and "2",
 * and only 3 shows the write button. Loading starts at page 1 through reset, and the same steps
 * run on pull-to-refresh or on an "updateQuesFra" event. Each page reply is appended to
 * listBeanList and advances id. The shared hasMorePages flag stops load-more requests once a page
 * holds fewer than 20 items.
 */
package obrelia.com.views.questionandanswers;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.net.model.NetSet;
import com.garsazo.lib.net.model.PostParam;
import com.garsazo.lib.util.xStr;
import com.garsazo.lib.util.xToa;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obrelia.com.R;
import obrelia.com.adapter.ques.QuesHomePageAd;
import obrelia.com.base.views.AbFrag;
import obrelia.com.event.CommonEvent;
import obrelia.com.ipersen.presenter.ansandque.AllQueAndAnsPIImpl;
import obrelia.com.iview.view.queandans.AllQuesListVI;
import obrelia.com.model.rsp.ques.AddPraise;
import obrelia.com.model.rsp.ques.QueList;
import obrelia.com.tool.NetStrs;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.SpStrings;

public class QuesFra extends AbFrag implements AllQuesListVI,QuesHomePageAd.ClickItem ,SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {
    View mRootView;
    private FloatingActionButton fabWrite;
    /**
     * Selects the list mode read by updateView and getAllQueList; with any value other than 1, 2
     * or 3, updateView sends no request.
     */
    int mTag=-1;
    private RecyclerView rvQueAndAns;
    private AllQueAndAnsPIImpl allQueAndAnsPIImpl;
    private QuesHomePageAd quesHomePageAda;
    /**
     * Page number sent as the id parameter; it starts at 1, and appendPage increments it only when
     * a reply holds at least one item.
     */
    private int id=1;
    /**
     * Row index saved by itemPraiseClick and read by addPraise when the like reply arrives; a
     * second like tapped before the first reply returns overwrites it.
     */
    private int pos;
    private List<QueList.ListBean> listBeanList = new ArrayList<>();
    /**
     * Time of the last accepted click, shared by the write button and item clicks, so any second
     * click within 2000 ms of it is ignored.
     */
    private long lastClickTime;
    /**
     * 只创建一次
     */
    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in mRootView, so a later view creation returns the same view,
        // and the event bus registration and initView run only the first time.
        if (mRootView == null) {
            Logger.e("mRootView is null");
            mRootView = inflater.inflate(R.layout.fg_ques, container, false);
            // Registered here and unregistered in onDestroy, so messageEventBus keeps receiving
            // events until the fragment is destroyed.
            xEbs.register(this);
            initView(mRootView);
        }else {
            Logger.e("mRootView is not null");
        }
        return mRootView;
    }

    private SwipeRefreshLayout abSwipeFresh;
    @SuppressLint("RestrictedApi")
    private void initView(View view) {
        rvQueAndAns = view.findViewById(R.id.rv_que_and_ans);
        fabWrite = view.findViewById(R.id.fab_write);
        abSwipeFresh = view.findViewById(R.id.ab_swipe_fresh);
        abSwipeFresh.setColorSchemeResources(R.color.colorAccent);
        abSwipeFresh.setProgressBackgroundColorSchemeResource(R.color.colorPrimary);
        // The adapter is built on listBeanList itself and gets this fragment as the handler for
        // itemClick and itemPraiseClick.
        quesHomePageAda = new QuesHomePageAd(this, R.layout.item_que_and_ans, listBeanList);
        rvQueAndAns.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerUtil.setRefreshLoadNoAni(abSwipeFresh, rvQueAndAns, quesHomePageAda);
        // The presenter must exist before reset, since reset ends in updateView, which calls it.
        allQueAndAnsPIImpl = new AllQueAndAnsPIImpl(this);
        abSwipeFresh.setRefreshing(false);
        abSwipeFresh.setOnRefreshListener(this);
        quesHomePageAda.setOnLoadMoreListener(this);
        reset();
    }

    /**
     * Delivered on the main thread, so reset may touch the list and views directly; an event whose
     * pos is "updateQuesFra" reloads from page 1, and any other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(CommonEvent commonEvent){
        if (xStr.isNull(commonEvent)) {
            return;
        } else {
          if (commonEvent.getPos().equals("updateQuesFra")){
              reset();
          }
        }
    }

    /**
     * True while more pages may exist. appendPage clears it on a short page; after that, load-more
     * calls are ignored until a refresh or reset.
     */
    private boolean hasMorePages=true;
    /**
     * The list is cleared before page 1 is asked for, because appendPage appends.
     */
    private void reset() {
        hasMorePages=true;
        id=1;
        listBeanList.clear();
        updateView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    /**
     * Builds the request for one page: the token is added only when a non-empty one is stored, id
     * carries the page number as text, and id2 carries the list flag chosen by updateView.
     */
    private NetSet genAllQueReqParam(String pageId,String flag) {
        NetSet set = new NetSet(NetStrs.REQ.GETQS);
        set.defaultSet(getActivity());
        if (!xStr.isEmpty(SpStrings.getUserToken())){
            set.getPostParam().add(new PostParam("token",SpStrings.getUserToken()));
        }
        set.getPostParam().add(new PostParam("id",pageId));
        set.getPostParam().add(new PostParam("id2",flag));
        return set;
    }
    @SuppressLint("RestrictedApi")
    private void updateView() {

        // Each mode sends the current page id with its own flag; mode 3 also sets the write
        // button's click listener again on every load.
        if (mTag==1){
            allQueAndAnsPIImpl.getAllQueAndAns(genAllQueReqParam(id+"","0"));
            fabWrite.setVisibility(View.INVISIBLE);
        }else if (mTag==2){
            allQueAndAnsPIImpl.getAllQueAndAns(genAllQueReqParam(id+"","1"));
            fabWrite.setVisibility(View.INVISIBLE);
        }else if (mTag==3){
            allQueAndAnsPIImpl.getAllQueAndAns(genAllQueReqParam(id+"","2"));
            fabWrite.setVisibility(View.VISIBLE);
            fabWrite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (System.currentTimeMillis() - lastClickTime < 2000) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    startActivity(new Intent(getActivity(),AddQueAct.class));
                }
            });
        }
        // Replaced on each call; returning false lets the touch still reach the list for scrolling
        // and refresh.
        rvQueAndAns.setOnTouchListener(new View.OnTouchListener() {//列表为空时触摸刷新适配器
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (listBeanList.size()==0){
                    quesHomePageAda.notifyDataSetChanged();
                }
                return false;
            }
        });
    }


    /**
     * Builds the like request for one entry: the token when stored, the entry id, and opKbn, which
     * itemPraiseClick sets to "D" for an entry already liked and "A" otherwise.
     */
    private NetSet addPraise(String id,String opKbn) {
        NetSet set = new NetSet(NetStrs.REQ.LIKEQ);
        set.defaultSet(getActivity());
        if (!xStr.isEmpty(SpStrings.getUserToken())){
            set.getPostParam().add(new PostParam("token",SpStrings.getUserToken()));
        }
        set.getPostParam().add(new PostParam("id",id));
        set.getPostParam().add(new PostParam("opKbn",opKbn));
        return set;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void getAllQueList(QueList queList) {
      // The reply is appended first, so setNewData receives every page loaded so far.
      appendPage(queList);
      if (mTag==1){
            quesHomePageAda.setNewData(listBeanList);
            // Once appendPage has seen a short or empty page, the adapter's load-more is completed
            // and marked as ended.
            if (!hasMorePages){
                quesHomePageAda.loadMoreComplete();
                quesHomePageAda.loadMoreEnd();
            }
        }else if (mTag==2){
            quesHomePageAda.setNewData(listBeanList);
            if (!hasMorePages){
                quesHomePageAda.loadMoreComplete();
                quesHomePageAda.loadMoreEnd();
            }
        }else if (mTag==3){
            quesHomePageAda.setNewData(listBeanList);
            if (!hasMorePages){
                quesHomePageAda.loadMoreComplete();
                quesHomePageAda.loadMoreEnd();
            }
        }
    }

    @Override
    public void addPraise(AddPraise addPraise) {
        // Only reply code "0" changes the row at pos, which flips between "1" and "-1" while ct_l,
        // a count kept as text, follows it. A row with isL "1" and ct_l "5" becomes "-1" and "4";
        // one with "-1" and "5" becomes "1" and "6". Any other isL value leaves the row unchanged.
        if (addPraise.getRspCode().equals("0")){

            if (listBeanList.get(pos).getIsL().equals("1")) {
                listBeanList.get(pos).setIsL("-1");
                int i = Integer.parseInt(listBeanList.get(pos).getCt_l());
                listBeanList.get(pos).setCt_l("" + (i-1));
            }else if (listBeanList.get(pos).getIsL().equals("-1")){
                xToa.show("点赞成功！");
                listBeanList.get(pos).setIsL("1");
                int i = Integer.parseInt(listBeanList.get(pos).getCt_l());
                listBeanList.get(pos).setCt_l("" + (i+1));
            }
            quesHomePageAda.replaceData(listBeanList);
            quesHomePageAda.notifyDataSetChanged();
        }else {
            xToa.show("操作失败！");
        }
    }

    private void appendPage(QueList queList) {
        // A page of 20 items keeps hasMorePages true and moves id from 1 to 2; a page of 7 is
        // added but clears the flag; an empty or missing list clears the flag and leaves id
        // unchanged.
        if (queList.getList() == null || queList.getList().size() < 20) {
            hasMorePages = false;//如果不够一页,显示没有更多数据布局
        }
        // The spinner is stopped before the early returns, so it also stops when the reply is
        // empty.
        abSwipeFresh.setRefreshing(false);
        if (queList.getList() == null) return;
        if (queList.getList().size() <= 0) return;
        listBeanList.addAll(queList.getList());
            id++;
    }

    @Override
    public void itemClick(String id) {
        if (System.currentTimeMillis() - lastClickTime < 2000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        Intent intent =new Intent(getActivity(), QueAndAnsDetailAct.class);
        Bundle bundle =new Bundle();
        bundle.putString("iid",id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void itemPraiseClick(QueList.ListBean listBean, int position) {
        // pos is stored before the request so that addPraise updates this row when the reply comes
        // back.
        pos =position;
        if (listBean.getIsL().equals("1")){
            allQueAndAnsPIImpl.addPraise(addPraise(listBean.getIid(),"D"));
        }else {
            allQueAndAnsPIImpl.addPraise(addPraise(listBean.getIid(),"A"));
        }
    }

    @Override
    public void onRefresh() {
        // Same steps as reset, then the spinner is stopped at once; appendPage stops it again when
        // the reply arrives.
        hasMorePages=true;
        id=1;
        listBeanList.clear();
        updateView();
        abSwipeFresh.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Loads the next page using id, which appendPage has already advanced past the last page
        // received.
        if (hasMorePages){
            updateView();
        }
        }
}
