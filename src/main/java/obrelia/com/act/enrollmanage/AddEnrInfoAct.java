/*
 * Records a trainee's enrollment details and submits them to the backend. The trainee comes either
 * from a JSON extra in the starting intent or from a search by phone number. Its data fills
 * read-only labels and editable contact fields. Six spinners (province, city, education, job,
 * student type, nation) write the key of each selection into the shared ER_Enter object mEnter.
 * Every network reply comes back through netResponse, which dispatches on the WHAT_ code set on
 * the request. On commit the form is validated and, depending on the trainee's status, a dialog
 * may be shown. addEnter then copies the text fields into mEnter and posts it as JSON. On success
 * it broadcasts and closes the screen.
 */
package obrelia.com.act.enrollmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.TagConf;
import obrelia.com.model.requmodel.ER_Enter;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.model.respmodel.Result;
import obrelia.com.model.respmodel.train.TrainInfo;
import obrelia.com.model.respmodel.train.Train_Enter;
import obrelia.com.model.respmodel.train.Train_Pre;
import obrelia.com.model.respmodel.train.Train_SchoolFee;
import obrelia.com.util.BaseDateUtil;
import obrelia.com.util.ComUtils;
import obrelia.com.util.ConvertRes2Bean;
import obrelia.com.util.DialogUtils;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**
 * Implements NetCallBack so that mHandler, built with this activity, hands each finished request
 * to netResponse together with the msgWhat that request was given.
 */
public class AddEnrInfoAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack {

	@ViewInject(R.id.tv_name)
	private TextView tv_name;
	@ViewInject(R.id.tv_phone)
	private TextView tv_phone;
	@ViewInject(R.id.tv_idcardname)
	private TextView tv_idcardname;
	@ViewInject(R.id.tv_idcardno)
	private TextView tv_idcardno;
	@ViewInject(R.id.addsf_birday)
	private TextView mBirthDayT;
	@ViewInject(R.id.addsf_passportno)
	private TextView mPassportE;
	@ViewInject(R.id.addenroll_sex)
	private TextView mSex;

	@ViewInject(R.id.addenroll_schoolzone)
	private TextView mSchoolzone;
	@ViewInject(R.id.addenroll_schoolteam)
	private TextView mSchoolteam;

	@ViewInject(R.id.tv_begindate)
	private TextView tv_begindate;
	@ViewInject(R.id.addenroll_course)
	private TextView mCourse;
	@ViewInject(R.id.inschooldivide)
	private TextView inSchoolDiv;
	@ViewInject(R.id.inyn)
	private TextView inynDiv;

	@ViewInject(R.id.addenroll_johnsec)
	private TextView mJohnSecC;

	@ViewInject(R.id.tv_mate)
	private TextView tv_mate;

	@ViewInject(R.id.addenroll_telphone)
	private EditText addenroll_telphone;
	@ViewInject(R.id.addenroll_qq)
	private EditText addenroll_qq;
	@ViewInject(R.id.addenroll_wechat)
	private EditText addenroll_wechat;
	@ViewInject(R.id.addenroll_busyphone)
	private EditText addenroll_busyphone;
	@ViewInject(R.id.addenroll_busyname)
	private EditText addenroll_busyname;
	@ViewInject(R.id.addenroll_homeaddress)
	private EditText addenroll_homeaddress;

	@ViewInject(R.id.area_firsp)
	private Spinner mAreaFirSp;
	@ViewInject(R.id.area_secsp)
	private Spinner mAreaSecSp;

	@ViewInject(R.id.addenroll_education)
	private Spinner mEducation;
	@ViewInject(R.id.addenroll_job)
	private Spinner mJob;

	@ViewInject(R.id.addenroll_studentclassify)
	private Spinner mStuClassify;
	@ViewInject(R.id.addenroll_studentnation)
	private Spinner mStuNations;

	@ViewInject(R.id.tv_searchcommit)
	private TextView tv_searchcommit;

	@ViewInject(R.id.btn_commit)
	private Button btn_commit;

	@ViewInject(R.id.et_searchkey)
	private EditText et_searchkey;

	@ViewInject(R.id.linearlayout_search)
	private LinearLayout linearlayout_search;// 整个输入view

	/**
	 * Assigned in onCreate and set to null again in onDestroy; it is used as the Context for
	 * adapters, dialogs and requests.
	 */
	private Context mContext = null;
	// 省/直辖市 第一级别数据集合
	private List<ModSpinner> mAreaFirList = new ArrayList<ModSpinner>();
	/**
	 * Kept as a field because the city list is rebuilt after every province choice, and this
	 * adapter must then be told the data changed.
	 */
	private SpinnerAda mSpinnerAreaSecAda = null;
	// 市/区 第二级别数据集合
	private List<ModSpinner> mAreaSecList = new ArrayList<ModSpinner>();
	/**
	 * Education, student type and nation lists get no default entry, so their position 0 is a real
	 * value; the job list, like the area lists, starts with the default placeholder.
	 */
	private List<ModSpinner> mEducationList = new ArrayList<ModSpinner>();
	private List<ModSpinner> mJobList = new ArrayList<ModSpinner>();
	private List<ModSpinner> mStuTypeList = new ArrayList<ModSpinner>();
	private List<ModSpinner> mNationList = new ArrayList<ModSpinner>();
	/**
	 * Receives the replies of every request issued here; each request sets this handler and a
	 * WHAT_ code.
	 */
	private IdcsHandler mHandler = new IdcsHandler(this);
	private DialogUtils mDialogUtils = null;
	/**
	 * One request object is reused for every submit: spinner listeners set its code fields as the
	 * user picks, and addEnter fills the rest just before posting.
	 */
	private ER_Enter mEnter = new ER_Enter();
	/**
	 * Null means no trainee is loaded; initView, setDefSel, setAreaA, setAreaB and the commit
	 * check all test this first.
	 */
	private TrainInfo mTrainInfo = null;

