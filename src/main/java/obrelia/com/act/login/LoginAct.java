/*
 * Signs a user in with a phone number and password. The login button validates both entries, and
 * doLogin posts them together with the device's OS release and model, asking for a progress
 * dialog. The reply returns through the handler to netResponse; on success it stores the returned
 * user record through SPUtil, opens the home screen and closes this one. Other clicks either open
 * the registration screen with a forgot-password extra or switch plain-text display of the
 * password on and off. On creation the activity also registers itself with the application's
 * activity list.
 */
package obrelia.com.act.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.SPUtil;
import com.misavia.idcsollib.view.MisaviaToast;
import com.misavia.idcsollib.view.OnMultClickListener;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.SaipuApp;
import obrelia.com.act.home.HomeAct;
import obrelia.com.adapter.PopAdapter;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;
import obrelia.com.model.respmodel.Result;
import obrelia.com.model.respmodel.UserInfo;
import obrelia.com.util.ComUtils;
import obrelia.com.util.NetStrs;

/**
 * 登录
 */
public class LoginAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack,
		PopAdapter.DelPopItem {
	private Context mContext = null;

	@ViewInject(R.id.login)
	private Button login;
	@ViewInject(R.id.tv_is_password_visible)
	private TextView tv_is_password_visible;
	@ViewInject(R.id.fogret_password)
	private Button fogret_password;
	@ViewInject(R.id.iv_select_password_visible)
	private ImageView iv_select_password_visible;
	@ViewInject(R.id.et_login_phone)
	private AutoCompleteTextView et_login_phone;
	@ViewInject(R.id.et_login_password)
	private EditText et_login_password;

	/**
	 * Tracks whether the password field is shown as plain text; the icon follows this flag.
	 */
	private boolean isPasswordVisible = false;

	private static final int WHAT_LOGIN = 1;

	private IdcsHandler mHandler = new IdcsHandler(this);

	@Override
	public void netResponse(int what, String json) {
		switch (what) {
		case WHAT_LOGIN:
			Result<UserInfo> rss = JSON.parseObject(json,
					new TypeReference<Result<UserInfo>>() {
					});
			if (NetStrs.checkResp(mContext, rss)) {
				UserInfo uinfo = rss.getResult();
				// The returned user record is kept as a JSON string under this key before the
				// screen is left.
				SPUtil.put("SDF_USERINFO", JSON.toJSONString(uinfo));

				startActivity(new Intent(this, HomeAct.class));
				// Finishing removes the login screen from the back stack, so pressing back on the
				// home screen does not return here.
				finish();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ModActBar modActBar = new ModActBar();
		modActBar.setShowLeft(false);
		modActBar.setShowTitle(true);
		modActBar.setTitleStr(getResources().getString(R.string.login));
		onCreate(savedInstanceState, this, R.layout.la_login, modActBar);
		mContext = this;

		// 加入Act 管理器
		SaipuApp.addAct(this);

		initView();
	}

	private void initView() {
		login.setOnClickListener(ocl);
		iv_select_password_visible.setOnClickListener(ocl);
		fogret_password.setOnClickListener(ocl);
		tv_is_password_visible.setOnClickListener(ocl);
	}

	private OnMultClickListener ocl = new OnMultClickListener() {
		@Override
		public void onMultClick(View v) {
			super.onMultClick(v);
			switch (v.getId()) {
			case R.id.login:
				String phone = et_login_phone.getText().toString().trim();
				String password = et_login_password.getText().toString().trim();
				// The checks stop at the first problem: empty phone, then phone format, then empty
				// password; the password's format is not checked here. For example, a well-formed
				// phone with an empty password shows only the empty-password toast.
				if (TextUtils.isEmpty(phone)) {
					MisaviaToast.show(getResources().getString(
							R.string.phone_is_empty));
					return;
				} else if (!ComUtils.checkPhone(phone)) {
					MisaviaToast.show(getResources().getString(
							R.string.phone_is_wrong));
					return;
				} else if (TextUtils.isEmpty(password)) {
					MisaviaToast.show(getResources().getString(
							R.string.password_is_empty));
					return;
				}
				doLogin(phone, password);
				break;
			case R.id.fogret_password:
				// The registration screen is reused for the forgot-password button, and this extra
				// marks that use.
				startActivity(new Intent(LoginAct.this, RegisterAct.class)
						.putExtra("registeract", "registeract_find"));
				break;
			// The text label and the icon share one toggle.
			case R.id.tv_is_password_visible:
			case R.id.iv_select_password_visible:
				if (!isPasswordVisible) {
					// Each change of input type is followed by putting the cursor back at the end
					// of the text.
					et_login_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					et_login_password.setSelection(et_login_password.getText()
							.toString().length());
					isPasswordVisible = true;
					iv_select_password_visible
							.setImageResource(R.mipmap.single_select);
				} else {
					et_login_password.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
					et_login_password.setSelection(et_login_password.getText()
							.toString().length());
					isPasswordVisible = false;
					iv_select_password_visible
							.setImageResource(R.mipmap.single_unselect);
				}
				break;
			default:
				break;
			}
		}
	};

	private void doLogin(String phone, String password) {
		NetSetting settings = new NetSetting().initParams();
		settings.setUrl("http://server.example:9050/mobileApp/spLogin");
		// The activity is passed in and a progress dialog is requested for this call.
		settings.setIsContext(this);
		settings.setIsShowDialog(true);
		settings.setMsgWhat(WHAT_LOGIN);
		settings.setHandler(mHandler);
		// A canned success reply with a sample user record, in the shape netResponse parses.
		settings.setDebugStr("{\"result\":{\"head_img\":\"http://img.example/avatar.jpg\",\"invite_code\":\"2235\",\"nickname\":\"测试用户\",\"phone\":\"13800000000\",\"uid\":\"123\",\"user_type\":\"03\"},\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
		settings.addParam(new PostParam("phone", phone));
		settings.addParam(new PostParam("psw", password));
		// OS release and model strings longer than 20 characters are cut to their first 18: a
		// 25-character model is sent as 18 characters, while one of exactly 20 is sent unchanged.
		String phone_os = Build.VERSION.RELEASE;
		if (phone_os.length() > 20) {
			phone_os = phone_os.substring(0, 18);
		}
		String phone_model = Build.MODEL;
		if (phone_model.length() > 20) {
			phone_model = phone_model.substring(0, 18);
		}
		settings.addParam(new PostParam("phone_os", phone_os));
		settings.addParam(new PostParam("phone_model", phone_model));

		NetStrs.doRequest(settings);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passes the handler and the login message code to the base class, then drops the
		// references.
		onDestroy(mHandler, WHAT_LOGIN);
		mHandler = null;
		mContext = null;
	}

	@Override
	public void delItemCallBack(int position) {

	}
}
