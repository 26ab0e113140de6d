/*
 * Screen listing the students not yet placed on a test, with the test taken from a JSON "INFO"
 * extra and the list optionally filtered by a course spinner. The list is loaded in pages into
 * `mStuIncs`, which the adapter shows and whose check flags the adapter callback, the select-all
 * box and the commit button all read or change. After a confirmation dialog, the student numbers
 * of the checked, checkable rows are posted. On success those rows are dropped from the list.
 * `initViews` has to set `mTestModel` before any request, because both requests read its test id.
 */
package obrelia.com.act.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.MisaviaToast;
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.SpinnerAda;
import obrelia.com.adapter.StuResitAda;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.customview.PullToRefreshView;
import obrelia.com.model.ModActBar;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.StuIncCheck;
import obrelia.com.model.TestModel;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.BaseDateUtil;
import obrelia.com.util.ComUtils;
import obrelia.com.util.ConvertRes2Bean;
import obrelia.com.util.DialogUtils;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

public class ResetStudentListAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack,StuResitAda.IResitCheck, PullToRefreshView.OnFooterRefreshListener{
	private static final String TAG = "ResetStudentListAct";
	/**
	 * The two request ids let `netResponse` tell a page of students apart from a commit reply.
	 */
	private static final int WHAT_GETSTUES = 0X01;
	private static final int WHAT_ADDRESIT = 0X02;
	@ViewInject(R.id.spinner_coursediv)
	private Spinner spinner_coursediv;
	@ViewInject(R.id.lv_studies)
	private ListView mListView;
	@ViewInject(R.id.all_coml)
	private LinearLayout commitL;
	@ViewInject(R.id.all_check)
	private CheckBox mCheckAll;
	@ViewInject(R.id.all_commit)
	private Button commitBtn;
	@ViewInject(R.id.empty_list_view)
	private TextView empty_list_view;
	@ViewInject(R.id.pull_refresh_view)
	private PullToRefreshView mPullToRefreshView;
	private List<ModSpinner> modSpinners = new ArrayList<>();
	private StuResitAda mAda = null;
	private List<StuIncCheck> mStuIncs = new ArrayList<>();

	private Context mContext = null;

	/**
	 * Page numbers start at 1. A filter change resets the page to 1, a footer pull moves it up,
	 * and a failed fetch moves it back down.
	 */
	private int mPage = 1;

	/**
	 * While the code is "-10", the list request sends no `courseNo`.
	 */
	private String chillDivCode = "-10";

	private DialogUtils mDialogUtils = null;

	private TestModel mTestModel = null;

