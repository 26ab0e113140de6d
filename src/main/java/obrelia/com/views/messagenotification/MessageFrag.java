/*
 * Fragment that lists the user's notifications in pages of 20, with pull-to-refresh, load-more and
 * delete. Requests go through MessageListPIImpl as NetSet parameters carrying the token, the page
 * number id and the message type mTag. Results come back through the MessageListVI callbacks
 * messageList and deleteMessage. The page counter id, hasMorePages and isDelete are shared state.
 * A refresh, a successful delete or an updateMessageFra event restarts at page 1 and marks the
 * list to be replaced, while load-more appends the next page. Tapping a message navigates through
 * ArouterUtil using a PageAction copied from the item.
 */
package obrelia.com.views.messagenotification;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garsazo.lib.app.x;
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
import obrelia.com.adapter.messagecenter.MessageInfoAda;
import obrelia.com.base.views.AbFrag;
import obrelia.com.event.CommonEvent;
import obrelia.com.ipersen.presenter.messagenotification.MessageListPIImpl;
import obrelia.com.iview.view.messagenotification.MessageListVI;
import obrelia.com.model.compont.page.PageAction;
import obrelia.com.model.compont.page.PageFrom;
import obrelia.com.model.rsp.messageinfo.MessageDelete;
import obrelia.com.model.rsp.messageinfo.MessageInfoList;
import obrelia.com.tool.ArouterUtil;
import obrelia.com.tool.NetStrs;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.SpStrings;

