/*
 * Shows one enrollment record (TrainInfo) and lets the user act on it. The record arrives as JSON
 * in the intent and is refetched by its number, or, in quick-search mode, is fetched by a phone
 * number typed in the search bar. Every request goes through NetStrs.doRequest with mHandler and a
 * what code, and the reply comes back to netResponse, which parses it with fastjson. For detail
 * replies netResponse stores mTrainInfo and calls initView, which fills the views, derives
 * mStatuCode, applies the per-field edit config, picks the agent or operator layout and, once
 * mBroadToList is set, broadcasts the record to the list screen. The click handlers read
 * mTrainInfo and mStatuCode to decide which entry screens open and which dialogs show, while name
 * or phone edits and broadcasts from other screens trigger a refetch.
 */
package obrelia.com.act.enrollmanage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.KeyBoardUtil;
import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.MisaviaToast;
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.BaseActWithActionbarBroadcast;
import obrelia.com.model.IntroInfo;
import obrelia.com.model.ModActBar;
import obrelia.com.model.TagConf;
import obrelia.com.model.respmodel.Result;
import obrelia.com.model.respmodel.train.StuInfo;
import obrelia.com.model.respmodel.train.TrainInfo;
import obrelia.com.model.respmodel.train.Train_Flow;
import obrelia.com.util.ComUtils;
import obrelia.com.util.DialogUtils;
import obrelia.com.util.LinkifySpannableUtils;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**
 * 招生管理详情
 */
public class EnrollmgDetailAct extends BaseActWithActionbarBroadcast implements IdcsHandler.NetCallBack{
	
	private String TAG = "EnrollmgDetailAct";

	/** 招生管理 学生信息 **/
	private TrainInfo mTrainInfo = null;
	
	/**
	 * Set to this activity in onCreate and cleared in onDestroy; used for every intent, dialog and
	 * request setting on this screen.
	 */
	private Context mContext = null;
	
	/** 是否发送广播至列表 **/
	private boolean mBroadToList = false;
	
	/** 网络回调标识 **/
	private final static int WHAT_GETSTUDETAIL = 1;
	/**
	 * Each request sets one of these as its message what, and netResponse switches on it to choose
	 * the payload type; WHAT_GETSTUDETAIL is shared by the by-number and the by-phone lookups, so
	 * both replies are handled the same way.
	 */
	private final static int WHAT_UPDATENAME = 2;
	private final static int WHAT_UPDATEPHONE = 3;
	private final static int WHAT_WEBCALL = 4;
	/**
	 * Delivers network replies to netResponse; onDestroy hands it to the base class for cleanup
	 * and then nulls it.
	 */
	private IdcsHandler mHandler = new IdcsHandler(this);
	/** 状态Code **/
	private String mStatuCode = "";
	/** 对话框公共方法初始 **/
	private DialogUtils mDialogUtils = null;
	
	@ViewInject(R.id.tv_enrollteacher)
	private TextView tv_enrollteacher;
	
	@ViewInject(R.id.tv_notedate)
	private TextView tv_notedate;
	
	@ViewInject(R.id.tv_stucno)
	private TextView tv_stucno;
	
	/**
	 * Editable despite the tv_ prefix; its text watcher toggles btn_updateNamel, and updateName
	 * compares its trimmed text with the stored name.
	 */
	@ViewInject(R.id.tv_name)
	private EditText tv_name;
	
	/** 修改姓名按钮 **/
	@ViewInject(R.id.updatetranamebtn)
	private ImageButton btn_updateNamel;
	
	@ViewInject(R.id.tv_address)
	private TextView tv_address;

	@ViewInject(R.id.tv_stucclass)
	private TextView tv_stucclass;
	
	@ViewInject(R.id.tv_roomInfo)
	private TextView tv_roomInfo;
	
	/**
	 * Editable phone field; its watcher shows btn_updatePhonel only while the text passes
	 * ComUtils.checkPhone.
	 */
	@ViewInject(R.id.tv_mobilephone)
	private EditText tv_mobilephone;
	
	/** 修改电话按钮 **/
	@ViewInject(R.id.updatetraphonebtn)
	private ImageButton btn_updatePhonel;
	
	@ViewInject(R.id.tv_realname)
	private TextView tv_realname;
	
	/**
	 * Shows the record's phone list and is also a click target that dials its trimmed text.
	 */
	@ViewInject(R.id.tv_telphone)
	private TextView tv_telphone;
	
	@ViewInject(R.id.tv_qq)
	private TextView tv_qq;
	
	@ViewInject(R.id.tv_wechat)
	private TextView tv_wechat;
	
	@ViewInject(R.id.tv_status)
	private TextView tv_status;
	
	@ViewInject(R.id.tv_stusource)
	private TextView tv_stusource;
	
	@ViewInject(R.id.tv_stuclassify)
	private TextView tv_stuclassify;
	
	/** 招生管理按钮功能区 **/
	@ViewInject(R.id.oplay)
	private LinearLayout mOpLay = null;
	
	@ViewInject(R.id.tv_ordertype)
	private TextView tv_ordertype;
	
	@ViewInject(R.id.tv_ordercontent)
	private TextView tv_ordercontent;
	
	@ViewInject(R.id.tv_remark)
	private TextView tv_remark;
	
