/*
 * Shows the user's certificate applications in a list that supports pull-to-refresh and load-more.
 * Both gestures set mPage and call NetGetApys, which sends a request tagged "APY_01". The reply
 * arrives later as an xNtRsp on the event bus, and onMessageEvent routes it by that tag to
 * RecyclerUtil.CompleteRL. A row's left click opens the update screen with that row as JSON. A
 * right click asks for confirmation, then sends an "APY_03" cancel, and a successful cancel
 * reloads from page 1. An xAppMsg carrying WHT_UPDATE_FINISH, posted by the update screen after a
 * save, also reloads from page 1.
 */
package obrelia.com.views.home.b_action.b_apy.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xAppMsg;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.req.UidIdPageQ;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.survry.model.Apy_Cer;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.Dia_OKCancel;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.home.b_action.b_apy.view.ada.ApyCerAda;

/**
 * 申请证书类表的方式
 */

@ContentView(R.layout.la_oprecycle)
public class ActApyCerList extends AbActWthBar
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    //更新的事件标记
    public static final String WHT_UPDATE_FINISH = "APY_UPDATE_01";

    @ViewInject(R.id.la_op_recycle)
    RecyclerView mAbRecycle;
    @ViewInject(R.id.la_op_swipe)
    SwipeRefreshLayout mAbSwipeFresh;

    //申请适配器
    private ApyCerAda mAda=null;
    // 第几页
    private int mPage=1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the first request, because replies only reach this screen as
        // bus events; it is undone in onDestroy.
        xEbs.register(this);
        //顶部布局
        setToolBarBack();
        setToolBarTitle("证书申请");
        setToolBarRight("申请",0);
        setToolBarRightListener(view -> ARouter.getInstance().build("/apy/update").navigation());
        //初始化刷新列表
        initRefresh();
        // Runs after initRefresh because the reply handler hands its rows to mAda, which must
        // already exist.
        onRefresh();
        List<Apy_Cer> apy_cers = new ArrayList<>();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    private void initRefresh() {
        //设置下拉刷新
        mAbSwipeFresh.setOnRefreshListener(this);
        //初始化分页布局
        mAda = new ApyCerAda(null);
        mAda.setLeftClk(pos->editApy(pos));
        // The confirmation dialog only wires its OK click, so the cancel request goes out only
        // after the user confirms.
        mAda.setRightClk(pos->{
            Dia_OKCancel dia = new Dia_OKCancel(this);
            dia.setClkListener(view -> {
                cancelApy(pos);
                dia.dismissDia();
            });
            dia.showDialog("您确定要撤销该申请吗？");
        });
        mAda.setOnLoadMoreListener(this);
        //配置分页布局
        RecyclerUtil.setLinRefreshLoad20(mAbSwipeFresh, mAbRecycle, mAda);
    }

    //编辑申请
    private void editApy(int pos){
        // A position with no item is ignored, so nothing is opened for it.
        Apy_Cer item = mAda.getItem(pos);
        if(item==null)return;
        // The whole item goes out as JSON under "INFO"; ActUpdateApy parses a non-empty value as
        // an edit instead of a new application.
        ARouter.getInstance().build("/apy/update")
                .withString("INFO", JSON.toJSONString(item)).navigation();
    }

    //取消申请
    private void cancelApy(int pos){
        Apy_Cer item = mAda.getItem(pos);
        if(item==null)return;
        cancelApy(item);
    }

    // ------------------------- 下拉刷新事件 -----------------------------------
    @Override
    public void onRefresh() {
        //第一页
        mPage = 1;
        NetGetApys();
    }
    // ------------------------- 上拉分页事件 --------------------------------------
    @Override
    public void onLoadMoreRequested() {
        // The page number advances before the request goes out. For example, a refresh sets 1 and
        // two load-mores make it 3, and the reply handler reads this value.
        mPage = mPage + 1;
        NetGetApys();
    }

    //============================基础功能========================================
    /**
     * 所有类来表的方式
     */
    private void NetGetApys(){
        UidIdPageQ q=new UidIdPageQ();
        q.comBuild();
        q.setToken(SpStrings.getUserToken());
        if(!xStr.isEmpty(SpStrings.getUserToken()))
            q.setToken(SpStrings.getUserToken());
        q.setPage(String.valueOf(mPage));
        // "APY_01" is the tag that onMessageEvent matches to recognise the list reply.
        NetReq.getApyCerList("APY_01",NetUtils.gen2Str(q));
    }

    /**
     * 取消申请
     */
    private void cancelApy(Apy_Cer cer){
        if(cer==null)return ;
        UidIdPageQ q=new UidIdPageQ();
        q.comBuild();
        q.setInfos(JSON.toJSONString(cer));
        if(!xStr.isEmpty(SpStrings.getUserToken()))
            q.setToken(SpStrings.getUserToken());
        // A successful "APY_03" reply triggers a reload from page 1.
        NetReq.cancelApyCer("APY_03",NetUtils.gen2Str(q));
    }

    //网络事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp rsp) {
        // Null events are ignored.
        if(xStr.isNull(rsp)) return ;
        switch (rsp.getWhat()){
            case "APY_01":{
                Result<Apy_Cer> result = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<Apy_Cer>>() {});
                // An unsuccessful result is dropped, and the list is left as it was.
                if(!NetUtils.isSuccess(result))
                    return ;
                List<Apy_Cer> list = result.getList();
                // The page-1 flag tells the helper whether these rows start a fresh list or
                // continue the current one.
                RecyclerUtil.CompleteRL(mAbSwipeFresh, mAbRecycle, mAda,
                        mPage == 1 ? true : false, list);
                break;
            }
            case "APY_03":{
                Result<String> result = JSON.parseObject(rsp.getMsg(),
                        new TypeReference<Result<String>>() {});
                if(!NetUtils.isSuccess(result)) return;
                // Reloading from page 1 makes the list match the server after a cancellation.
                onRefresh();
                break;
            }
        }
    }

    //事件
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xAppMsg msg) {
        if(xStr.isNull(msg)) return ;
        switch (msg.getMsgWhat()){
            // ActUpdateApy posts this tag after a successful save.
            case WHT_UPDATE_FINISH:
                onRefresh();
                break;
        }
    }

}