	/**
	 * The values only have to differ from each other, because netResponse switches on them;
	 * onDestroy passes WHAT_ADDENROL and WHAT_GETSTUDETAIL to the base class's onDestroy.
	 */
	private static final int WHAT_ADDENROL = 1;// 录入入学信息
	private static final int WHAT_GETSTUDETAIL = 3;// 获取学员详细信息
	private static final int WHAT_GETAREAINFO = 4;// 获取地区信息
	private static final int WHAT_FUZZYPHONE = 5;// 获取模糊手机号匹配的数据
	private static final int WHAT_CHECKPHONE = 9;// 验证手机号是否可用

	/**
	 * The order matters: views exist only after the base onCreate with the layout, spinner lists
	 * must be filled before adapters wrap them, and initValue must come last so that setDefSel and
	 * setAreaA find entries to select.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ModActBar mBar = new ModActBar();
		mBar.setShowLeft(true);
		mBar.setShowTitle(true);
		mBar.setTitleStr(this.getResources().getString(R.string.addinschool));
		onCreate(savedInstanceState, this, R.layout.la_enrinfo, mBar);
		mContext = this;
		ifShowTeacher(getIntent());
		initDateSourceBySP();
		initSpinner();
		initValue();
	}

	@Override
	public void netResponse(int what, String responseStr) {
		switch (what) {
		// The checked phone's result string is passed on to setTeacher.
		case WHAT_CHECKPHONE:
			Result<String> mCommit = JSON.parseObject(responseStr,
					new TypeReference<Result<String>>() {
					});
			if (NetStrs.checkResp(mContext, mCommit))
				setTeacher(mCommit.getResult());
			break;
		// An empty result leaves the search box as it is; otherwise the matched number replaces
		// the typed text and focus leaves the field.
		case WHAT_FUZZYPHONE:
			Result<String> mRes = JSON.parseObject(responseStr,
					new TypeReference<Result<String>>() {
					});
			if (NetStrs.checkResp(mContext, mRes)) {
				String phonenumber = mRes.getResult();
				if (StringUtil.isEmpty(phonenumber))
					return;
				this.et_searchkey.setText(phonenumber);
				this.et_searchkey.clearFocus();
			}
			break;
		// Rebuilds the city list with the default entry first, then the returned cities. setAreaB
		// runs again here because the trainee's city can only be matched once its province's
		// cities have arrived.
		case WHAT_GETAREAINFO:
			Result<Pair> result = JSON.parseObject(responseStr,
					new TypeReference<Result<Pair>>() {
					});
			if (NetStrs.checkResp(mContext, result)) {
				mAreaSecList.clear();
				ComUtils.addDefSelect(mAreaSecList);
				mAreaSecList.addAll(ConvertRes2Bean.dyListRes2SpinnBean(result
						.getList()));
				this.mSpinnerAreaSecAda.notifyDataSetChanged();
				setAreaB();
			}
			break;
		// A failed check and a null result are handled the same way: fields are cleared and commit
		// is disabled, so a stale trainee can't be submitted.
		case WHAT_GETSTUDETAIL:
			Result<TrainInfo> resultDetail = JSON.parseObject(responseStr,
					new TypeReference<Result<TrainInfo>>() {
					});
			if (NetStrs.checkResp(mContext, resultDetail)) {
				mTrainInfo = resultDetail.getResult();
				if (mTrainInfo != null) {
					this.initView();
					this.btn_commit.setEnabled(true);
				} else {
					this.clearValue();
					this.btn_commit.setEnabled(false);
				}
			} else {
				this.clearValue();
				this.btn_commit.setEnabled(false);
			}
			break;
		// After a successful save, sendBroadcast also finishes the activity.
		case WHAT_ADDENROL:
			Result<String> resultEnrol = JSON.parseObject(responseStr,
					new TypeReference<Result<String>>() {
					});
			if (NetStrs.checkResp(mContext, resultEnrol)) {
				MisaviaToast.show("录入入学信息成功！");
				this.sendBroadcast();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The addenrinfo_key extra picks the mode. The detail value hides the search row and shows the
	 * trainee parsed from stuinfodetail. The homequick value shows the search row and starts empty
	 * with commit disabled. Any other key changes neither.
	 */
	private void initValue() {
		Intent intent = this.getIntent();
		Bundle mBundle = intent.getExtras();
		String stuInfoStr = mBundle.getString("stuinfodetail");
		String key = intent.getStringExtra("addenrinfo_key");
		// 从详情进入时看不到查询控件
		if ("addenrinfo_value_detail".equals(key)) {
			this.linearlayout_search.setVisibility(View.GONE);
			mTrainInfo = JSON.parseObject(stuInfoStr, TrainInfo.class);
			if (mTrainInfo != null) {
				this.initView();
				this.btn_commit.setEnabled(true);
			} else {
				this.clearValue();
				this.btn_commit.setEnabled(false);
			}
		} else if ("addenrinfo_value_homequick".equals(key)) {
			this.linearlayout_search.setVisibility(View.VISIBLE);
			this.initSearchView();
			this.clearValue();
			this.btn_commit.setEnabled(false);
		}
		// Runs in every mode, so the commit button always has its click listener.
		this.setListener();
	}

