/*
 * Creates or edits one referrer record. intentValue runs before the title is chosen: the add value
 * of INTROP_INFO_KEY keeps add mode, and any other value switches to edit mode and parses the
 * INTROP_INFO JSON into mIntroInfo, which setView copies into the five fields. Commit builds a new
 * IntroInfo from the trimmed fields, keeps the old id in edit mode, and posts it as JSON. A
 * successful reply shows a toast, sends BROADCAST_INTRO_ADD so the list screen reloads, and closes
 * this screen.
 */
package obrelia.com.act.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.view.MisaviaToast;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.IntroInfo;
import obrelia.com.model.IntrorAllInfo;
import obrelia.com.model.ModActBar;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**添加 转介绍人*/
public class AddIntroInfoAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack {
	
	/**
	 * Message code that matches the save reply in netResponse.
	 */
	private static final int WHAT_UPDATEINTROINFO = 1; 
	
	@ViewInject(R.id.addenroll_turnname)
	private EditText addenroll_turnname;
	@ViewInject(R.id.addenroll_turn_tel)
	private EditText addenroll_turn_tel;
	@ViewInject(R.id.addenroll_turn_idno)
	private EditText addenroll_turn_idno;
	@ViewInject(R.id.addenroll_turn_bank)
	private EditText addenroll_turn_bank;
	@ViewInject(R.id.addenroll_turn_bankno)
	private EditText addenroll_turn_bankno;
	@ViewInject(R.id.btn_commit)
	private Button btn_commit;
	private Context mContext = null;
	private IdcsHandler mHandler = new IdcsHandler(this);
	
	/**
	 * Add mode stays on when the intent or its key is missing.
	 */
	private boolean isAddAct = true;	  //true 新增内容， false查看并编辑内容
	/**
	 * Stays null in add mode, or when the edit extras are missing or fail to parse; the fields
	 * then start empty.
	 */
	private IntroInfo mIntroInfo = null; //isAddAct 为false 时获取内容
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before the title is set, because isAddAct picks between the add and update
		// titles.
		intentValue();
		
		ModActBar bar = new ModActBar();
		bar.defaultValue();
		if(isAddAct){
			bar.setTitleStr(getResources().getString(R.string.my_referral_add));
		}else{
			bar.setTitleStr(getResources().getString(R.string.my_referral_up));
		}
		super.onCreate(savedInstanceState, this, R.layout.act_my_referral_info, bar);
		
		mContext = this;
		
		initView();
		setView();
	}
	private void intentValue(){
		Intent intent = getIntent();
		if(intent == null){
			return ;
		}
		String key = intent.getStringExtra("INTROP_INFO_KEY");
		if(key == null){
			return ;
		}
		// Only the exact add value means add mode. IntroListAct's row tap passes
		// INTROP_INFO_VALUR_UP, which lands in the else branch.
		if("INTROP_INFO_VALUR_ADD".equals(key)){
			isAddAct = true;
		}else{
			isAddAct = false;
			String jsonStr = intent.getStringExtra("INTROP_INFO");
			if(jsonStr == null){
				return ;
			}
			IntrorAllInfo introrAllInfo = JSON.parseObject(jsonStr,IntrorAllInfo.class);
			if(introrAllInfo == null){
				return ;
			}
			// Only the nested IntroInfo is kept from the parsed IntrorAllInfo.
			mIntroInfo = introrAllInfo.getIntroInfo();
		}
	}
	private void initView(){
		btn_commit.setOnClickListener(ocl);
	}
	
	private void setView(){
		if(mIntroInfo==null){
			return;
		}
		addenroll_turnname.setText(mIntroInfo.getName());
		addenroll_turn_tel.setText(mIntroInfo.getMobile());
		addenroll_turn_idno.setText(mIntroInfo.getIdNo());
		addenroll_turn_bank.setText(mIntroInfo.getBankName());
		addenroll_turn_bankno.setText(mIntroInfo.getBankNo());
	}
	
	/**保存转介绍人信息*/
	private void updateIntroInfo(){
		String name = addenroll_turnname.getText().toString().trim();
		String phone = addenroll_turn_tel.getText().toString().trim();
		String idCard = addenroll_turn_idno.getText().toString().trim();
		String turn_bank = addenroll_turn_bank.getText().toString().trim();
		String turn_bankno = addenroll_turn_bankno.getText().toString().trim();
		
		// A fresh object is built from the current field text each time; in add mode its id is
		// left unset.
		IntroInfo introInfo = new IntroInfo();
		introInfo.setName(name);
		introInfo.setMobile(phone);
		introInfo.setIdNo(idCard);
		introInfo.setBankName(turn_bank);
		introInfo.setBankNo(turn_bankno);
		// In edit mode the original id is copied so the save refers to that record. If mIntroInfo
		// is null, no id is set, just as in add mode.
		if(!isAddAct){
			if(mIntroInfo !=null){
				introInfo.setId(mIntroInfo.getId());
			}
		}
		
		NetSetting setting = new NetSetting().initParams();
		setting.setUrl("http://api.example:9050/mobileApp/updateIntroInfo");
		setting.setMsgWhat(WHAT_UPDATEINTROINFO);
		setting.setHandler(mHandler);
		setting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
		
		setting.addParam(new PostParam("uid", StringUtils.getUid()));
		// The whole record goes as one JSON string parameter next to the uid.
		setting.addParam(new PostParam("introInfo", JSON.toJSONString(introInfo)));
		
		NetStrs.doRequest(setting);
	}
	@Override
	public void netResponse(int msgWhat, String net) {
		switch (msgWhat) {
		case WHAT_UPDATEINTROINFO:{
				Result<String> result = JSON.parseObject(net, new TypeReference<Result<String>>(){} );
				// On a rejected reply the screen stays open with the entered values.
				if(!NetStrs.checkResp(mContext, result)){
					return ;
				}
				
				MisaviaToast.show("转介绍信息保存成功");
				// The broadcast goes out before finish so IntroListAct, which listens for this
				// action, refetches its list.
				sendBroadcast();
				finish();
			}
			break;

		default:
			break;
		}
	}
	private void sendBroadcast(){
		Intent intent = new Intent();
		// The action string must match the one IntroListAct registers dynamicReceiver for.
		intent.setAction("BROADCAST_INTRO_ADD");
		sendBroadcast(intent);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The handler and this screen's message code are passed to the base-class cleanup before
		// the references are dropped.
		onDestroy(mHandler, WHAT_UPDATEINTROINFO);
		mHandler = null;
		mContext = null;
	}
	
	/**
	 * Only the commit button is wired to this listener.
	 */
	private View.OnClickListener ocl = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.btn_commit:{ //保存转介绍人信息
					updateIntroInfo();
				}
				break;
			}
		}
	};
}
