/*
 * Shows a paged list of push messages with pull-to-refresh. A header pull resets to page 1 and a
 * footer pull advances the page; both then call getMsgList, which posts uid, an optional msg_id
 * and page through NetStrs. The reply arrives through the IdcsHandler in netResponse, which parses
 * it and either replaces or appends to the shared mList before refreshing the adapter that wraps
 * that same list. mPage is changed before each request and rolled back when a request is skipped,
 * rejected or returns no items, so it tracks the last page actually loaded.
 */
package obrelia.com.act.msg;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.MsgAda;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.customview.PullToRefreshView;
import obrelia.com.model.ModActBar;
import obrelia.com.model.respmodel.PushMsg;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**消息列表*/
public class MsgListAct extends BaseActWithActionbar implements
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener,
		IdcsHandler.NetCallBack {

	/**
	 * Message code attached to the list request so netResponse can tell its reply apart from
	 * others.
	 */
	private static final int WHAT_GETLIST = 1;

	@ViewInject(R.id.msglistview)
	private ListView mListView;
	@ViewInject(R.id.empty_list_view)
	private TextView empty_list_view; 
	@ViewInject(R.id.pull_refresh_view)
	private PullToRefreshView mPullToRefreshView; 
	
	private Context mContext = null;
	/**
	 * 1-based page of the current request; the rollback branches never take it below 1.
	 */
	private int mPage = 1;
	private MsgAda mAda = null;
	/**
	 * Backing list shared with the adapter; it is changed in place and then notifyDataSetChanged
	 * is called, so it must not be swapped for a new list object.
	 */
	private List<PushMsg> mList = new ArrayList<>();
	
	/**
	 * Routes network replies for this screen to netResponse.
	 */
	private IdcsHandler mHandler = new IdcsHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ModActBar bar = new ModActBar();
		bar.setShowLeft(true);
		bar.setShowTitle(true);
		bar.setTitleStr(getResources().getString(R.string.action_msglist));
		// initListView uses the injected views, so it runs only after this layout setup.
		super.onCreate(savedInstanceState, this, R.layout.la_msglist, bar);
		
		mContext = this;
		
		// The adapter is attached before the first request so the reply has something to notify.
		initListView();
		getMsgList();
	}

	private void initListView() {
		mPage = 1;
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setEnablePullTorefresh(true);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setEnablePullTorefresh(true);
		
		// The adapter holds mList itself, so later changes to mList show up after
		// notifyDataSetChanged.
		mAda = new MsgAda(mList, mContext);
		mListView.setAdapter(mAda);
		mListView.setEmptyView(empty_list_view);
	}

	/**获取消息列表*/
	private void getMsgList() {
		// Without a uid no request is sent. Both refresh indicators are closed so neither stays
		// spinning, and a footer pull's increment is undone, e.g. page 3 goes back to 2.
		String uid = StringUtils.getUid();
		if(StringUtil.isEmpty(uid)){
			mPullToRefreshView.onFooterRefreshComplete();
			mPullToRefreshView.onHeaderRefreshComplete();
			if(mPage > 1){
				mPage--;
			}
			return ;
		}
		
		NetSetting setting = new NetSetting().initParams();
		setting.setUrl("http://api.example:9050/mobileApp/getMsgList");
		setting.setMsgWhat(WHAT_GETLIST);
		setting.setHandler(mHandler);
		setting.setDebugStr("{\"list\":[{\"id\":\"0\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"1\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"2\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"3\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"4\",\"name\":\"2016年初深圳校区顺利开班\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
		
		// uid is always sent, msg_id only when one is stored, and page as a decimal string.
		setting.addParam(new PostParam("uid", uid));
		String msgId = StringUtils.getMsgId();
		if(!StringUtil.isEmpty(msgId)){
			setting.addParam(new PostParam("msg_id", msgId));
		}
		setting.addParam(new PostParam("page", mPage+""));
		
		NetStrs.doRequest(setting);
	}

	@Override
	public void netResponse(int msgWhat, String net) {
		switch (msgWhat) {
		case WHAT_GETLIST:{
				// Both indicators are closed first, since either pull may have started this
				// request and the early returns below would otherwise leave it running.
				mPullToRefreshView.onFooterRefreshComplete();
				mPullToRefreshView.onHeaderRefreshComplete();
				
				Result<PushMsg> result = JSON.parseObject(net, new TypeReference<Result<PushMsg>>(){} );
				// On a rejected reply the page bump from a footer pull is undone.
				if(!NetStrs.checkResp(mContext, result)){
					if(mPage > 1){
						mPage--;
					}
					return ;
				}
				
				// An empty result on a later page means there is no more data, so the page returns
				// to the last loaded one. On page 1 the list is emptied so the empty view shows.
				if(StringUtil.isNul(result.getList())){
					if(mPage > 1){
						mPage--;
					}else{
						mList.clear();
						mAda.notifyDataSetChanged();
					}
					return ;
				}
				
				List<PushMsg> list = result.getList();
				// Page 1 replaces the contents and later pages append. For example, page 1 with 5
				// items followed by a footer pull for page 2 with 5 more leaves 10 rows.
				if(mPage == 1){
					mList.clear();
				}
				
				mList.addAll(list);
				mAda.notifyDataSetChanged();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The page advances before the request; getMsgList or netResponse reverts it if nothing
		// comes back.
		mPage ++;
		getMsgList();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A header pull always restarts at page 1, so the reply replaces the list.
		mPage = 1;
		getMsgList();
	}
	
}