	/**
	 * 描述：设置监听
	 * 
	 * @return void
	 */
	private void setListener() {
		// 基本信息录入
		this.btn_commit.setOnClickListener(ocl);
	}

	/**
	 * 描述：初始化组件 return void
	 */
	private void initView() {
		// Without a trainee, commit stays disabled and no field is touched.
		if (mTrainInfo == null) {
			this.btn_commit.setEnabled(false);
			return;
		}
		this.btn_commit.setEnabled(true);

		// The train number is stored now; addEnter sets it again from the same trainee right
		// before posting.
		mEnter.setTrainNo(ComUtils.string2Integer(mTrainInfo.getT_no()));
		this.tv_name.setText(mTrainInfo.getT_name());
		this.tv_phone.setText(mTrainInfo.getT_phoneNum());
		this.tv_idcardname.setText(mTrainInfo.getT_idName());
		this.tv_idcardno.setText(mTrainInfo.getT_idNo());
		this.mPassportE.setText(mTrainInfo.getT_passportNo());
		this.mSex.setText(ComUtils.getNameFromPair(mTrainInfo.getT_sex()));
		this.mBirthDayT.setText(ComUtils.convert2DateStr(mTrainInfo
				.getT_birthDay()));

		Train_Pre mTrain_Pre = mTrainInfo.getTrain_pre();
		if (mTrain_Pre != null) {
			Pair mate = mTrain_Pre.getSf_mate();
			if (mate != null) {
				// Code "01" shows the first label; any other code shows the second. With no mate
				// pair the label keeps its earlier text.
				this.tv_mate
						.setText("01".equals(mate.getCode()) ? "预定时已给" : "不需要");
			}
		}
		Train_SchoolFee mTrain_SchoolFee = mTrainInfo.getTrain_schoolFee();
		if (mTrain_SchoolFee != null) {
			this.mSchoolzone.setText(ComUtils.getNameFromPair(mTrain_SchoolFee
					.getSf_campus()));
			this.mSchoolteam.setText(ComUtils.getNameFromPair(mTrain_SchoolFee
					.getSf_term()));
			// The begin date comes from the reserve value of the term pair, not from a separate
			// field.
			this.tv_begindate.setText(ComUtils.convert2DateStr(ComUtils
					.getResverFromPair(mTrain_SchoolFee.getSf_term())));
			this.mCourse.setText(ComUtils.getNameFromPair(mTrain_SchoolFee
					.getSf_courseSet()));
			// A lodging fee above zero shows the lodging label. For example "0" gives the
			// no-lodging label.
			String inyn = ComUtils.string2Integer(mTrain_SchoolFee.getSf_feein())
					.intValue() > 0 ? "住宿" : "不住宿";
			this.inynDiv.setText(inyn);
			Integer int_sf_thiSec = ComUtils.string2Integer(mTrain_SchoolFee
					.getSf_feesec());
			String sendsec = mTrain_SchoolFee.getSf_thiSec();
			// Shows "参加" when the second fee is above zero or the flag equals "1". For example
			// feesec "0" with thiSec "1" still shows "参加".
			String sentsecstr = (int_sf_thiSec.intValue() > 0 || "1"
					.equals(sendsec)) ? "参加" : "不参加";
			this.mJohnSecC.setText(sentsecstr);
			// The fee record's pay number is what the submit uses as schoolfee number.
			mEnter.setSchoolfeeNo(ComUtils.string2Integer(mTrain_SchoolFee
					.getSf_payNo()));
		}
		Train_Enter mTrain_Enter = mTrainInfo.getTrain_enter();
		if (mTrain_Enter != null)
			this.inSchoolDiv.setText(ComUtils.getNameFromPair(mTrain_Enter
					.getTe_entertype()));
		this.addenroll_homeaddress.setText(mTrainInfo.getT_address());
		this.addenroll_telphone.setText(mTrainInfo.getT_phoneNum());
		this.addenroll_qq.setText(mTrainInfo.getT_qq());
		this.addenroll_wechat.setText(mTrainInfo.getT_wechat());
		this.addenroll_busyphone.setText(mTrainInfo.getT_agentTel());
		this.addenroll_busyname.setText(mTrainInfo.getT_agentPerson());

		/** 去除联系方式的0开头 */
		this.copyListenerNum(this.addenroll_telphone);
		// Each call to initView adds a further watcher to these fields; the wechat field uses the
		// variant that keeps letters as well as digits.
		this.copyListenerNum(this.addenroll_qq);
		this.copyListenerNum(this.addenroll_busyphone);
		this.copyListenerNumLetter(this.addenroll_wechat);

		// 初始化数据
		initDefaultSelect();
		// Selecting the province triggers its listener, which requests that province's cities.
		// This setAreaB call can match only if the city list already holds the city; otherwise the
		// WHAT_GETAREAINFO reply repeats it.
		setAreaA();
		setAreaB();
		setDefSel();
		this.btn_commit.setEnabled(true);

		/** 控制联系方式是否可以修改 */
		if (mTrainInfo.getT_CF_Enter() != null) {
			// For each tag, conf "0" disables its field and any other value enables it. Tags not
			// in the list leave their field unchanged, and a later entry for the same tag wins
			// over an earlier one.
			List<TagConf> tagConfList = new ArrayList<TagConf>();
			tagConfList.addAll(mTrainInfo.getT_CF_Enter());
			for (int i = 0; i < tagConfList.size(); i++) {
				TagConf mTagConf = tagConfList.get(i);
				if (mTagConf == null)
					continue;
				if ("PHONE".equals(mTagConf.getTag()))
					if ("0".equals(mTagConf.getConf()))
						this.addenroll_telphone.setEnabled(false);
					else
						this.addenroll_telphone.setEnabled(true);
				if ("QQ".equals(mTagConf.getTag()))
					if ("0".equals(mTagConf.getConf()))
						this.addenroll_qq.setEnabled(false);
					else
						this.addenroll_qq.setEnabled(true);
				if ("WECHAT".equals(mTagConf.getTag()))
					if ("0".equals(mTagConf.getConf()))
						this.addenroll_wechat.setEnabled(false);
					else
						this.addenroll_wechat.setEnabled(true);
				if ("UGNAME".equals(mTagConf.getTag()))
					if ("0".equals(mTagConf.getConf()))
						this.addenroll_busyname.setEnabled(false);
					else
						this.addenroll_busyname.setEnabled(true);
				if ("UGPHONE".equals(mTagConf.getTag()))
					if ("0".equals(mTagConf.getConf()))
						this.addenroll_busyphone.setEnabled(false);
					else
						this.addenroll_busyphone.setEnabled(true);
			}
		}
	}

