/*
 * Shows a paged list of recycled notifications and lets the user restore one, delete one, or
 * delete all. Pages come from the GETNOTIFYS request, where "id" is the page number and "id2" is
 * always "3". The presenter answers through messageList and the three result callbacks. Pages
 * collect in listBeanList, which the adapter shares. The page counter id, the isLoadMore
 * append-or-replace switch and hasMorePages decide how each response is merged. Every successful
 * restore or delete reloads page 1 in replace mode.
 */
package obrelia.com.views.messagenotification;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.garsazo.lib.app.x;
import com.garsazo.lib.net.model.NetSet;
import com.garsazo.lib.net.model.PostParam;
import com.garsazo.lib.util.xStr;
import com.garsazo.lib.util.xToa;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

import obrelia.com.R;
import obrelia.com.adapter.messagecenter.MessageInfoAda;
import obrelia.com.base.views.AbBackAct;
import obrelia.com.event.CommonEvent;
import obrelia.com.ipersen.presenter.messagenotification.MessageRecyclePIImpl;
import obrelia.com.iview.view.messagenotification.MessageRecycleVI;
import obrelia.com.model.rsp.messageinfo.MessageDelete;
import obrelia.com.model.rsp.messageinfo.MessageInfoList;
import obrelia.com.tool.NetStrs;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.custom.DialogUtil;

/**
 * Acts as the presenter's view, the adapter's click target, the delete dialog's confirm target,
 * and the swipe-refresh and load-more listener.
 */