	/** 按钮 **/
	@ViewInject(R.id.detail_followinfos)
	private Button mFollowInfosBtn = null;
	
	@ViewInject(R.id.detail_prefeeinfos)
	private Button mPrefeeInfosBtn = null;
	
	@ViewInject(R.id.detail_schoolfeeinfos)
	private Button mSchoolFeeInfosBtn = null;
	
	@ViewInject(R.id.detail_enterinfos)
	private Button mEnterInfosBtn = null;
	
	/**
	 * Visible only when the record's getT_canTrans is "1"; setBtnStatus(false) hides it.
	 */
	@ViewInject(R.id.detail_tranftrain)
	private Button mTrainTranfBtn = null;
	
	@ViewInject(R.id.detail_toaddfollow)
	private Button mToAddFollowBtn = null;
	
	@ViewInject(R.id.detail_toprefee)
	private Button mToPreFeeBtn = null;
	
	@ViewInject(R.id.detail_toschoolfee)
	private Button mToSchoolFeeBtn = null;
	
	@ViewInject(R.id.detail_toinschool)
	private Button mToInSchoolBtn = null;
	
	@ViewInject(R.id.webcallbtn)
	private ImageButton webCallBtn;
	
	@ViewInject(R.id.tv_orderdate)
	private TextView tv_orderdate;
	
	@ViewInject(R.id.tv_orderway)
	private TextView tv_orderway;
	
	@ViewInject(R.id.tv_pre_reserve_date)
	private TextView tv_pre_reserve_date;
	
	@ViewInject(R.id.tv_contactdate)
	private TextView tv_contactdate;

	/** 信息区域 **/
	@ViewInject(R.id.infolay)
	private LinearLayout mInfoLay = null;
	
	/** 快速搜索 **/
	@ViewInject(R.id.linearlayout_search)
	private LinearLayout search_L;
	
	/**
	 * Search commit control; in quick-search mode its click sends the text of search_T as a phone
	 * lookup.
	 */
	@ViewInject(R.id.tv_searchcommit)
	private TextView search_B;
	
	@ViewInject(R.id.et_searchkey)
	private EditText search_T;
	
	/**学生简介 **/
	@ViewInject(R.id.tv_introInfo)
	private TextView mIntroTx = null;
	/**
	 * Intro section, hidden whenever the record has no IntroInfo.
	 */
	@ViewInject(R.id.lay_intro)
	private LinearLayout mIntroLay = null;
	/**
	 * Shown only when getT_canEditIntro is "1"; opens the intro editor.
	 */
	@ViewInject(R.id.btn_toeditIntro)
	private Button mIntroBtn = null;
	