public class MessageFrag extends AbFrag implements MessageListVI, MessageInfoAda.ClickControl, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private View mRootView;
    private RecyclerView abRecycle;
    private SwipeRefreshLayout abSwipeFresh;
    private MessageListPIImpl messageListPI;
    private MessageInfoAda messageInfoAda;
    /**
     * Message type sent as id2. Only the values 1 and 2 trigger the first load in initView, while
     * later requests send whatever value it holds.
     */
    int mTag = -1;
    private long lastActionTime;
    /**
     * One list instance, shared with the adapter and passed again to setNewData. Pages are
     * appended to it, and it is cleared on reset or when a page arrives after a delete.
     */
    private List<MessageInfoList.ListBean> listBeanList = new ArrayList<>();


    /**
     * Set to false once a page comes back with fewer than 20 items or none; only reset and a
     * successful delete set it back to true.
     */
    private boolean hasMorePages = true; //是否可以刷新
    /**
     * Advances only when a returned page has items.
     */
    private int id = 1;    //请求的页码，一页20条请求
    /**
     * While this is true, each arriving page replaces the list instead of being appended to it;
     * load-more sets it back to false.
     */
    private boolean isDelete = false;  //是否有删除

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so inflation, EventBus registration
        // and the first request each happen once per fragment instance. That is why unregistering
        // is done in onDestroy.
        if (mRootView == null) {
            Logger.e("mRootView is null");
            mRootView = inflater.inflate(R.layout.fg_ugc_list, container, false);
            xEbs.register(this);
            initView(mRootView);
        } else {
            Logger.e("mRootView is not null");
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    private void initView(View mRootView) {
        abRecycle = mRootView.findViewById(R.id.ab_recycle);
        abSwipeFresh = mRootView.findViewById(R.id.ab_swipe_fresh);
        abSwipeFresh.setColorSchemeResources(R.color.colorAccent);
        //设置swipeRefreshLayout的背景色
        abSwipeFresh.setProgressBackgroundColorSchemeResource(R.color.colorPrimary);
        messageListPI = new MessageListPIImpl(this);
        //设置recycleView
        abRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        abSwipeFresh.setRefreshing(false);
        abSwipeFresh.setOnRefreshListener(this);
        messageInfoAda = new MessageInfoAda(this, R.layout.item_message_info, listBeanList);
        RecyclerUtil.setLinRefreshLoad(abSwipeFresh, abRecycle, messageInfoAda);
        messageInfoAda.setOnLoadMoreListener(this);//上拉加载监听

        // With mTag still at its initial -1, no request is sent here.
        if (mTag == 1) {
            messageListPI.getMessageList(genMesssageListReqParam("" + id, "1"));
        } else if (mTag == 2) {
            messageListPI.getMessageList(genMesssageListReqParam("" + id, "2"));
        }
        //列表为空时触摸刷新一次
        abRecycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the list is empty, a touch re-notifies the adapter. Returning false leaves
                // the touch unconsumed, so scrolling still reaches the list.
                if (listBeanList.size() == 0) {
                    messageInfoAda.notifyDataSetChanged();
                }
                return false;
            }
        });
    }

    @Override
    public void messageList(MessageInfoList messageInfoList) {
        // The order matters: setNewData then receives the same listBeanList, which by now holds
        // the new items.
        appendPage(messageInfoList);         //添加数据
        messageInfoAda.setNewData(listBeanList);           //设置数据
        // Once no more pages exist, load-more is both completed and ended, so the adapter stops
        // requesting further pages.
        if (!hasMorePages) {
            messageInfoAda.loadMoreComplete();
            messageInfoAda.loadMoreEnd();
        }
    }

    private void appendPage(MessageInfoList messageInfoList) {
        // After a delete, the old items stay visible until the fresh first page arrives and
        // replaces them.
        if (isDelete) {
            listBeanList.clear();
        }
        // For example, a page of 20 keeps paging open, while 19 items or a null list closes it. If
        // the last page holds exactly 20, the next request returns fewer and closes paging then.
        if (messageInfoList.getList() == null || messageInfoList.getList().size() < 20) {    //不满20条 没有更多数据
            hasMorePages = false;
        }
        abSwipeFresh.setRefreshing(false);
        if (messageInfoList.getList() != null && messageInfoList.getList().size() > 0) {
            listBeanList.addAll(messageInfoList.getList());
            // A first page with 20 items makes the next load-more request page 2.
            id++;
        }

    }

    @Override
    public void deleteMessage(MessageDelete messageDelete) {
        // The rsp code "0" marks success; the list is then reloaded from page 1 with the same type
        // and replaced when the reply arrives.
        if ("0".equals(messageDelete.getRspCode())) {
            xToa.show(x.ctx().getResources().getString(R.string.delete_success));
            isDelete = true;
            hasMorePages = true;     //删除后刷新标志置为true
            id = 1;
            messageListPI.getMessageList(genMesssageListReqParam("" + id, "" + mTag));   //设置删除后的网络请求信息
        } else {
            xToa.show(x.ctx().getResources().getString(R.string.delete_fail));
        }
    }


    @Override
    public void seeMessageDetail() {

    }

    @Override
    public void clickScan(String type, MessageInfoList.ListBean.PageActionBean pageAction) {
        ArouterUtil.INSTANCE.rounterToJPush(toOldPageAction(pageAction));
    }

    /**
     * Copies the six routing fields one by one into the PageAction type that ArouterUtil accepts.
     */
    private PageAction toOldPageAction(MessageInfoList.ListBean.PageActionBean pageAction) {
        PageAction action = new PageAction();

        action.setLoginKbn(pageAction.getLoginKbn());
        action.setPageFrom(pageAction.getPageFrom());
        action.setPageId(pageAction.getPageId());
        action.setPageTag(pageAction.getPageTag());
        action.setPageTitle(pageAction.getPageTitle());
        action.setPageType(pageAction.getPageType());

        return action;
    }

    @Override
    public void clickDelete(String id, String position) {
        messageListPI.deleteMessage(deleteMesssageReqParam(id));

    }

    /**
     * 消息列表
     */
    private NetSet genMesssageListReqParam(String pageId, String type) {
        // The token is added only when one is stored; id carries the page number and id2 carries
        // the message type.
        NetSet netSet = new NetSet(NetStrs.REQ.GETNOTIFYS);
        netSet.defaultSet(getActivity());
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            netSet.getPostParam().add(new PostParam("token", SpStrings.getUserToken()));
        }
        netSet.getPostParam().add(new PostParam("id", pageId));
        netSet.getPostParam().add(new PostParam("id2", type));
        return netSet;
    }

    /**
     * 删除
     */
    private NetSet deleteMesssageReqParam(String id) {
        // Same token rule as the list request, but here id holds the message id instead of a page
        // number.
        NetSet netSet = new NetSet(NetStrs.REQ.DELNOTIFY);
        netSet.defaultSet(getActivity());
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            netSet.getPostParam().add(new PostParam("token", SpStrings.getUserToken()));
        }
        netSet.getPostParam().add(new PostParam("id", id));
        return netSet;
    }

    /**
     * The list is cleared at once, and isDelete is also set so the incoming page 1 replaces
     * anything added in the meantime.
     */
    private void reset() {
        hasMorePages = true;
        id = 1;
        listBeanList.clear();
        isDelete = true;
        messageListPI.getMessageList(genMesssageListReqParam("" + id, "" + mTag));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(CommonEvent eventBean) {
        if (xStr.isNull(eventBean)) {
            return;
        }
        // Events with any other pos value are ignored.
        if (eventBean.getPos().equals("updateMessageFra")) {            //根据收到的数据对页面进行刷新
            reset();
        }

    }


    @Override
    public void onRefresh() {
        // The spinner is stopped immediately, and appendPage stops it again when the data arrives.
        abSwipeFresh.setRefreshing(false);
        reset();
    }

    @Override
    public void onLoadMoreRequested() {
        // When no more pages exist, the request is skipped; messageList has already called
        // loadMoreEnd on the adapter.
        if (hasMorePages) {
            isDelete = false;     //可以进行加载。
            messageListPI.getMessageList(genMesssageListReqParam("" + id, "" + mTag));   //上拉加载且可以进行加载
        }

    }
}