	private IdcsHandler mHandler = new IdcsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ModActBar modActBar = new ModActBar();
		modActBar.setShowLeft(true);
		modActBar.setShowTitle(true);
		modActBar.setTitleStr(getResources().getString(R.string.testresit));
		onCreate(savedInstanceState, this, R.layout.la_testresit, modActBar);
		mContext = this;
		initViews();
		// This runs after `initViews`, because the request reads `mTestModel`.
		getResitStuList();
	}

	private void initViews() {
		Intent mIntent = getIntent();
		if(mIntent == null){
			return;
		}
		String info = mIntent.getStringExtra("INFO");
		// Each early return leaves the adapters and listeners unset.
		if(ComUtils.isEmptyOrNull(info)){
			return;
		}
		TestModel model = JSON.parseObject(info, TestModel.class);
		if(model == null){
			return;
		}
		mTestModel = model;
		setTitle(mTestModel.getT_name());
		mCheckAll.setChecked(false);
		List<Pair> pairs = BaseDateUtil.getCourseSetListPair();
		// The default entry is added before the course pairs, so it sits at spinner position 0.
		ComUtils.addDefNoLimit(modSpinners);
		modSpinners.addAll(ConvertRes2Bean.dyListRes2SpinnBean(pairs));
		SpinnerAda spinnerAda = new SpinnerAda(modSpinners, this);
		spinner_coursediv.setAdapter(spinnerAda);
		mStuIncs.clear();
		mAda = new StuResitAda(mStuIncs, this);
		mListView.setAdapter(mAda);

		mListView.setEmptyView(empty_list_view);

		mPullToRefreshView.setOnFooterRefreshListener(this);
		// Only the footer pull, which loads the next page, is active here.
		mPullToRefreshView.setEnablePullTorefresh(false);

		setCommitBtnStatus();

		setListener();

	}

	private void setListener(){
		spinner_coursediv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				ModSpinner mInfo = modSpinners.get(position);
				if(StringUtil.isNul(mInfo)){
					return;
				}
				chillDivCode = mInfo.getKey();
				// Going back to page 1 makes `netResponse` clear the old rows before the new ones
				// are added.
				mPage = 1;
				getResitStuList();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		mCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				updateList(isChecked);
			}
		});
		commitBtn.setOnClickListener(new OnMultClickListener() {
			@Override
			public void onMultClick(View v) {
				// The dialog helper is created on the first commit and reused after that.
				if(mDialogUtils == null){
					mDialogUtils = new DialogUtils(mContext);
				}
				mDialogUtils.showCancelOkDialog(getResources().getString(R.string.dialog_title_hint), "确定要更新参考名单吗？",
						getString(R.string.dialog_btn_no), getString(R.string.dialog_btn_yes), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDialogUtils.dismissDialog();
						commitCheck();
					}
				});
			}
		});
	}

	/**
	 * Collects the student numbers of rows that are non-null, checkable and checked, then posts
	 * them as a JSON array string together with the user id and test id.
	 */
	private void commitCheck() {
		List<String> mNos = new ArrayList<>();
		for (StuIncCheck mIncCheck:mStuIncs) {
			if(StringUtil.isNul(mIncCheck)){
				continue;
			}
			if(!mIncCheck.isCanCheck()){
				continue;
			}
			if(!mIncCheck.isChecked()){
				continue;
			}
			mNos.add(mIncCheck.getStuNo());
		}

		NetSetting mSetting = new NetSetting().initParams();
		mSetting.setUrl("http://server.example:9050/mobileApp/setStudentToTest");
		mSetting.setMsgWhat(WHAT_ADDRESIT);
		mSetting.setHandler(mHandler);
		mSetting.addParam(new PostParam("uid", StringUtils.getUid()));
		mSetting.addParam(new PostParam("stuNos", JSON.toJSONString(mNos)));
		mSetting.addParam(new PostParam("testNo", mTestModel.getT_id()));
		NetStrs.doRequest(mSetting);
	}


	private void getResitStuList(){
		NetSetting mSetting = new NetSetting().initParams();
		mSetting.setUrl("http://server.example:9050/mobileApp/getStudentsUnSet");
		mSetting.setMsgWhat(WHAT_GETSTUES);
		mSetting.setHandler(mHandler);
		mSetting.addParam(new PostParam("page", mPage + ""));
		mSetting.addParam(new PostParam("uid", StringUtils.getUid()));
		if(!"-10".equals(chillDivCode)){
			mSetting.addParam(new PostParam("courseNo", chillDivCode));
		}
		mSetting.addParam(new PostParam("testNo", mTestModel.getT_id()));
		NetStrs.doRequest(mSetting);
	}

	@Override
	public void netResponse(int what, String result) {
		// Both refresh indicators are stopped whichever reply arrives, including a failed one.
		mPullToRefreshView.onFooterRefreshComplete();
		mPullToRefreshView.onHeaderRefreshComplete();
		switch (what){
			case WHAT_GETSTUES:
				Result<StuIncCheck> mResult = JSON.parseObject(result, new TypeReference<Result<StuIncCheck>>(){});
				if(!NetStrs.checkResp(mContext, mResult)){
					// Undoing the increment means the next footer pull asks for the same page
					// again; page 1 is never decremented.
					if(mPage > 1){
						mPage --;
					}
					return;
				}
				List<StuIncCheck> mList = mResult.getList();
				// Page 1 replaces the rows, and any later page is appended after them.
				if(mPage == 1){
					mStuIncs.clear();
				}
				mStuIncs.addAll(mList);
				mAda.notifyDataSetChanged();
				// If the box was checked, this fires its listener, which unchecks every checkable
				// row.
				mCheckAll.setChecked(false);
				setCommitBtnStatus();
				break;
			case WHAT_ADDRESIT:
				Result<String> mStrs = JSON.parseObject(result, new TypeReference<Result<String>>(){});
				if(!NetStrs.checkResp(mContext, mStrs)){
					return;
				}
				MisaviaToast.show("更新学生参考名单成功");
				updateAfterComit();
				break;

		}
	}

	/**
	 * Removes, for each checked student number, the first row with that number, and then resets
	 * all the selection state.
	 */
	private void updateAfterComit() {
		List<String> mStus = new ArrayList<>();
		int size = mStuIncs.size();
		for (int i = 0; i < size; i++) {
			StuIncCheck mIncCheck = mStuIncs.get(i);
			if(StringUtil.isNul(mIncCheck)){
				continue;
			}
			if(mIncCheck.isChecked()){
				mStus.add(mIncCheck.getStuNo());
			}
		}
		for (String str:mStus) {
			for (int i = 0; i < mStuIncs.size(); i++) {
				String cStr = mStuIncs.get(i).getStuNo();
				if(str.equals(cStr)){
					mStuIncs.remove(i);
					break;
				}
			}
		}
		mAda.notifyDataSetChanged();
		// `updateList(false)` is also called directly, so the label and the button reset even when
		// the box was already unchecked and its listener does not fire.
		mCheckAll.setChecked(false);
		updateList(false);
	}


	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		mPage ++;
		getResitStuList();
	}

	/**
	 * The adapter reports a row's new check state by its position in `mStuIncs`.
	 */
	@Override
	public void check(int position, boolean isChecked) {
		mStuIncs.get(position).setChecked(isChecked);
		setCommitBtnStatus();
	}

	private void updateList(boolean isAll){
		// The label switches to the other string, depending on whether every row is now checked.
		mCheckAll.setText(getString(isAll ? R.string.allcheckno : R.string.allcheck));
		for (StuIncCheck mIncCheck:mStuIncs) {
			if(StringUtil.isNul(mIncCheck)){
				continue;
			}
			if(!mIncCheck.isCanCheck()){
				continue;
			}
			mIncCheck.setChecked(isAll);
		}

		mAda.notifyDataSetChanged();

		setCommitBtnStatus();
	}

	/**
	 * The button is enabled only while at least one checkable row is checked.
	 */
	private void setCommitBtnStatus(){
		List<String> mNos = new ArrayList<>();
		for (StuIncCheck mIncCheck:mStuIncs) {
			if(StringUtil.isNul(mIncCheck)){
				continue;
			}
			if(!mIncCheck.isCanCheck()){
				continue;
			}
			if(mIncCheck.isChecked()){
				mNos.add(mIncCheck.getStuNo());
			}
		}
		if(mNos.size() == 0){
			commitBtn.setEnabled(false);
		} else {
			commitBtn.setEnabled(true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both request ids are passed to the base class before the handler and context references
		// are dropped.
		onDestroy(mHandler,WHAT_ADDRESIT, WHAT_GETSTUES);
		mHandler = null;
		mContext = null;
	}
}