	/**
	 * Id业务处理
	 * @param id 本次请求业务Id
	 * @param response 网络返回消息字符串
	 */
	@Override
	public void netResponse(int id, String response) {
		// Each branch parses the raw string into a Result typed for its request, and
		// NetStrs.checkResp decides whether the payload is used at all.
		Result<?> result;
		switch (id) {
			case WHAT_GETSTUDETAIL:
				// Hides the keyboard the quick-search field may have left open before the result
				// is drawn.
				KeyBoardUtil.closeKeybord(search_T,this);
				result = JSON.parseObject(response, new TypeReference<Result<TrainInfo>>() {});
				if (NetStrs.checkResp(mContext, result)) {
					// Replaces the cached record that the click handlers, edits and later
					// refetches all read.
					mTrainInfo = (TrainInfo) result.getResult();
					initView();
				}
				break;
			case WHAT_UPDATENAME:
				result = JSON.parseObject(response, new TypeReference<Result<String>>() {});
				if (NetStrs.checkResp(mContext, result)) {
					MisaviaToast.show(getString(R.string.toastupdatesucc));
					// After a successful edit the record is reloaded so the screen shows server
					// state, and the flag makes that reload's initView broadcast the record to the
					// list.
					getStuDetail(mTrainInfo.getT_no());
					mBroadToList = true;
				}
				break;
			case WHAT_UPDATEPHONE:
				result = JSON.parseObject(response, new TypeReference<Result<String>>() {});
				if (NetStrs.checkResp(mContext, result)) {
					MisaviaToast.show(getString(R.string.toastupdatesucc));
					// Same refresh-and-notify step as the name edit.
					getStuDetail(mTrainInfo.getT_no());
					mBroadToList = true;
				}
				break;
			case WHAT_WEBCALL:
				result = JSON.parseObject(response, new TypeReference<Result<String>>() {});
				if (NetStrs.checkResp(mContext, result)) {
					MisaviaToast.show("拨号成功");
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 接收刷新详情、转出及简介新增的广播。
	 */
	private BroadcastReceiver dynamicReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Guards against a null intent before the action strings are compared.
			if (intent == null) {
				return;
			}
			// A detail-change broadcast refetches and marks the list for update; an intro-added
			// broadcast refetches without setting the flag; a transfer broadcast closes the
			// screen.
			if ("broadcast_enrollmanage_2detail".equals(intent.getAction())) {
				getStuDetail(mTrainInfo.getT_no());
				mBroadToList = true;
			} else if("broadcast_enrollmanage_tranf".equals(intent.getAction())){
				finish();
			} else if("BROADCAST_INTRO_ADD".equals(intent.getAction())) {
				getStuDetail(mTrainInfo.getT_no());
			}
		}
	};
	
	/**
	 * 按钮点击监听
	 */
	private OnMultClickListener clkListener = new OnMultClickListener() {
		@Override
		public void onMultClick(View v) {
			// Nothing runs until a record is loaded, e.g. in quick-search mode before the first
			// successful lookup.
			if (StringUtil.isNul(mTrainInfo)) {
				return;
			}
			Intent toIntent = null;
			switch (v.getId()) {
				// The four info buttons each open AgentTrainInfoAct with one of the record's lists
				// as JSON under INFO and a title string under TITLE.
				case R.id.detail_followinfos:
					toIntent = new Intent(mContext, AgentTrainInfoAct.class);
					toIntent.putExtra("INFO", JSON.toJSONString(mTrainInfo.getFlowList()));
					toIntent.putExtra("TITLE", getString(R.string.followinfo));
					startActivity(toIntent);
					break;
					
				case R.id.detail_prefeeinfos:
					toIntent = new Intent(mContext, AgentTrainInfoAct.class);
					toIntent.putExtra("INFO", JSON.toJSONString(mTrainInfo.getPreList()));
					toIntent.putExtra("TITLE", getString(R.string.prefeeinfo));
					startActivity(toIntent);
					break;
					
				case R.id.detail_schoolfeeinfos:
					toIntent = new Intent(mContext, AgentTrainInfoAct.class);
					toIntent.putExtra("INFO", JSON.toJSONString(mTrainInfo.getSchoolFeeList()));
					toIntent.putExtra("TITLE", getString(R.string.schoolfeeinfo));
					startActivity(toIntent);
					break;
					
				case R.id.detail_enterinfos:
					toIntent = new Intent(mContext, AgentTrainInfoAct.class);
					toIntent.putExtra("INFO", JSON.toJSONString(mTrainInfo.getEnterList()));
					toIntent.putExtra("TITLE", getString(R.string.enterinfo));
					startActivity(toIntent);
					break;
					
				case R.id.detail_tranftrain://转出
					toIntent = new Intent(mContext, TranfTrainAct.class);
					// The whole record is passed as JSON so the transfer screen needs no second
					// lookup.
					toIntent.putExtra("stuinfodetail", JSON.toJSONString(mTrainInfo));
					startActivity(toIntent);
					break;
					
				case R.id.detail_toaddfollow://录入跟单
					//状态码为03，04，05，06时弹出提示，不允许录入
					if ("03".equals(mStatuCode) || 
						"04".equals(mStatuCode) || 					
						"05".equals(mStatuCode) || 
						"06".equals(mStatuCode)) {
						// The dialog helper is created lazily and then reused by every dialog on
						// this screen, including the name and phone confirmations.
						if (mDialogUtils == null) {
							mDialogUtils = new DialogUtils(mContext);
						}
						// Blocked statuses get a single-button dialog whose message StringUtils
						// builds from the status code and the action name; any other code,
						// including an empty one, opens AddFollowAct directly.
						mDialogUtils.showConformDialog(getResources().getString(R.string.dialog_title_hint), StringUtils.getStatusNameByCode(mStatuCode, "录入跟单"), getResources().getString(R.string.dialog_btn_godo), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mDialogUtils.dismissDialog();
							}
						});
					}else{
						Intent i = new Intent(mContext, AddFollowAct.class);
						i.putExtra("stuinfodetail", JSON.toJSONString(mTrainInfo));
						i.putExtra("addfollow_key", "addfollow_value_detail");
						startActivity(i);
					}
					
					break;
					
				case R.id.detail_toprefee://录入预定金
					//状态码为02，03，04，05，06时提示是否继续录入
					if ("02".equals(mStatuCode) ||
						"03".equals(mStatuCode) || 
						"04".equals(mStatuCode) ||
						"05".equals(mStatuCode) || 
						"06".equals(mStatuCode)) {
						if (mDialogUtils == null) {
							mDialogUtils = new DialogUtils(mContext);
						}
						// Unlike follow entry, these statuses only warn: choosing yes still opens
						// AddPreFeeAct with the same extra as the direct path below.
						mDialogUtils.showCancelOkDialog(getResources().getString(R.string.dialog_title_hint), StringUtils.getStatusNameNoticeByCode(mStatuCode, "录入预定金"), getResources().getString(R.string.dialog_btn_no), getResources().getString(R.string.dialog_btn_yes), new View.OnClickListener() {
							public void onClick(View v) {
								mDialogUtils.dismissDialog();
								Intent i = new Intent(mContext, AddPreFeeAct.class);
								i.putExtra("stuinfodetail", JSON.toJSONString(mTrainInfo));
								startActivity(i);
							}
						}); 
					}else{
						Intent i = new Intent(mContext, AddPreFeeAct.class);
						i.putExtra("stuinfodetail", JSON.toJSONString(mTrainInfo));
						startActivity(i);
					}
					
					break;
					
				case R.id.detail_toschoolfee://录入学费
					//状态码为03，04，05，06时提示是否继续录入
					if ("03".equals(mStatuCode) || 
						"04".equals(mStatuCode) || 					
						"05".equals(mStatuCode) || 
						"06".equals(mStatuCode)) {
						if (mDialogUtils == null) {
							mDialogUtils = new DialogUtils(mContext);
						}
						mDialogUtils.showCancelOkDialog(getResources().getString(R.string.dialog_title_hint), StringUtils.getStatusNameNoticeByCode(mStatuCode, "录入学费"), getResources().getString(R.string.dialog_btn_no), getResources().getString(R.string.dialog_btn_yes), new View.OnClickListener() {
							public void onClick(View v) {
								mDialogUtils.dismissDialog();
								Intent i = new Intent(mContext, AddSchoolFeeAct.class);
								i.putExtra("stuinfodetail", JSON.toJSONString(mTrainInfo));
								i.putExtra("addschoolfee_key", "addschoolfee_value_detail");
								startActivity(i);
							}
						});
					}else{
						Intent i = new Intent(mContext, AddSchoolFeeAct.class);
						i.putExtra("stuinfodetail", JSON.toJSONString(mTrainInfo));
						i.putExtra("addschoolfee_key", "addschoolfee_value_detail");
						startActivity(i);
					}

					break;
					
				case R.id.detail_toinschool://录入入学
					//状态码为01，02时弹出提示，不允许办理入学
					if ("01".equals(mStatuCode) ||
						"02".equals(mStatuCode)) {
						if (mDialogUtils == null) {
							mDialogUtils = new DialogUtils(mContext);
						}
						mDialogUtils.showConformDialog(getResources().getString(R.string.dialog_title_hint), StringUtils.getStatusNameByCode(mStatuCode, "办理入学"), getResources().getString(R.string.dialog_btn_godo), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mDialogUtils.dismissDialog();
							}
						});
					} else {
						//状态码为03，05，06时提示是否继续办理入学
						if ("03".equals(mStatuCode) || "05".equals(mStatuCode) || "06".equals(mStatuCode)) {
							if (mDialogUtils == null) {
								mDialogUtils = new DialogUtils(mContext);
							}
							mDialogUtils.showCancelOkDialog(getResources().getString(R.string.dialog_title_hint), StringUtils.getStatusNameNoticeByCode(mStatuCode, "办理入学"), getString(R.string.dialog_btn_no), getString(R.string.dialog_btn_yes), new View.OnClickListener() {
								public void onClick(View v) {
									mDialogUtils.dismissDialog();
									Intent i = new Intent(mContext, AddEnrInfoAct.class);
									i.putExtra("stuinfodetail", JSON.toJSONString(mTrainInfo));
									i.putExtra("addenrinfo_key", "addenrinfo_value_detail");
									startActivity(i);
								}
							});
						}else{
							Intent i = new Intent(mContext, AddEnrInfoAct.class);
							i.putExtra("stuinfodetail", JSON.toJSONString(mTrainInfo));
							i.putExtra("addenrinfo_key", "addenrinfo_value_detail");
							startActivity(i);
						}
					}
					break;
					
