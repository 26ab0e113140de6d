/*
 * Shows a student's leave requests in two tabs: the first is labelled not reviewed and fed by
 * requests with examineKbn 0, the second is labelled reviewed and fed with examineKbn 1, and each
 * tab has its own list, adapter, page counter and pull view. Both lists are requested on creation
 * and come back through netResponse, where the message code decides which list to fill. A footer
 * pull advances the matching page and requests again. Only the first tab's adapter gets an
 * approval callback, which sends a pass, or a rejection once a reason has been typed into a
 * dialog. A successful approval resets both pages and reloads both tabs.
 */
package obrelia.com.act.leave;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TabHost;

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
import obrelia.com.adapter.LeaveInfoAda;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.customview.PullToRefreshView;
import obrelia.com.model.ModActBar;
import obrelia.com.model.respmodel.Result;
import obrelia.com.model.respmodel.StudentLeave;
import obrelia.com.util.DialogInput;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**
 * 学生请假--审核结果
 */
public class LeaveAppvListAct extends BaseActWithActionbar implements
		IdcsHandler.NetCallBack, PullToRefreshView.OnFooterRefreshListener {
	private Context mContext = null;

	@ViewInject(android.R.id.tabhost)
	private TabHost mTabHost;

	@ViewInject(R.id.appv_0)
	private ListView mListView0;
	@ViewInject(R.id.appv_1)
	private ListView mListView1;

	@ViewInject(R.id.pull_appv_0)
	private PullToRefreshView mPull0;
	@ViewInject(R.id.pull_appv_1)
	private PullToRefreshView mPull1;

	private LeaveInfoAda mAda0 = null;
	private LeaveInfoAda mAda1 = null;

	/**
	 * netResponse fills these lists in place and then notifies the adapter that was built on each
	 * of them.
	 */
	private List<StudentLeave> mLeaves0 = new ArrayList<StudentLeave>();
	private List<StudentLeave> mLeaves1 = new ArrayList<StudentLeave>();

	/**
	 * These are 1-based page numbers sent with each list request; when a reply arrives for page 1,
	 * the list is cleared before the reply is added.
	 */
	private int page0 = 1;
	private int page1 = 1;

	/**
	 * These message codes route handler replies in netResponse: one code for each tab's list and
	 * one for the approval call.
	 */
	private static final int WHAT_LIST0 = 1;
	private static final int WHAT_LIST1 = 2;
	private static final int WHAT_UD0 = 3;

	private IdcsHandler mHandler = new IdcsHandler(this);

	private DialogInput mDialogInput = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ModActBar modActBar = new ModActBar();
		modActBar.setShowLeft(true);
		modActBar.setShowTitle(true);
		modActBar.setTitleStr("请假列表");
		onCreate(savedInstanceState, this, R.layout.la_leaveappv, modActBar);

		mContext = this;

		initViews();

		// Loads page 1 of the not-reviewed tab first, then page 1 of the reviewed tab.
		getStudentLeave(false);
		getStudentLeave(true);
	}

	/**
	 * 学生请假--审核结果 获取 列表
	 */
	private void getStudentLeave(boolean isAll) {
		NetSetting settings = new NetSetting().initParams();
		settings.setUrl("http://server.example:9050/mobileApp/getLeavesList");
		// When isAll is true, the reviewed tab's message code, page counter and examineKbn "1" are
		// used; otherwise the not-reviewed tab's code WHAT_LIST0, its counter and examineKbn "0"
		// are used.
		settings.setMsgWhat(isAll ? WHAT_LIST1 : WHAT_LIST0);
		settings.setHandler(mHandler);
		settings.addParam(new PostParam("uid", StringUtils.getUid()));
		settings.addParam(new PostParam("page", String.valueOf(isAll ? page1
				: page0)));
		settings.addParam(new PostParam("examineKbn", isAll ? "1" : "0"));

		NetStrs.doRequest(settings);
	}

	/**
	 * 审批学生请假
	 */
	private void studentLeaveApproval(StudentLeave slInfo, boolean pass,
			String err) {
		NetSetting settings = new NetSetting().initParams();
		settings.setUrl("http://server.example:9050/mobileApp/studentLeaveApproval");
		settings.setMsgWhat(WHAT_UD0);
		settings.setHandler(mHandler);
		settings.addParam(new PostParam("uid", StringUtils.getUid()));
		settings.addParam(new PostParam("leaveNo", slInfo.getLeaveNo()));
		// A pass and a rejection send different result codes; err is null for a pass and holds the
		// typed reason for a rejection.
		settings.addParam(new PostParam("approvalResult", pass ? "02" : "03"));
		settings.addParam(new PostParam("notThroughReason", err));

		NetStrs.doRequest(settings);
	}

	private void initViews() {
		// A TabHost found by view lookup must have setup() called before any tab can be added to
		// it.
		mTabHost.setup();

		mTabHost.addTab(mTabHost.newTabSpec("appv_0").setIndicator("未审核", null)
				.setContent(R.id.pull_appv_0));
		mTabHost.addTab(mTabHost.newTabSpec("appv_1").setIndicator("已审核", null)
				.setContent(R.id.pull_appv_1));

		// Only this adapter receives an approval callback; the reviewed tab's adapter below gets
		// none.
		mAda0 = new LeaveInfoAda(mLeaves0, this, false);
		mListView0.setAdapter(mAda0);
		mAda0.setAppvClick(new LeaveInfoAda.AppvClick() {
			@Override
			public void appv(final StudentLeave slInfo, boolean pass) {
				if (slInfo == null)
					return;
				if (pass) {
					// 通过
					studentLeaveApproval(slInfo, true, null);
				} else {
					// 不通过
					if (StringUtil.isNul(mDialogInput)) {
						mDialogInput = new DialogInput(mContext);
					}
					mDialogInput
							.setConformListen(new DialogInput.ConformListen() {
								@Override
								public void conform(String err) {
									studentLeaveApproval(slInfo, false, err);
								}
							});
					mDialogInput.showDialog("请假不通过");
				}
			}
		});
		mPull0.setOnFooterRefreshListener(this);
		// Only footer loading is wired to this activity; the view's pull-to-refresh is switched
		// off.
		mPull0.setEnablePullTorefresh(false);

		mAda1 = new LeaveInfoAda(mLeaves1, this, true);
		mListView1.setAdapter(mAda1);
		mPull1.setOnFooterRefreshListener(this);
		mPull1.setEnablePullTorefresh(false);
	}

	@Override
	public void netResponse(int what, String json) {
		// Every reply, whichever request it answers, ends the footer loading state on both tabs.
		mPull0.onFooterRefreshComplete();
		mPull1.onFooterRefreshComplete();

		Result<StudentLeave> rss = null;
		switch (what) {
		case WHAT_LIST0:
			rss = JSON.parseObject(json,
					new TypeReference<Result<StudentLeave>>() {
					});
			if (NetStrs.checkResp(mContext, rss)) {
				List<StudentLeave> result = rss.getList();
				// A reply for page 1 replaces the list, and later pages are appended: after a
				// footer pull to page 3, the reply goes below pages 1 and 2.
				if (page0 == 1)
					mLeaves0.clear();
				mLeaves0.addAll(result);
				mAda0.notifyDataSetChanged();
			} else if (page0 > 1) {
				page0--;
			}
			break;
		case WHAT_LIST1:
			rss = JSON.parseObject(json,
					new TypeReference<Result<StudentLeave>>() {
					});
			if (NetStrs.checkResp(mContext, rss)) {
				List<StudentLeave> result = rss.getList();
				if (page1 == 1)
					mLeaves1.clear();
				mLeaves1.addAll(result);
				mAda1.notifyDataSetChanged();
			} else if (page1 > 1) {
				page1--;
			}
			break;
		case WHAT_UD0:
			Result<String> rss0 = JSON.parseObject(json,
					new TypeReference<Result<String>>() {
					});
			if (NetStrs.checkResp(mContext, rss0)) {
				// An approval moves a request from one tab to the other, so both counters restart
				// at 1 and both lists are fetched again, which clears them when the replies
				// arrive.
				page0 = 1;
				page1 = 1;
				getStudentLeave(false);
				getStudentLeave(true);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The pull view's id decides which tab's counter is advanced before that tab's next page
		// is requested.
		switch (view.getId()) {
		case R.id.pull_appv_0:
			page0++;
			getStudentLeave(false);
			break;
		case R.id.pull_appv_1:
			page1++;
			getStudentLeave(true);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passes the handler and all three message codes to the base class, then drops the
		// references.
		onDestroy(mHandler, WHAT_LIST0, WHAT_LIST1, WHAT_UD0);
		mHandler = null;
		mContext = null;
	}
}
