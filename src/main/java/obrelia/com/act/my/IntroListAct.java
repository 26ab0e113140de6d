/*
 * Lists the user's referrers. onCreate builds an action bar whose right button opens
 * AddIntroInfoAct in add mode, and hands dynamicReceiver and the BROADCAST_INTRO_ADD action to the
 * base class. initListView disables both pull gestures and fetches the list once. Each successful
 * reply replaces mList entirely, and every BROADCAST_INTRO_ADD received repeats the same fetch.
 * Tapping a row sends that row as JSON to AddIntroInfoAct in edit mode.
 */
package obrelia.com.act.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.ReferralListAda;
import obrelia.com.base.BaseActWithActionbarBroadcast;
import obrelia.com.customview.PullToRefreshView;
import obrelia.com.model.IntrorAllInfo;
import obrelia.com.model.ModActBar;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**
 * 转介绍人列表
 */
public class IntroListAct extends BaseActWithActionbarBroadcast  implements IdcsHandler.NetCallBack{
	
	/**
	 * Message code that ties the list reply to its request.
	 */
	private static final int WHAT_GETINTRORINFOS = 1; 
	
	@ViewInject(R.id.listView_enrollment)
	private ListView mListView; // 转介绍列表
	@ViewInject(R.id.empty_list_view)
	private TextView empty_list_view;
	@ViewInject(R.id.pull_refresh_view)
	private PullToRefreshView mPullToRefreshView;
	private Context mContext = null;
	
	/**
	 * Backing list shared with ReferralListAda; it is cleared and refilled in place.
	 */
	private ArrayList<IntrorAllInfo> mList = new ArrayList<>();
	private ReferralListAda mAda = null;
	private IdcsHandler mHandler = new IdcsHandler(this);
	
	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mContext = this;
		
		ModActBar bar = new ModActBar();
		bar.setShowLeft(true);
		bar.setShowTitle(true);
		bar.setShowRight(true);
		bar.setTitleStr(getResources().getString(R.string.my_referral));
		bar.setRightStr(getResources().getString(R.string.add));
		bar.setRightListener(new OnMultClickListener() {

			@Override
			public void onMultClick(View v) {
				super.onMultClick(v);
				
				// The add value of INTROP_INFO_KEY keeps AddIntroInfoAct in add mode with empty
				// fields.
				Intent intent = new Intent(mContext, AddIntroInfoAct.class);
				intent.putExtra("INTROP_INFO_KEY", "INTROP_INFO_VALUR_ADD");
				startActivity(intent);
			}
		});
		// The receiver and action passed here are the same ones handed to the onDestroy overload
		// below.
		super.onCreate(savedInstanceState, this, R.layout.act_intro_list, 
				bar, dynamicReceiver, "BROADCAST_INTRO_ADD");
		
		mContext = this;
		
		initListView();
	}

	private void initListView() {
		// Pull-to-refresh and load-more are both off, so reloads come only from the broadcast.
		mPullToRefreshView.setEnablePullTorefresh(false);
		mPullToRefreshView.setEnablePullLoadMoreDataStatus(false);
		
		getIntrorInfos();
		
		mAda = new ReferralListAda(mContext, mList , 1, false);
		mListView.setAdapter(mAda);
		mListView.setEmptyView(empty_list_view);
		mListView.setOnItemClickListener(itemOcl);
	}

	@Override
	public void netResponse(int msgWhat, String net) {
		switch (msgWhat) {
		case WHAT_GETINTRORINFOS:{
				Result<IntrorAllInfo> result = JSON.parseObject(net, new TypeReference<Result<IntrorAllInfo>>(){} );
				// On a rejected reply the list already shown is left unchanged.
				if(!NetStrs.checkResp(mContext, result)){
					return ;
				}
				
				List<IntrorAllInfo> list = result.getList();
				
				// A successful reply always replaces the whole list. A null list leaves it empty,
				// so the empty view shows.
				mList.clear();
				if(list != null){
					mList.addAll(list);
				}
				mAda.notifyDataSetChanged();
			}
			break;

		default:
			break;
		}
	}
	
	private void getIntrorInfos(){
		NetSetting setting = new NetSetting().initParams();
		setting.setUrl("http://api.example:9050/mobileApp/getIntrorInfos");
		setting.setMsgWhat(WHAT_GETINTRORINFOS);
		setting.setHandler(mHandler);
		setting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
		
		// Only the uid is sent; there is no paging on this list.
		setting.addParam(new PostParam("uid", StringUtils.getUid()));
		
		NetStrs.doRequest(setting);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The handler, the receiver and the message codes are passed to the base-class cleanup
		// before the references are dropped.
		onDestroy(mHandler, this, dynamicReceiver, new int[]{WHAT_GETINTRORINFOS});
		mHandler = null;
		mContext = null;
	}
	
	/**广播接收*/
	private BroadcastReceiver dynamicReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent actionIntent) {
			// A null intent is ignored, and only the add action triggers a refetch.
			if(actionIntent != null){
				if(actionIntent.getAction().equals("BROADCAST_INTRO_ADD")){
					getIntrorInfos();
				}
			}
		}
	};
	
	private AdapterView.OnItemClickListener itemOcl = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(mContext, AddIntroInfoAct.class);
			// Any key value other than the add value puts AddIntroInfoAct in edit mode.
			intent.putExtra("INTROP_INFO_KEY", "INTROP_INFO_VALUR_UP");

			IntrorAllInfo introrAllInfo = mList.get(position);
			if(introrAllInfo == null){
				return ;
			}
			// The whole row is serialized; AddIntroInfoAct parses it back and keeps its nested
			// IntroInfo.
			intent.putExtra("INTROP_INFO",JSON.toJSONString(introrAllInfo));
			
			startActivity(intent);
		}
	};
	
}