				case R.id.updatetranamebtn:
					updateName();
					break;
				case R.id.updatetraphonebtn:
					updatePhone();
					break;
				case R.id.webcallbtn:
					webCall();
					break;
				case R.id.tv_telphone:
					// Dials whatever text the phone list view currently shows, trimmed.
					ComUtils.toDial(tv_telphone.getText().toString().trim(), mContext);
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Bundle:
	 * {enrollsearch:是否快速搜索, enrollstuinfo:招生管理学生信息}
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Default action bar with this screen's title and no right button; gnAgentView may later
		// show the right button through setRightVisible.
		ModActBar modActBar = new ModActBar().defaultValue();
		modActBar.setTitleStr(getString(R.string.enrollmg_detail_title));
		modActBar.setShowRight(false);
		// The base-class overload receives the layout, the action bar config, the receiver and the
		// three actions it listens for; initValue and setClk come after it because they use the
		// injected views.
		onCreate(savedInstanceState, this, R.layout.la_enrollmg_detail, 
			modActBar,
			dynamicReceiver, 
			"broadcast_enrollmanage_2detail",
			"broadcast_enrollmanage_tranf",
			"BROADCAST_INTRO_ADD");
		
		initValue();
		// Both editable fields start with the keyboard closed.
		KeyBoardUtil.closeKeybord(tv_name, this);
		KeyBoardUtil.closeKeybord(tv_mobilephone, this);
		
