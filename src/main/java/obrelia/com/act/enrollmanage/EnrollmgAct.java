/*
 * Enrollment management list: fetches student training records from the server one page at a time,
 * filtered by an optional search key and a status spinner. Pulling up the footer loads the next
 * page, and tapping a row opens the detail screen with that record as JSON. mPage is shared
 * between request and reply: a reply for page 1 replaces the list, later pages append, and a
 * failed later page steps the counter back. Broadcasts keep the list in step with other screens,
 * by reloading page 1 or by patching a single row in place.
 */
package obrelia.com.act.enrollmanage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.SpinnerAda;
import obrelia.com.adapter.StuInfoListAda;
import obrelia.com.base.BaseActWithActionbarBroadcast;
import obrelia.com.customview.PullToRefreshView;
import obrelia.com.model.ModActBar;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.model.respmodel.Result;
import obrelia.com.model.respmodel.train.TrainInfo;
import obrelia.com.util.BaseDateUtil;
import obrelia.com.util.ComUtils;
import obrelia.com.util.ConvertRes2Bean;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**
 * 报名管理
 */
public class EnrollmgAct extends BaseActWithActionbarBroadcast implements
		PullToRefreshView.OnFooterRefreshListener, IdcsHandler.NetCallBack {
	@ViewInject(R.id.et_searchkey)
	private EditText et_searchkey;
	@ViewInject(R.id.btn_searchcommit)
	private Button btn_searchcommit;
	@ViewInject(R.id.pull_refresh_view)
	private PullToRefreshView mPullToRefreshView;
	@ViewInject(R.id.empty_list_view)
	private TextView empty_list_view;
	@ViewInject(R.id.spinner_stu_status)
	private Spinner mSpStatus;
	private static final int WHAT_GETSTULIST = 1;
	private static final int WHAT_INVALIDZS = 2;
	@ViewInject(R.id.listView_student)
	private ListView mListView;
	private Context mContext = null;
	/**
	 * Current page, starting at 1; reset to 1 before every fresh query, raised by footer pulls,
	 * and read by netResponse to choose between replacing and appending.
	 */
	private int mPage = 1;
	/**
	 * Backing list of the student adapter; rows are replaced, appended, updated or removed in
	 * place, and the adapter is notified afterwards.
	 */
	private ArrayList<TrainInfo> mList = new ArrayList<TrainInfo>();
	private StuInfoListAda mAda = null;
	private IdcsHandler mHandler = new IdcsHandler(this);
	/**
	 * Status filter options, rebuilt by initDateSource as a default entry followed by the
	 * base-data statuses.
	 */
	private List<ModSpinner> mStuStatusList = new ArrayList<ModSpinner>();
	private SpinnerAda mStuStatusSpAda = null;// 搜索条件，学生状态
	/**
	 * Index into mStuStatusList of the selected status; getStuList reads it to build the filter,
	 * and updateList reads it to decide whether an updated record still belongs in the list.
	 */
	private int mSpPosi_Status = 0;// 学生状态选中位置

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ModActBar modActBar = new ModActBar();
		modActBar.setShowLeft(true);
		modActBar.setShowTitle(true);
		modActBar.setShowRight(true);
		modActBar.setTitleStr(getString(R.string.enrollmg_title));
		modActBar.setRightStr("新建");
		// The "新建" button opens the new-enrollment screen.
		modActBar.setRightListener(new OnMultClickListener() {
			@Override
			public void onMultClick(View v) {
				super.onMultClick(v);
				Intent intent = new Intent(EnrollmgAct.this,
						AddEnrollmgAct.class);
				startActivity(intent);
			}
		});

		// The base onCreate gets dynamicReceiver together with the three actions it handles:
		// broadcast_enrollmanage_add, broadcast_enrollmanage_detail2list and
		// broadcast_enrollmanage_tranf.
		onCreate(savedInstanceState, this, R.layout.la_enrollmanage, modActBar,
				dynamicReceiver, "broadcast_enrollmanage_add",
				"broadcast_enrollmanage_detail2list",
				"broadcast_enrollmanage_tranf");
		mContext = this;
		// initListView already sends a first request before any status has loaded, so that request
		// carries no stu_status; initDateSource then fills the statuses and requests page 1 again.
		initListView();
		initSearchView();
		initAdapter();
		initDateSource();
	}

	private void initSearchView() {
		btn_searchcommit.setOnClickListener(ocl);
	}

	private void initDateSource() {
		mPage = 1;
		List<Pair> listStatusRes = BaseDateUtil
				.getBaseDateByKey(BaseDateUtil.KEY.stu_statuses);
		mStuStatusList.clear();
		ComUtils.addDefNoLimit(mStuStatusList);
		mStuStatusList.addAll(ConvertRes2Bean.dyListRes2SpinnBean(listStatusRes));
		mStuStatusSpAda.notifyDataSetChanged();
		// The spinner returns to the first entry before page 1 is requested with that filter.
		mSpStatus.setSelection(0);
		getStuList(false);
	}

	/**
	 * 初始化适配器
	 */
	private void initAdapter() {
		mStuStatusSpAda = new SpinnerAda(mStuStatusList, mContext);
		mStuStatusSpAda.setBackColor(getResources()
				.getColor(R.color.blackgray));
		mSpStatus.setAdapter(mStuStatusSpAda);
		mSpStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Any status change restarts paging at 1, so the reply replaces the list instead
				// of being appended to it.
				mSpPosi_Status = position;
				mPage = 1;
				getStuList(false);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * 初始化ListView
	 */
	private void initListView() {
		mPage = 1;
		mListView.setOnItemClickListener(oclItem);
		mPullToRefreshView.setOnFooterRefreshListener(this);// 上拉加载更多
		mPullToRefreshView.setEnablePullTorefresh(false);// 禁用下拉刷新

		getStuList(true);
		mAda = new StuInfoListAda(mContext, mList);
		mListView.setAdapter(mAda);
		mListView.setEmptyView(empty_list_view);// 没有数据时显示的空白页
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Each footer pull asks for the next page; if that request fails, netResponse steps mPage
		// back.
		mPage++;
		getStuList(false);
	}

	@Override
	public void netResponse(int msgWhat, String response) {
		// Runs for every reply, success or not, so the footer's loading state always ends.
		mPullToRefreshView.onFooterRefreshComplete();
		Result<TrainInfo> result = null;
		switch (msgWhat) {
		case WHAT_GETSTULIST:// 获取学生列表信息
			result = JSON.parseObject(response,
					new TypeReference<Result<TrainInfo>>() {
					});
			if (NetStrs.checkResp(mContext, result)) {
				List<TrainInfo> listTemp = result.getList();
				// Page 1 replaces the list and later pages append. Example: with pages 1 and 2
				// loaded, a search sets mPage to 1, and its results replace all rows.
				if (mPage == 1) {
					mList.clear();
				}
				mList.addAll(listTemp);
				mAda.notifyDataSetChanged();
			} else if (mPage > 1) {
				// A failed later page undoes the increment: a failure at page 3 sets mPage back to
				// 2, so the next pull asks for page 3 again; a failed page 1 leaves the list as it
				// was.
				mPage--;
			}
			break;
		}
	}

	/**
	 * 提交数据查询
	 */
	private OnMultClickListener ocl = new OnMultClickListener() {// 提交数据查询
		@Override
		public void onMultClick(View v) {
			super.onMultClick(v);
			switch (v.getId()) {
			case R.id.btn_searchcommit:
				mPage = 1;
				// A new search restarts at page 1 and shows the loading dialog.
				getStuList(true);
				break;
			}
		}
	};
	/**
	 * 获取学生列表信息
	 * 
	 * @param isShowDialog
	 *            是否显示加载对话框
	 */
	private void getStuList(boolean isShowDialog) {
		NetSetting netSetting = new NetSetting().initParams();
		netSetting.setUrl(NetStrs.getTrains());
		netSetting.setMsgWhat(WHAT_GETSTULIST);
		netSetting.setHandler(mHandler);
		netSetting
				.setDebugStr("{\"list\":[{\"course\":{\"code\":\"1\",\"name\":\"全能初级\"},\"follow_type\":{\"code\":\"2\",\"name\":\"一般意向\"},\"id\":\"0\",\"last_follow_date\":\"2015-12-15\",\"name\":\"张0中\",\"phone\":\"10000000000\",\"status\":{\"code\":\"1\",\"name\":\"跟单中\"}},{\"course\":{\"code\":\"1\",\"name\":\"全能初级\"},\"follow_type\":{\"code\":\"2\",\"name\":\"一般意向\"},\"id\":\"1\",\"last_follow_date\":\"2015-12-15\",\"name\":\"张1中\",\"phone\":\"10000000001\",\"status\":{\"code\":\"1\",\"name\":\"跟单中\"}},{\"course\":{\"code\":\"1\",\"name\":\"全能初级\"},\"follow_type\":{\"code\":\"2\",\"name\":\"一般意向\"},\"id\":\"2\",\"last_follow_date\":\"2015-12-15\",\"name\":\"张2中\",\"phone\":\"10000000002\",\"status\":{\"code\":\"1\",\"name\":\"跟单中\"}},{\"course\":{\"code\":\"1\",\"name\":\"全能初级\"},\"follow_type\":{\"code\":\"2\",\"name\":\"一般意向\"},\"id\":\"3\",\"last_follow_date\":\"2015-12-15\",\"name\":\"张3中\",\"phone\":\"10000000003\",\"status\":{\"code\":\"1\",\"name\":\"跟单中\"}},{\"course\":{\"code\":\"1\",\"name\":\"全能初级\"},\"follow_type\":{\"code\":\"2\",\"name\":\"一般意向\"},\"id\":\"4\",\"last_follow_date\":\"2015-12-15\",\"name\":\"张4中\",\"phone\":\"10000000004\",\"status\":{\"code\":\"1\",\"name\":\"跟单中\"}}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
		netSetting.setIsContext(mContext);
		netSetting.setIsShowDialog(isShowDialog);

		netSetting.addParam(new PostParam("uid", StringUtils.getUid()));

		netSetting.addParam(new PostParam("page", mPage + ""));
		String search_key = et_searchkey.getText().toString().trim();
		// searchby is sent only for a non-empty trimmed key; blank input lists records without a
		// search term.
		if (!StringUtil.isEmpty(search_key)) {
			netSetting.addParam(new PostParam("searchby", search_key));// 查询字段
		}

		// The size check covers the first request from initListView, which goes out before any
		// statuses exist; the entry with key "-10" sends no stu_status, so records of every status
		// are listed.
		if (mStuStatusList.size() > 0) {// 报名状态
			ModSpinner modFlow = mStuStatusList.get(mSpPosi_Status);
			if (!"-10".equals(modFlow.getKey())) {
				netSetting.addParam(new PostParam("stu_status", modFlow.getKey()));
			}
		}
		
	
		NetStrs.doRequest(netSetting);
	}

	
	
	private BroadcastReceiver dynamicReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The add and transfer actions reload page 1, the add action with the loading dialog
			// and the transfer action without it; the detail action patches one row from the
			// enrollmg_info JSON without a request, and is ignored when that extra is empty.
			if (intent != null) {
				String action = intent.getAction();
				if ("broadcast_enrollmanage_add".equals(action)) {// 添加报名人员成功后，刷新报名人员列表
					mPage = 1;
					getStuList(true);
				} else if ("broadcast_enrollmanage_detail2list"
						.equals(action)) {// 报名管理详情页面，将信息更新到首页
					String jsonStr = intent.getStringExtra("enrollmg_info");
					if (StringUtil.isEmpty(jsonStr)) {
						return;
					} else {
						updateList(jsonStr);
					}
				} else if ("broadcast_enrollmanage_tranf".equals(action)) {
					mPage = 1;
					getStuList(false);
				}
			}
		}
	};

	/**
	 * 将信息更新到首页
	 * 
	 * @param jsonStr
	 *            学生数据
	 */
	@SuppressWarnings("unchecked")
	private void updateList(String jsonStr) {
		// Returns early when the JSON yields no record, the record has no status code, or the list
		// is empty.
		TrainInfo stuInfo = JSON.parseObject(jsonStr, TrainInfo.class);// 学生信息
		if (StringUtil.isNul(stuInfo)) {
			return;
		}
		ModSpinner modSpinner = mStuStatusList.get(mSpPosi_Status);// 当前列表状态
		String code = ComUtils.getCodeFromPair(stuInfo.getT_status());
		if (StringUtil.isEmpty(code)) {
			return;
		}
		if (mList.size() == 0) {
			return;
		}

		int posi = -1;
		// Linear search on t_no: null rows are skipped and the first match wins; with no match the
		// method returns without changes.
		for (int i = 0; i < mList.size(); i++) {
			if (StringUtil.isNul(mList.get(i))) {
				continue;
			}
			TrainInfo stuInfoTemp = mList.get(i);

			if (StringUtil.isNul(stuInfoTemp)) {
				continue;
			}
			if (stuInfoTemp.getT_no().equals(stuInfo.getT_no())) {
				posi = i;// 当前列表位置
				break;
			}
		}

		if (posi == -1) {
			return;
		}
		// The row is replaced when the current filter is the "-10" entry or equals the new status
		// code, and removed otherwise. Example: with filter key "1" and an updated code of "2",
		// the row leaves this list.
		if ("-10".equals(modSpinner.getKey())
				|| modSpinner.getKey().equals(code)) {
			// 当前列表要显示该条数据
			mList.set(posi, stuInfo);
		} else {
			// 当前列表不显示该条数据
			mList.remove(posi);
		}
		mAda.notifyDataSetChanged();
	}

	private AdapterView.OnItemClickListener oclItem = new AdapterView.OnItemClickListener() {// 去详情页面
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int posi,
				long id) {
			Intent intent = new Intent(EnrollmgAct.this,
					EnrollmgDetailAct.class);
			// The detail screen receives the tapped record as JSON under enrollstuinfo; posi
			// indexes mList directly.
			intent.putExtra("enrollstuinfo", JSON.toJSONString(mList.get(posi)));
			startActivity(intent);
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		int[] what = new int[] { WHAT_GETSTULIST, WHAT_INVALIDZS };
		// Both message codes and the receiver go to the base helper before the handler and context
		// fields are nulled.
		onDestroy(mHandler, this, dynamicReceiver, what);
		mHandler = null;
		mContext = null;
	}
}