	/**
	 * The check runs in beforeTextChanged, so it looks at the text as it was before the pending
	 * edit. It only acts on text of two or more characters that starts with '0'.
	 */
	private void copyListenerNum(final EditText et) {
		et.addTextChangedListener(new TextWatcher() {
			// Guards against re-entry while this watcher is itself calling setText.
			private boolean setting = false;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// setText calls this again with the old text, so the nested call is skipped.
				if (!setting && s.length() > 1 && s.charAt(0) == '0') {
					// The text is replaced only when ComUtils.getAllNumbers returns something
					// different from it, which avoids a needless setText.
					String numbers = ComUtils.getAllNumbers(s.toString());
					if (!s.toString().equals(numbers)) {
						setting = true;
						et.setText(numbers);
						setting = false;
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Same scheme as copyListenerNum, but the kept characters come from ComUtils.getAllNumbersABC.
	 */
	private void copyListenerNumLetter(final EditText et) {
		et.addTextChangedListener(new TextWatcher() {
			// Re-entry flag, as in copyListenerNum.
			private boolean setting = false;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// setText calls this again with the old text, so the nested call is skipped.
				if (!setting && s.length() > 1 && s.charAt(0) == '0') {
					String numbersAbc = ComUtils.getAllNumbersABC(s.toString());
					if (!s.toString().equals(numbersAbc)) {
						setting = true;
						et.setText(numbersAbc);
						setting = false;
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Each lookup gives -1 when no list entry matches the trainee's code; the spinner then keeps
	 * its current position.
	 */
	private void setDefSel() {
		if (mTrainInfo == null)
			return;
		Train_SchoolFee mTrain_SchoolFee = mTrainInfo.getTrain_schoolFee();
		Train_Enter mTrain_Enter = mTrainInfo.getTrain_enter();
		int nationpos = ComUtils.getDefSelect(mNationList,
				ComUtils.getCodeFromPair(mTrainInfo.getT_nature()));
		if (-1 != nationpos) {
			mStuNations.setSelection(nationpos);
		}
		int educationpos = ComUtils.getDefSelect(mEducationList,
				ComUtils.getCodeFromPair(mTrainInfo.getT_schooling()));
		if (-1 != educationpos) {
			mEducation.setSelection(educationpos);
		}
		int jobpos = ComUtils.getDefSelect(mJobList,
				ComUtils.getCodeFromPair(mTrainInfo.getT_work()));
		if (-1 != jobpos) {
			mJob.setSelection(jobpos);
		}

		// If the trainee has a student type code, the entry with that key is chosen. If no key
		// matches, the spinner keeps its position.
		if (mTrain_Enter != null
				&& !StringUtil.isEmpty(ComUtils.getCodeFromPair(mTrain_Enter
						.getTe_stutype()))) {
			for (int index = 0; index < mStuTypeList.size(); index++) {
				ModSpinner mPair = mStuTypeList.get(index);
				if (mPair != null
						&& ComUtils.getCodeFromPair(mTrain_Enter.getTe_stutype())
								.equals(mPair.getKey())) {
					mStuClassify.setSelection(index);
					break;
				}
			}
		} else {
			// Fallback on the discount items: text containing "01" selects position 1, any other
			// non-empty text selects 0. For example "02,01" selects 1, and empty text changes
			// nothing.
			if (mTrain_SchoolFee != null) {
				String disitem = mTrain_SchoolFee.getSf_disitem();
				if (StringUtil.isNotEmpty(disitem)) {
					if (disitem.contains("01"))
						mStuClassify.setSelection(1);
					else
						mStuClassify.setSelection(0);
				}
			}
		}
	}

	/**
	 * 描述：清除状态
	 * 
	 * return void
	 */
	public void clearValue() {
		// Clears the trainee labels and the contact inputs; spinner selections other than the
		// province stay as they were.
		ComUtils.clsTextContent(this.tv_name, this.tv_phone,
				this.tv_idcardname, this.tv_idcardno, this.teacher_name,
				this.addenroll_telphone, this.addenroll_qq,
				this.addenroll_wechat, this.addenroll_busyphone,
				this.addenroll_busyname, this.addenroll_homeaddress,
				this.tv_mate, this.mPassportE);
		// Position 0 is the default entry, so the province listener also reduces the city list to
		// its default entry.
		this.mAreaFirSp.setSelection(0);
	}

	/**
	 * Resetting to 0 first means a province code with no match ends on the default entry rather
	 * than on an old choice.
	 */
	private void setAreaA() {
		if (mTrainInfo == null)
			return;
		Pair mProvice = mTrainInfo.getT_provice();
		if (mProvice != null) {
			this.mAreaFirSp.setSelection(0);
			for (int idx = 0, count = mAreaFirList.size(); idx < count; ++idx) {
				ModSpinner mPair = mAreaFirList.get(idx);
				// An empty trainee code never matches, so the default stays selected.
				if (StringUtil.isNotEmpty(mProvice.getCode())
						&& mProvice.getCode().equals(mPair.getKey())) {
					this.mAreaFirSp.setSelection(idx);
					break;
				}
			}
		}
	}

	/**
	 * Same matching as setAreaA, against the city list currently loaded.
	 */
	private void setAreaB() {
		if (mTrainInfo == null)
			return;
		Pair mCity = mTrainInfo.getT_city();
		if (mCity != null) {
			this.mAreaSecSp.setSelection(0);
			for (int idx = 0, count = mAreaSecList.size(); idx < count; ++idx) {
				ModSpinner mPair = mAreaSecList.get(idx);
				if (StringUtil.isNotEmpty(mCity.getCode())
						&& mCity.getCode().equals(mPair.getKey())) {
					this.mAreaSecSp.setSelection(idx);
					break;
				}
			}
		}
	}

	/**
	 * 描述：初始化查询控件
	 * 
	 * return void
	 */
	private void initSearchView() {
		// The search button shares the click listener ocl, which dispatches on the view id.
		this.tv_searchcommit.setOnClickListener(ocl);
	}

	/**
	 * Every list here is built from base data stored on the device and read by key; no network
	 * call is involved.
	 */
	private void initDateSourceBySP() {
		// 省/直辖市第一级别
		ComUtils.addDefSelect(this.mAreaFirList);
		this.mAreaFirList.addAll(ConvertRes2Bean.dyListRes2SpinnBean(BaseDateUtil
				.getBaseDateByKey(BaseDateUtil.KEY.areafir)));

		// 市/区第二级别
		ComUtils.addDefSelect(this.mAreaSecList);

		// 学历
		List<Pair> mEnationDateBySP = BaseDateUtil
				.getBaseDateByKey(BaseDateUtil.KEY.degrees);
		// No default entry is added here, so the first degree is selected from the start.
		this.mEducationList.addAll(ConvertRes2Bean
				.dyListRes2SpinnBean(mEnationDateBySP));

		// 职业
		List<Pair> mJobDateBySP = BaseDateUtil
				.getBaseDateByKey(BaseDateUtil.KEY.jobs);
		// The job list gets the default entry before its data, like the area lists.
		ComUtils.addDefSelect(this.mJobList);
		this.mJobList.addAll(ConvertRes2Bean.dyListRes2SpinnBean(mJobDateBySP));

		// 学员分类
		List<Pair> mStuTypeDateBySP = BaseDateUtil
				.getBaseDateByKey(BaseDateUtil.KEY.student_kind);
		this.mStuTypeList.addAll(ConvertRes2Bean
				.dyListRes2SpinnBean(mStuTypeDateBySP));

		// 学生民族
		List<Pair> mNationDateBySP = BaseDateUtil
				.getBaseDateByKey(BaseDateUtil.KEY.nations);
		this.mNationList.addAll(ConvertRes2Bean
				.dyListRes2SpinnBean(mNationDateBySP));
	}

	/**
	 * Each spinner's adapter wraps the same list object that its listener reads, so a position
	 * from the spinner indexes that list.
	 */
	private void initSpinner() {
		SpinnerAda mEducationAda = new SpinnerAda(this.mEducationList,
				this.mContext);
		SpinnerAda mJobAda = new SpinnerAda(this.mJobList, this.mContext);
		SpinnerAda mStuTypeAda = new SpinnerAda(this.mStuTypeList, this.mContext);
		SpinnerAda mNationAda = new SpinnerAda(this.mNationList, this.mContext);
		SpinnerAda mAreaFirAda = new SpinnerAda(this.mAreaFirList, this.mContext);
		this.mAreaFirSp.setAdapter(mAreaFirAda);
		this.mSpinnerAreaSecAda = new SpinnerAda(this.mAreaSecList,
				this.mContext);
		this.mAreaSecSp.setAdapter(this.mSpinnerAreaSecAda);
		this.mEducation.setAdapter(mEducationAda);
		this.mJob.setAdapter(mJobAda);
		this.mStuClassify.setAdapter(mStuTypeAda);
		this.mStuNations.setAdapter(mNationAda);
		// Selecting position 0 here also makes the listeners below record the initial keys in
		// mEnter once the spinners report their selection.
		initDefaultSelect();

		this.mAreaFirSp
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// The default province empties the city list back to its default entry. A
						// real province resets the city spinner and requests that province's
						// cities. In both cases the province key is written to mEnter.
						ModSpinner mPair = AddEnrInfoAct.this.mAreaFirList
								.get(position);
						if (ComUtils.isDefaultSelect(mPair.getKey())) {
							AddEnrInfoAct.this.mAreaSecList.clear();
							ComUtils.addDefSelect(AddEnrInfoAct.this.mAreaSecList);
							AddEnrInfoAct.this.mSpinnerAreaSecAda
									.notifyDataSetChanged();
						} else {
							AddEnrInfoAct.this.mAreaSecSp.setSelection(0);
							AddEnrInfoAct.this.getSecAreaInfo(mPair.getKey());
						}
						AddEnrInfoAct.this.mEnter.setAdd_fir_code(mPair
								.getKey());
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		this.mAreaSecSp
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Stores the city key; a default key here is what the commit check
						// rejects.
						ModSpinner mPair = AddEnrInfoAct.this.mAreaSecList
								.get(position);
						AddEnrInfoAct.this.mEnter.setAdd_sec_code(mPair
								.getKey());
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		this.mEducation
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						ModSpinner mPair = AddEnrInfoAct.this.mEducationList
								.get(position);
						// Stores the chosen degree key in mEnter.
						AddEnrInfoAct.this.mEnter.setDegree_code(mPair.getKey());
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		this.mJob.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				ModSpinner mPair = AddEnrInfoAct.this.mJobList.get(position);
				// Stores the chosen job key in mEnter.
				AddEnrInfoAct.this.mEnter.setJob_code(mPair.getKey());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		this.mStuClassify
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						ModSpinner mPair = AddEnrInfoAct.this.mStuTypeList
								.get(position);
						// Stores the chosen student type key; commit does not validate it.
						AddEnrInfoAct.this.mEnter.setStudent_type(mPair.getKey());
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		this.mStuNations
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						ModSpinner mPair = AddEnrInfoAct.this.mNationList
								.get(position);
						// Stores the chosen nation key; commit does not validate it either.
						AddEnrInfoAct.this.mEnter.setNation_code(mPair.getKey());
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
	}

	/**
	 * OnMultClickListener:(防多次点击的监听器)
	 */
	private OnMultClickListener ocl = new OnMultClickListener() {

		@Override
		public void onMultClick(View v) {
			super.onMultClick(v);
			int id = v.getId();
			switch (id) {
			// Looks up the trainee by the trimmed phone number. The phone check is sent only when
			// ifdoRequest accepts the starting intent.
			case R.id.tv_searchcommit: {
				String phonenumber = AddEnrInfoAct.this.et_searchkey.getText()
						.toString().trim();
				AddEnrInfoAct.this.getStuDetail(phonenumber);
				if (ifdoRequest(getIntent())) checkPhone(WHAT_CHECKPHONE, mHandler, phonenumber);
			}
				break;
			// Checks run in order and only the first failure is shown: a loaded trainee, the six
			// text fields not empty, both phones passing ComUtils.checkPhone, then province, city,
			// degree and job not left on the default.
			case R.id.btn_commit: {
				String mTelPhone = AddEnrInfoAct.this.addenroll_telphone
						.getText().toString().trim();
				String mQQ = AddEnrInfoAct.this.addenroll_qq.getText().toString()
						.trim();
				String mWechat = AddEnrInfoAct.this.addenroll_wechat.getText()
						.toString().trim();
				String mReServerPhone = AddEnrInfoAct.this.addenroll_busyphone
						.getText().toString().trim();
				String mReServerName = AddEnrInfoAct.this.addenroll_busyname
						.getText().toString().trim();
				String mAddress = AddEnrInfoAct.this.addenroll_homeaddress
						.getText().toString().trim();
				if (mTrainInfo == null) {
					MisaviaToast.show(AddEnrInfoAct.this
							.getString(R.string.nostudent));
				} else if (StringUtil.isEmpty(mTelPhone.trim())) {
					MisaviaToast.show(AddEnrInfoAct.this
							.getString(R.string.enrinfo_hint_mobilephone));
				} else if (StringUtil.isEmpty(mQQ.trim())) {
					MisaviaToast.show(AddEnrInfoAct.this
							.getString(R.string.enrinfo_hint_qq));
				} else if (StringUtil.isEmpty(mWechat.trim())) {
					MisaviaToast.show(AddEnrInfoAct.this
							.getString(R.string.enrinfo_hint_wechat));
				} else if (StringUtil.isEmpty(mReServerName)) {
					MisaviaToast.show(AddEnrInfoAct.this
							.getString(R.string.enrinfo_hint_busyname));
				} else if (StringUtil.isEmpty(mReServerPhone)) {
					MisaviaToast.show(AddEnrInfoAct.this
							.getString(R.string.enrinfo_hint_busyphone));
				} else if (StringUtil.isEmpty(mAddress)) {
					MisaviaToast.show(AddEnrInfoAct.this
							.getString(R.string.homeaddresshint));
				} else if (!ComUtils.checkPhone(mTelPhone)) {
					MisaviaToast.show(AddEnrInfoAct.this
							.getString(R.string.phone_is_wrong));
				} else if (!ComUtils.checkPhone(mReServerPhone)) {
					MisaviaToast.show(AddEnrInfoAct.this
							.getString(R.string.phone_is_wrong_urgent));
				} else if (ComUtils.isDefaultSelect(mEnter.getAdd_fir_code())) {
					MisaviaToast.show("请选择省/直辖市");
					return;
				} else if (ComUtils.isDefaultSelect(mEnter.getAdd_sec_code())) {
					MisaviaToast.show("请选择市/区");
					return;
				} else if (ComUtils.isDefaultSelect(mEnter.getDegree_code())) {
					MisaviaToast.show("请选择学历");
					return;
				} else if (ComUtils.isDefaultSelect(mEnter.getJob_code())) {
					MisaviaToast.show("请选择职业");
					return;
				} else {
					// The submit path depends on the trainee's status code taken from its pair.
					String status = ComUtils.getCodeFromPair(mTrainInfo
							.getT_status());
					// For "01" and "02" only an information dialog appears, and its button just
					// dismisses it, so nothing is submitted.
					if ("01".equals(status) || "02".equals(status)) {
						if (AddEnrInfoAct.this.mDialogUtils == null)
							AddEnrInfoAct.this.mDialogUtils = new DialogUtils(
									AddEnrInfoAct.this.mContext);
						AddEnrInfoAct.this.mDialogUtils
								.showConformDialog(
										AddEnrInfoAct.this
												.getResources()
												.getString(
														R.string.dialog_title_hint),
										StringUtils.getStatusNameByCode(status,
												"办理入学"),
										AddEnrInfoAct.this
												.getResources()
												.getString(
														R.string.dialog_btn_godo),
										new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												AddEnrInfoAct.this.mDialogUtils
														.dismissDialog();
											}
										});
					} else if ("03".equals(status) || "05".equals(status)
							|| "06".equals(status)) {
						if (AddEnrInfoAct.this.mDialogUtils == null)
							AddEnrInfoAct.this.mDialogUtils = new DialogUtils(
									AddEnrInfoAct.this.mContext);
						AddEnrInfoAct.this.mDialogUtils
								.showCancelOkDialog(
										AddEnrInfoAct.this
												.getResources()
												.getString(
														R.string.dialog_title_hint),
										StringUtils
												.getStatusNameNoticeByCode(
														status, "办理入学"),
										AddEnrInfoAct.this
												.getString(R.string.dialog_btn_no),
										AddEnrInfoAct.this
												.getString(R.string.dialog_btn_yes),
										new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												AddEnrInfoAct.this.mDialogUtils
														.dismissDialog();
												AddEnrInfoAct.this
														.addEnrol(false);
											}
										});
					} else {
						// Any other status, including none, goes through the confirm path of
						// addEnrol(true).
						AddEnrInfoAct.this.addEnrol(true);
					}
				}
			}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 设置学历、职业、民族的默认选中 return void
	 */
	private void initDefaultSelect() {
		// The city and student type spinners are not reset here; setDefSel and setAreaB choose
		// them separately.
		this.mEducation.setSelection(0);
		this.mJob.setSelection(0);
		this.mStuNations.setSelection(0);
	}

	/**
	 * With true, addEnter runs only when the confirm dialog's OK listener fires. With false it
	 * runs at once, because the caller's dialog already asked.
	 */
	private void addEnrol(boolean isNeedConformDailog) {
		if (isNeedConformDailog) {
			// The dialog helper is created on first use and then reused.
			if (this.mDialogUtils == null)
				this.mDialogUtils = new DialogUtils(this.mContext);
			this.mDialogUtils.isConformDialogOK(new OnMultClickListener() {
				@Override
				public void onMultClick(View v) {
					AddEnrInfoAct.this.mDialogUtils.dismissDialog();
					AddEnrInfoAct.this.addEnter();
				}
			});
		} else {
			this.addEnter();
		}
	}

	private void addEnter() {
		// The text fields are read again here, since they may have changed after validation while
		// a dialog was open.
		String mTelPhone = this.addenroll_telphone.getText().toString().trim();
		String mQQ = this.addenroll_qq.getText().toString().trim();
		String mWechat = this.addenroll_wechat.getText().toString().trim();
		String mReServerPhone = this.addenroll_busyphone.getText().toString()
				.trim();
		String mReServerName = this.addenroll_busyname.getText().toString()
				.trim();
		String mAddress = this.addenroll_homeaddress.getText().toString().trim();
		// The user id comes from StringUtils.getUid and is converted to an Integer.
		this.mEnter.setUid(ComUtils.string2Integer(StringUtils.getUid()));
		this.mEnter.setTrainNo(ComUtils.string2Integer(mTrainInfo.getT_no()));
		this.mEnter.setAddress(mAddress);
		this.mEnter.setBook_phone(mTelPhone);
		this.mEnter.setQq(mQQ);
		this.mEnter.setWechat(mWechat);
		this.mEnter.setUrgent_name(mReServerName);
		this.mEnter.setUrgent_phone(mReServerPhone);
		// The reply comes back to netResponse as WHAT_ADDENROL, with a progress dialog shown
		// meanwhile.
		NetSetting request = (new NetSetting()).initParams();
		request.setUrl("http://backend.example:9050/mobileApp/addEnter");
		request.setIsContext(this.mContext);
		request.setIsShowDialog(true);
		request.setMsgWhat(WHAT_ADDENROL);
		request.setHandler(this.mHandler);
		request.setDebugStr(
				"{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
		// All of mEnter, including the spinner codes recorded by the listeners, is sent as a
		// single JSON string under the reqstr parameter.
		request.addParam(new PostParam("reqstr", JSON.toJSONString(this.mEnter)));
		NetStrs.doRequest(request);
	}

	/**
	 * 调用接口，根据一级地区获取二级地区信息 return void
	 */
	private void getSecAreaInfo(String key) {
		// The reply arrives as WHAT_GETAREAINFO, where the city list is rebuilt.
		NetSetting request = (new NetSetting()).initParams();
		request.setUrl("http://backend.example:9050/mobileApp/getAreaInfo");
		request.setIsContext(this);
		request.setIsShowDialog(true);
		request.setMsgWhat(WHAT_GETAREAINFO);
		request.setHandler(this.mHandler);
		request.setDebugStr(
				"{\"list\":[{\"code\":\"01\",\"name\":\"地区名称1\"},{\"code\":\"02\",\"name\":\"地区名称2\"},{\"code\":\"03\",\"name\":\"地区名称3\"},{\"code\":\"04\",\"name\":\"地区名称4\"},{\"code\":\"05\",\"name\":\"地区名称5\"},{\"code\":\"06\",\"name\":\"地区名称6\"},{\"code\":\"07\",\"name\":\"地区名称7\"},{\"code\":\"08\",\"name\":\"地区名称8\"},{\"code\":\"09\",\"name\":\"地区名称9\"},{\"code\":\"010\",\"name\":\"地区名称10\"},{\"code\":\"011\",\"name\":\"地区名称11\"},{\"code\":\"012\",\"name\":\"地区名称12\"},{\"code\":\"013\",\"name\":\"地区名称13\"},{\"code\":\"014\",\"name\":\"地区名称14\"},{\"code\":\"015\",\"name\":\"地区名称15\"},{\"code\":\"016\",\"name\":\"地区名称16\"},{\"code\":\"017\",\"name\":\"地区名称17\"},{\"code\":\"018\",\"name\":\"地区名称18\"},{\"code\":\"019\",\"name\":\"地区名称19\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
		// The province key is sent as area_fir_code.
		request.addParam(new PostParam("area_fir_code", key));
		NetStrs.doRequest(request);
	}

	/**
	 * 调用接口，根据手机号查询学员详情 return void
	 */
	private void getStuDetail(String key) {
		// Unlike the other requests, this one sets no context and no progress dialog.
		NetSetting request = (new NetSetting()).initParams();
		request.setUrl("http://backend.example:9050/mobileApp/getTrainDetail");
		request.setMsgWhat(WHAT_GETSTUDETAIL);
		request.setHandler(this.mHandler);
		request.setDebugStr(
				"{\"result\":{\"addr\":\"示例市示例区示例路1号示例大厦101\",\"course\":{\"code\":\"1\",\"name\":\"全能初级\"},\"follow_content\":\"下次具体详谈入学信息\",\"follow_method\":{\"code\":\"2\",\"name\":\"电话\"},\"follow_type\":{\"code\":\"2\",\"name\":\"一般意向\"},\"id\":\"1\",\"idname\":\"张三\",\"idno\":\"000000199001010000\",\"last_follow_date\":\"2015-12-15\",\"mate\":{\"code\":\"2\",\"name\":\"预定时已给\"},\"name\":\"张三中\",\"next_connect_date\":\"2015-12-25\",\"phone\":\"13800000001\",\"phones\":\"13800000001,13800000002,13800000003\",\"pre_fee\":\"15000\",\"qq\":\"10000001\",\"realname\":\"张三丰\",\"remark\":\"备注\",\"source\":{\"code\":\"2\",\"name\":\"百度\"},\"status\":{\"code\":\"02\",\"name\":\"已交预定金\"},\"type\":{\"code\":\"2\",\"name\":\"在职人员\"},\"wechat\":\"demo_wechat\"},\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
		// The lookup sends both the current user id and the searched phone number.
		request.addParam(new PostParam("uid", StringUtils.getUid()));
		request.addParam(new PostParam("phonenumber", key));
		NetStrs.doRequest(request);
	}

	/**
	 * 发送广播
	 * 
	 * return void
	 */
	private void sendBroadcast() {
		// This no-argument method calls the Activity's sendBroadcast(Intent) with this action for
		// any registered receiver.
		Intent intent = new Intent();
		intent.setAction("broadcast_enrollmanage_2detail");
		sendBroadcast(intent);
		// Finishing here closes the screen after each successful save.
		this.finish();
	}

	@Override
	protected void onDestroy() {
		// The base class is given the handler and two request codes before the handler and context
		// fields are set to null.
		super.onDestroy();
		this.onDestroy(this.mHandler, WHAT_ADDENROL, WHAT_GETSTUDETAIL);
		this.mHandler = null;
		this.mContext = null;
	}
}