		// One multi-click listener serves all action buttons, both edit buttons and the phone
		// text; its switch dispatches by view id.
		setClk(clkListener,
			   webCallBtn,
			   mFollowInfosBtn, 
			   mPrefeeInfosBtn, 
			   mSchoolFeeInfosBtn, 
			   mEnterInfosBtn,
			   mTrainTranfBtn,
			   mToAddFollowBtn,
			   mToPreFeeBtn,
			   mToSchoolFeeBtn,
			   mToInSchoolBtn,
			   btn_updateNamel,
			   btn_updatePhonel,
			   tv_telphone
			   );
	}

	private void initValue(){
		Intent intent = getIntent();
		// With no intent or no extras the method returns before the watchers are added, leaving
		// mTrainInfo null and every click ignored.
		if (StringUtil.isNul(intent)){return;}
		Bundle bundle = intent.getExtras();
		if (StringUtil.isNul(bundle)){return;}
		// getBoolean returns false for a missing key, so an absent flag means detail mode.
		boolean enrollsearch = bundle.getBoolean("enrollsearch");
		if (enrollsearch){
			// Search mode starts with no record; the bar stays visible and the entry buttons stay
			// disabled until a lookup succeeds.
			search_L.setVisibility(View.VISIBLE);
			setQuickSom();
		}else{
			search_L.setVisibility(View.GONE);
			// The passed record is kept only until the getStuDetail reply replaces it through
			// initView.
			mTrainInfo = JSON.parseObject(bundle.getString("enrollstuinfo"), TrainInfo.class);
			getStuDetail(mTrainInfo.getT_no());
		}
		// initView calls setText before it applies the TRAINNAME config, so this watcher runs
		// first and a config of "0" then overrides it; later typing runs the watcher again.
		tv_name.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (StringUtil.isEmpty(tv_name.getText().toString().trim())) {
					btn_updateNamel.setVisibility(View.INVISIBLE);
				}else{
					btn_updateNamel.setVisibility(View.VISIBLE);
				}
			}
		});
		// Shows the update-phone button only while the trimmed text passes checkPhone, so a partly
		// typed number hides it.
		tv_mobilephone.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (!ComUtils.checkPhone(tv_mobilephone.getText().toString().trim())) {
					btn_updatePhonel.setVisibility(View.INVISIBLE);
				}else{
					btn_updatePhonel.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	/** 快速搜索 **/
	private void setQuickSom(){
		/** 查询前禁用操作按钮 **/
		setBtnStatus(false);
		// Each click sends the trimmed search text as is; no format check is done here.
		search_B.setOnClickListener(new OnMultClickListener() {
			
			@Override
			public void onMultClick(View v) {
				String phone = search_T.getText().toString().trim();
				getStuDetailByPhone(phone);
			}
		});
	}


	/** 清空数据 **/
	private void clearDate(){
		// Empties the detail text fields and disables the entry buttons through
		// setBtnStatus(false).
		tv_name.setText("");
		tv_mobilephone.setText("");
		tv_realname.setText("");
		tv_address.setText("");
		tv_stucno.setText("");
		tv_stucclass.setText("");
		tv_roomInfo.setText("");
		tv_telphone.setText("");
		tv_wechat.setText("");
		tv_qq.setText("");
		tv_status.setText("");
		tv_stusource.setText("");
		tv_stuclassify.setText("");
		tv_ordertype.setText("");
		tv_remark.setText("");
		tv_orderdate.setText("");
		tv_orderway.setText("");
		tv_pre_reserve_date.setText("");
		tv_contactdate.setText("");
		tv_ordercontent.setText("");
		setBtnStatus(false);
	}
	
	/** 按钮是否使用 **/
	private void setBtnStatus(boolean status){
		// Enables or disables the four entry buttons; the transfer button is only hidden here, and
		// only initView makes it visible, from getT_canTrans.
		mToAddFollowBtn.setEnabled(status);
		mToPreFeeBtn.setEnabled(status);
		mToSchoolFeeBtn.setEnabled(status);
		mToInSchoolBtn.setEnabled(status);
		if(!status){
			mTrainTranfBtn.setVisibility(View.GONE);
		}
	}
	
	/** 界面初始化 **/
	private void initView(){
		// The layout mode is chosen before the null check, so gnAgentView copes with a null record
		// by hiding the right button and, for operators, disabling the entry buttons.
		gnAgentView();
		if(StringUtil.isNul(mTrainInfo)) return;
		mTrainTranfBtn.setVisibility("1".equals(mTrainInfo.getT_canTrans())?View.VISIBLE:View.GONE);
		// mStatuCode is derived here from the status pair and is what every entry-button rule
		// compares against, so it keeps its old value until the next detail reply.
		mStatuCode = ComUtils.getCodeFromPair(mTrainInfo.getT_status());
		// The enrollment teacher is optional; without one the view keeps its previous text.
		if (!StringUtil.isNul(mTrainInfo.getT_serTeacher())){
			tv_enrollteacher.setText(mTrainInfo.getT_serTeacher().getName());
		}
		
		tv_notedate.setText(ComUtils.convert2DateTimeSStr(mTrainInfo.getT_signTime()));
		
		tv_name.setText(mTrainInfo.getT_name());
		tv_mobilephone.setText(mTrainInfo.getT_phoneNum());
		tv_realname.setText(mTrainInfo.getT_idName());
		
		/** 根据配置决定能否修改姓名和电话 **/
		if (mTrainInfo.getT_CF_Info() != null) {
			// Scans a copy of the config list: a TRAINNAME or PHONE tag with conf "0" locks that
			// field and hides its button, any other conf unlocks it, null entries are skipped, and
			// for a repeated tag the last entry wins.
			List<TagConf> list = new ArrayList<TagConf>();
			list.addAll(mTrainInfo.getT_CF_Info());
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i) != null) {
					if ("TRAINNAME".equals(list.get(i).getTag())) {
						if ("0".equals(list.get(i).getConf())) {
							btn_updateNamel.setVisibility(View.GONE);
							tv_name.setEnabled(false);
						}else{
							btn_updateNamel.setVisibility(View.VISIBLE);
							tv_name.setEnabled(true);
						}
					}
					if ("PHONE".equals(list.get(i).getTag())) {
						if ("0".equals(list.get(i).getConf())) {
							btn_updatePhonel.setVisibility(View.GONE);
							tv_mobilephone.setEnabled(false);
						}else{
							btn_updatePhonel.setVisibility(View.VISIBLE);
							tv_mobilephone.setEnabled(true);
						}
					}
				}
			}
		}
		
		
		// Province and city names from their pairs are joined to the street address with no
		// separator.
		String address = ComUtils.getNameFromPair(mTrainInfo.getT_provice())
				+ ComUtils.getNameFromPair(mTrainInfo.getT_city())
				+ mTrainInfo.getT_address();
		tv_address.setText(address);
		StuInfo stuInfo = mTrainInfo.getStuInfo();
		// Without StuInfo the number, class and room views keep their previous text.
		if (stuInfo != null) {
			tv_stucno.setText(stuInfo.getSi_no());
			tv_stucclass.setText(stuInfo.getSi_className());
			tv_roomInfo.setText(stuInfo.getSi_roomName());
		}
		tv_telphone.setText(mTrainInfo.getT_phoneNums());
		tv_wechat.setText(mTrainInfo.getT_wechat());
		tv_qq.setText(mTrainInfo.getT_qq());
		
		LinkifySpannableUtils.getInstance().setSpan(mContext, tv_telphone);
		LinkifySpannableUtils.getInstance().setSpan(mContext, tv_qq);
		LinkifySpannableUtils.getInstance().setSpan(mContext, tv_wechat);
		tv_status.setText(ComUtils.getNameFromPair(mTrainInfo.getT_status()));
		tv_stusource.setText(ComUtils.getNameFromPair(mTrainInfo.getT_sourse()));
		tv_stuclassify.setText(ComUtils.getNameFromPair(mTrainInfo.getT_type()));
		// With no follow record the order type is blanked, while the follow fields below keep
		// their previous text.
		tv_ordertype.setText(mTrainInfo.getTrain_flow() == null ? "" : ComUtils.getNameFromPair(mTrainInfo.getTrain_flow().getFlow_last_status()));
		tv_remark.setText(mTrainInfo.getT_remark());
		
		Train_Flow trainFlow = mTrainInfo.getTrain_flow();
		if (trainFlow != null) {
			tv_orderdate.setText(ComUtils.convert2DateStr(trainFlow.getFlow_last_time()));
			tv_orderway.setText(ComUtils.getNameFromPair(trainFlow.getFlow_last_method()));
			tv_pre_reserve_date.setText(ComUtils.convert2DateStr(trainFlow.getPlan_reserve_date()));
			tv_contactdate.setText(ComUtils.convert2DateStr(trainFlow.getFlow_next_time()));
			tv_ordercontent.setText(trainFlow.getFlow_last_content());
		}
		
		// Set by a successful edit or a detail-change broadcast and never reset here, so after the
		// first one every later reload also notifies the list.
		if (mBroadToList) {
			Intent intent = new Intent();
			intent.setAction("broadcast_enrollmanage_detail2list");
			intent.putExtra("enrollmg_info", JSON.toJSONString(mTrainInfo));
			sendBroadcast(intent);
		}
		
		setIntroView();
	}

	/** 设置简介显示 **/
	private void setIntroView(){
		// The intro section's visibility depends only on whether IntroInfo is present, not on the
		// edit permission.
		IntroInfo introInfo = mTrainInfo.getIntroInfo();
		if (introInfo == null) {
			mIntroLay.setVisibility(View.GONE);
		}else{
			mIntroLay.setVisibility(View.VISIBLE);
		}
		mIntroBtn.setVisibility("1".equals(mTrainInfo.getT_canEditIntro())?View.VISIBLE:View.GONE);
		// isShown is true only when the button and all its ancestors are visible, so the listener
		// is attached only if the button is on screen at this point.
		if (mIntroBtn.isShown()) {
			mIntroBtn.setOnClickListener(new View.OnClickListener() {
				/** 添加个人简介 **/
				public void onClick(View arg0) {
					Intent intent = new Intent(EnrollmgDetailAct.this, UpdateIntroInfoSelfAct.class);
					
					// ID carries the record number and INTROP_INFO the current intro as JSON.
					intent.putExtra("ID", mTrainInfo.getT_no());
					intent.putExtra("INTROP_INFO", JSON.toJSONString(mTrainInfo.getIntroInfo()));
					
					startActivity(intent);
				}
			});
		}
		if (introInfo != null) {
			mIntroTx.setText(introInfo.getInfos());
		}
	}

	/** 按用户类型设置界面（代理用户与其他用户） **/
	private void gnAgentView(){
		// User type 21 selects the agent layout (info area, no entry buttons); any other type gets
		// the operator layout.
		boolean agent = StringUtils.getUserType() == 21;
		if(agent){//不显示按钮功能区域，显示信息区域
			mOpLay.setVisibility(View.GONE);
			mInfoLay.setVisibility(View.VISIBLE);
			
			boolean showfban4agent = false;
			// Agents get a right-button shortcut to follow entry only when getCanFollow is "1"; it
			// opens AddFollowAct with the same extras as the operator button but without the
			// status checks.
			if(mTrainInfo != null && "1".equals(mTrainInfo.getCanFollow())){
				showfban4agent = true;
			}
			// When hidden, an empty label and a null listener are passed.
			setRightVisible(showfban4agent?View.VISIBLE : View.INVISIBLE, 
							showfban4agent?getString(R.string.addfollow_agent) : "", 
							showfban4agent?new OnMultClickListener() {
												@Override
												public void onMultClick(View v) {
													Intent i = new Intent(EnrollmgDetailAct.this, AddFollowAct.class);
													i.putExtra("stuinfodetail", JSON.toJSONString(mTrainInfo));
													i.putExtra("addfollow_key", "addfollow_value_detail");
													startActivity(i);
												}
										}:null
			);
		}
		else{//显示按钮功能区域，不显示信息区域
			mOpLay.setVisibility(View.VISIBLE);
			mInfoLay.setVisibility(View.GONE);
			
			// Entry buttons are enabled exactly when a record is loaded.
			setBtnStatus(!StringUtil.isNul(mTrainInfo));
			
			boolean showfb = false;
			// Operators get an invalid-request button when getT_canReqInvalid is "1"; it opens
			// AddInvalidAct with the record number as ID.
			if(mTrainInfo != null && "1".equals(mTrainInfo.getT_canReqInvalid())){
				showfb = true;
			}
			setRightVisible(showfb?View.VISIBLE : View.INVISIBLE, 
							showfb?getString(R.string.invalid_to) : "", 
							showfb?new OnMultClickListener() {
												@Override
												public void onMultClick(View v) {
													Intent i = new Intent(EnrollmgDetailAct.this, AddInvalidAct.class);
													i.putExtra("ID", mTrainInfo.getT_no());
													startActivity(i);
												}
										}:null
			);
		}
	}
	
	
	/**
	 * 网页拨号
	 */
	private void webCall(){
		// Posts the uid, the record number and mobile_flg 1 with a progress dialog; the reply
		// reaches the WHAT_WEBCALL branch, which only shows a toast.
		NetSetting netSetting = new NetSetting().initParams();
		netSetting.setUrl("http://service.example:9050/mobileApp/webcall");
		netSetting.setMsgWhat(WHAT_WEBCALL);
		netSetting.setHandler(mHandler);
		netSetting.setIsContext(mContext);
		netSetting.setIsShowDialog(true);
		netSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
		netSetting.addParam(new PostParam("uid", StringUtils.getUid()));
		netSetting.addParam(new PostParam("trainNo", mTrainInfo.getT_no()));
		netSetting.addParam(new PostParam("mobile_flg", "1"));
		NetStrs.doRequest(netSetting);
	}
	
	
	/**
	 * 电话更改
	 */
	private void updatePhone(){
		// Returns silently when there is no record, the input is empty or the number is unchanged;
		// only a number failing checkPhone gets a toast. E.g. re-entering the stored number sends
		// nothing.
		final String newPhonenum = tv_mobilephone.getText().toString().trim();
		if (StringUtil.isNul(mTrainInfo)) {
			return;
		}
		if (StringUtil.isEmpty(newPhonenum)) {
			return;
		}
		if (newPhonenum.equals(mTrainInfo.getT_phoneNum())) {
			return;
		}
		if (!ComUtils.checkPhone(newPhonenum)) {
			MisaviaToast.show(getString(R.string.phone_is_wrong));
			return;
		}
		if (mDialogUtils == null) {
			mDialogUtils = new DialogUtils(mContext);
		}
		// The request goes out only when yes is chosen; newPhonenum is final so the listener sends
		// the value checked above, not later edits.
		mDialogUtils.showCancelOkDialog(getResources().getString(R.string.dialog_title_hint), getString(R.string.dialog_updatephone), getString(R.string.dialog_btn_no), getString(R.string.dialog_btn_yes), new View.OnClickListener() {
			public void onClick(View v) {
				mDialogUtils.dismissDialog();
				NetSetting netSetting = new NetSetting().initParams();
				netSetting.setUrl("http://service.example:9050/mobileApp/editTrainPhone");
				netSetting.setMsgWhat(WHAT_UPDATEPHONE);
				netSetting.setHandler(mHandler);
				netSetting.setIsContext(mContext);
				netSetting.setIsShowDialog(true);
				netSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
				netSetting.addParam(new PostParam("uid", StringUtils.getUid()));
				// trainId carries the record number.
				netSetting.addParam(new PostParam("trainId", mTrainInfo.getT_no()));
				netSetting.addParam(new PostParam("newPhonenum", newPhonenum));
				NetStrs.doRequest(netSetting);
			}
		});
	}
	
	/**
	 * 姓名更改
	 */
	private void updateName(){
		// Returns without a request when the trimmed name is empty or equals the stored name.
		final String newName = tv_name.getText().toString().trim();
		if (StringUtil.isEmpty(newName)) {
			return;
		}
		if (newName.equals(mTrainInfo.getT_name())) {
			return;
		}
		if (mDialogUtils == null) {
			mDialogUtils = new DialogUtils(mContext);
		}
		// As with the phone edit, the name captured before the dialog is what the request sends.
		mDialogUtils.showCancelOkDialog(getResources().getString(R.string.dialog_title_hint), getString(R.string.dialog_updatename), getString(R.string.dialog_btn_no), getString(R.string.dialog_btn_yes), new View.OnClickListener() {
			public void onClick(View v) {
				mDialogUtils.dismissDialog();
				NetSetting netSetting = new NetSetting().initParams();
				netSetting.setUrl("http://service.example:9050/mobileApp/editTrainName");
				netSetting.setMsgWhat(WHAT_UPDATENAME);
				netSetting.setHandler(mHandler);
				netSetting.setIsContext(mContext);
				netSetting.setIsShowDialog(true);
				netSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
				netSetting.addParam(new PostParam("uid", StringUtils.getUid()));
				netSetting.addParam(new PostParam("trainId", mTrainInfo.getT_no()));
				netSetting.addParam(new PostParam("trainName", newName));
				NetStrs.doRequest(netSetting);
			}
		});
	}
	
	
	/**
	 * 获取招生管理详情
	 * @param id 学生Id
	 */
	private void getStuDetail(String id){
		// Looks the record up by number with a progress dialog; the reply goes to the
		// WHAT_GETSTUDETAIL branch, which replaces mTrainInfo and redraws.
		NetSetting netSetting = new NetSetting().initParams();
		netSetting.setUrl(NetStrs.getTrainDetail());
		netSetting.setMsgWhat(WHAT_GETSTUDETAIL);
		netSetting.setHandler(mHandler);
		netSetting.setIsContext(mContext);
		netSetting.setIsShowDialog(true);
		netSetting.setDebugStr("{\"result\":{\"addr\":\"示例市示例区示例路1号示例大厦101\",\"course\":{\"code\":\"1\",\"name\":\"全能初级\"},\"follow_content\":\"下次具体详谈入学信息\",\"follow_method\":{\"code\":\"2\",\"name\":\"电话\"},\"follow_type\":{\"code\":\"2\",\"name\":\"一般意向\"},\"id\":\"1\",\"idname\":\"张三\",\"idno\":\"110000199001010000\",\"last_follow_date\":\"2015-12-15\",\"mate\":{\"code\":\"2\",\"name\":\"预定时已给\"},\"name\":\"张三中\",\"next_connect_date\":\"2015-12-25\",\"phone\":\"13300000001\",\"phones\":\"13300000001,13300000002,13300000003\",\"pre_fee\":\"15000\",\"qq\":\"10000001\",\"realname\":\"张三丰\",\"remark\":\"备注\",\"source\":{\"code\":\"2\",\"name\":\"百度\"},\"status\":{\"code\":\"02\",\"name\":\"已交预定金\"},\"type\":{\"code\":\"2\",\"name\":\"在职人员\"},\"wechat\":\"example_wechat\"},\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
		netSetting.addParam(new PostParam("uid", StringUtils.getUid()));
		netSetting.addParam(new PostParam("id", id));
		NetStrs.doRequest(netSetting);
	}
	
	/**
	 * 获取招生管理详情
	 * @param phone 学生手机号
	 */
	private void getStuDetailByPhone(String phone){
		// Same endpoint and what code as getStuDetail but keyed by phonenumber; unlike the other
		// requests it sets neither a context nor the progress-dialog flag.
		NetSetting netSetting = new NetSetting().initParams();
		netSetting.setUrl(NetStrs.getTrainDetail());
		netSetting.setMsgWhat(WHAT_GETSTUDETAIL);
		netSetting.setHandler(mHandler);
		netSetting.setDebugStr("{\"result\":{\"addr\":\"示例市示例区示例路1号示例大厦101\",\"course\":{\"code\":\"1\",\"name\":\"全能初级\"},\"follow_content\":\"下次具体详谈入学信息\",\"follow_method\":{\"code\":\"2\",\"name\":\"电话\"},\"follow_type\":{\"code\":\"2\",\"name\":\"一般意向\"},\"id\":\"1\",\"idname\":\"张三\",\"idno\":\"110000199001010000\",\"last_follow_date\":\"2015-12-15\",\"mate\":{\"code\":\"2\",\"name\":\"预定时已给\"},\"name\":\"张三中\",\"next_connect_date\":\"2015-12-25\",\"phone\":\"13300000001\",\"phones\":\"13300000001,13300000002,13300000003\",\"pre_fee\":\"15000\",\"qq\":\"10000001\",\"realname\":\"张三丰\",\"remark\":\"备注\",\"source\":{\"code\":\"2\",\"name\":\"百度\"},\"status\":{\"code\":\"02\",\"name\":\"已交预定金\"},\"type\":{\"code\":\"2\",\"name\":\"在职人员\"},\"wechat\":\"example_wechat\"},\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
		netSetting.addParam(new PostParam("phonenumber", phone));
		netSetting.addParam(new PostParam("uid", StringUtils.getUid()));
		NetStrs.doRequest(netSetting);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The base-class cleanup gets the handler, the receiver and the detail what code before
		// the handler and context fields are nulled.
		onDestroy(mHandler, this, dynamicReceiver, new int[]{WHAT_GETSTUDETAIL});
		mHandler = null;
		mContext = null;
	}
	
}