public class MessageRecycleBinAct extends AbBackAct implements MessageRecycleVI, MessageInfoAda.ClickControl, DialogUtil.IdeleteMes, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private SwipeRefreshLayout abSwipeFresh;
    private Toolbar toolbar;
    private RecyclerView mebRecycle;
    private MessageInfoAda messageInfoAda;
    private MessageRecyclePIImpl messageRecyclePIImpl;
    /**
     * The adapter is built on this list and it is passed again to setNewData, so clearing it
     * empties what the adapter shows.
     */
    private List<MessageInfoList.ListBean> listBeanList = new ArrayList<MessageInfoList.ListBean>();
    /**
     * Holds the message id from the last clickDelete so that deleteMes can use it once the confirm
     * dialog is accepted.
     */
    private String nid;
    /**
     * Another page may exist. It goes false once a page returns fewer than 20 items, and only
     * reset() sets it back to true.
     */
    private boolean hasMorePages = true;
    /**
     * The next page number to request. It starts at 1 and advances only after a page that returned
     * items, so after two non-empty pages it is 3.
     */
    private int id = 1;
    /**
     * When true, the next list response is appended; when false, it replaces the list. It starts
     * true, which is harmless because the list is empty on the first load.
     */
    private boolean isLoadMore = true;
    /**
     * Time in milliseconds of the last delete-all tap that got past the two-second throttle.
     */
    private long lastDeleteClickTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_message_recycle_bin);
        toolbar = (Toolbar) findViewById(R.id.name);
        injectBack(this, toolbar);
        setToolTitle("通知回收站");

        initData();
    }

    private void initData() {
        mebRecycle = (RecyclerView) findViewById(R.id.meb_recycle);
        abSwipeFresh = (SwipeRefreshLayout) findViewById(R.id.abSwipeFresh);
        abSwipeFresh.setColorSchemeResources(R.color.colorAccent);
        abSwipeFresh.setProgressBackgroundColorSchemeResource(R.color.colorPrimary);

        messageRecyclePIImpl = new MessageRecyclePIImpl(this);
        // Requests page 1 at once; the answer goes through messageList, which fills the adapter
        // created just below.
        messageRecyclePIImpl.getMessageList(genMesssageListReqParam(id + "", "3"));

        mebRecycle.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        messageInfoAda = new MessageInfoAda(this, R.layout.item_message_info, listBeanList);
        RecyclerUtil.setLinRefreshLoad(abSwipeFresh, mebRecycle, messageInfoAda);
        messageInfoAda.setOnLoadMoreListener(this);
        abSwipeFresh.setRefreshing(false);
        abSwipeFresh.setOnRefreshListener(this);

        //删除通知
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_delete_all) {
                    // With nothing in the bin, only a toast is shown and no dialog opens.
                    if (listBeanList.size() == 0) {
                        xToa.show("当前回收站数据为空");
                        return true;
                    }

                    // Rejected taps leave the timestamp unchanged, so the window counts from the
                    // last accepted tap. For example, taps at 0, 1500 and 2100 ms show the dialog,
                    // the warning, then the dialog again (2100 − 0 ≥ 2000).
                    if (System.currentTimeMillis() - lastDeleteClickTime < 2 * 1000) {
                        xToa.show(x.ctx().getResources().getString(R.string.do_not_operate_frequently));
                        return true;
                    }
                    lastDeleteClickTime = System.currentTimeMillis();

                    // Confirming this dialog calls deleteAllMes on this activity.
                    DialogUtil.INSTANCE.showDeleteAllMessageDialog(MessageRecycleBinAct.this,
                            "删除通知",
                            "是否要彻底删除全部消息？删除后无法找回",
                            "取消",
                            "确认",
                            MessageRecycleBinAct.this);
                }
                return false;
            }
        });

        //滑动事件
        mebRecycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Redraws the adapter on any touch while the list is empty, and returns false so
                // scrolling still works.
                if (listBeanList.size() == 0) {
                    messageInfoAda.notifyDataSetChanged();
                }
                return false;
            }
        });
    }

    /**
     * Adds the token only when a non-empty one is stored. Callers pass the page number as id and
     * "3" as id2.
     */
    private NetSet genMesssageListReqParam(String id, String id2) {
        NetSet netSet = new NetSet(NetStrs.REQ.GETNOTIFYS);
        netSet.defaultSet(getApplicationContext());
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            netSet.getPostParam().add(new PostParam("token", SpStrings.getUserToken()));
        }
        netSet.getPostParam().add(new PostParam("id", id));
        netSet.getPostParam().add(new PostParam("id2", id2));
        return netSet;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delete, menu);
        return true;
    }

    @Override
    public void messageList(MessageInfoList messageInfoList) {
        appendPage(messageInfoList);
        messageInfoAda.setNewData(listBeanList);
        if (!hasMorePages) {
            messageInfoAda.loadMoreComplete();
            messageInfoAda.loadMoreEnd();
        }
    }

    /**
     * Clears the list first in replace mode. A null list or one with fewer than 20 items stops
     * paging. id advances only when items arrived: a 20-item page moves id from 1 to 2 and paging
     * goes on; a 7-item page moves it from 2 to 3 and ends paging.
     */
    private void appendPage(MessageInfoList messageInfoList) {
        if (!isLoadMore) {
            listBeanList.clear();
        }
        if (messageInfoList.getList() == null || messageInfoList.getList().size() < 20) {
            hasMorePages = false;
        }
        // The refresh spinner is stopped on every list response, including empty ones.
        abSwipeFresh.setRefreshing(false);
        if (messageInfoList.getList() != null && messageInfoList.getList().size() > 0) {
            listBeanList.addAll(messageInfoList.getList());
            id++;
        }
    }

    /**
     * Restarts paging from page 1 in replace mode. It clears the list right away, before the new
     * page comes back.
     */
    private void reset() {
        hasMorePages = true;
        id = 1;
        listBeanList.clear();
        isLoadMore = false;
        messageRecyclePIImpl.getMessageList(genMesssageListReqParam(id + "", "3"));
    }

    @Override
    public void deleteAllMessage(MessageDelete messageDelete) {
        // A response code of "0" means success. The literal "1" in the request below matches id
        // being set to 1.
        if (messageDelete.getRspCode().equals("0")) {
            xToa.show("删除成功！");
            isLoadMore = false;
            id = 1;
            hasMorePages = true;
            // Reloads page 1 in replace mode and restarts paging from page 1.
            messageRecyclePIImpl.getMessageList(genMesssageListReqParam("1", "3"));
        } else {
            xToa.show("删除失败！");
        }
    }

    @Override
    public void reductionMessage(MessageDelete messageDelete) {
        if (messageDelete.getRspCode().equals("0")) {
            xToa.show("还原成功！");
            isLoadMore = false;
            id = 1;
            hasMorePages = true;
            messageRecyclePIImpl.getMessageList(genMesssageListReqParam("1", "3"));
            // Tells other subscribers to refresh, since the restored message leaves this list.
            EventBus.getDefault().post(new CommonEvent("updateMessageFra", "更新问题列表视图"));
        } else {
            xToa.show("还原失败！");
        }
    }

    @Override
    public void sureDeleteMessage(MessageDelete messageDelete) {
        if (messageDelete.getRspCode().equals("0")) {
            xToa.show("删除成功！");
            isLoadMore = false;
            id = 1;
            hasMorePages = true;
            messageRecyclePIImpl.getMessageList(genMesssageListReqParam("1", "3"));
        } else {
            xToa.show("删除失败！");
        }
    }

    @Override
    public void deleteAllMes() {
        // "-1" is the id sent to ask for every message to be deleted. The toast appears as soon as
        // the request is sent, before any response arrives.
        messageRecyclePIImpl.deleteAllMessage(deleteAllMesssageReqParam("-1"));
        xToa.show("删除所有");
    }

    @Override
    public void onRefresh() {
        // Hides the pull spinner at once; appendPage also hides it when the reloaded page arrives.
        abSwipeFresh.setRefreshing(false);
        reset();
    }

    @Override
    public void onLoadMoreRequested() {
        // Does nothing once a short page has ended paging. Otherwise it switches to append mode
        // and requests the page number held in id.
        if (hasMorePages) {
            isLoadMore = true;
            messageRecyclePIImpl.getMessageList(genMesssageListReqParam(id + "", "3"));
        }
    }

    @Override
    public void clickScan(String id, MessageInfoList.ListBean.PageActionBean pageActionBean) {
        // The row's restore action sends a restore request for that message's id.
        messageRecyclePIImpl.reductionMessage(reductionMesssageReqParam(id));
    }

    @Override
    public void clickDelete(String id, String title) {
        nid = id;
        // Only a title equal to the delete_thoroughly string asks for confirmation. Any other
        // title deletes at once without a dialog.
        if (x.ctx().getResources().getString(R.string.delete_thoroughly).equals(title)) {
            DialogUtil.INSTANCE.showDeleteMessageDialog(this,
                    "删除通知",
                    "确认要彻底删除该消息？删除后无法找回",
                    "取消",
                    "确认",
                    this);
        } else {
            messageRecyclePIImpl.sureDeleteMessage(sureDeleteMesssageReqParam(id));
        }
    }

    /**
     * Builds the same DELETENOTIFYS request as sureDeleteMesssageReqParam; the two differ only in
     * the id callers pass ("-1" versus one message id).
     */
    private NetSet deleteAllMesssageReqParam(String id) {
        NetSet netSet = new NetSet(NetStrs.REQ.DELETENOTIFYS);
        netSet.defaultSet(getApplicationContext());
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            netSet.getPostParam().add(new PostParam("token", SpStrings.getUserToken()));
        }
        netSet.getPostParam().add(new PostParam("id", id));
        return netSet;
    }

    private NetSet sureDeleteMesssageReqParam(String id) {
        NetSet netSet = new NetSet(NetStrs.REQ.DELETENOTIFYS);
        netSet.defaultSet(getApplicationContext());
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            netSet.getPostParam().add(new PostParam("token", SpStrings.getUserToken()));
        }
        netSet.getPostParam().add(new PostParam("id", id));
        return netSet;
    }

    /**
     * Same shape as the delete requests, but sent to RESTORENOTIFY.
     */
    private NetSet reductionMesssageReqParam(String id) {
        NetSet netSet = new NetSet(NetStrs.REQ.RESTORENOTIFY);
        netSet.defaultSet(getApplicationContext());
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            netSet.getPostParam().add(new PostParam("token", SpStrings.getUserToken()));
        }
        netSet.getPostParam().add(new PostParam("id", id));
        return netSet;
    }

    @Override
    public void deleteMes() {
        // Runs when the single-delete dialog is confirmed and uses the id stored by clickDelete.
        messageRecyclePIImpl.sureDeleteMessage(sureDeleteMesssageReqParam(nid));
    }
}
