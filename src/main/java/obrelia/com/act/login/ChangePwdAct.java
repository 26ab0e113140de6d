/*
 * Lets a signed-in user change their password. A show/hide control switches plain-text display on
 * all three password fields together. The commit button validates the old, new and confirmation
 * entries, and then resetPsw posts the old and new values with the user id. The reply comes back
 * through the handler to netResponse, which shows a toast and closes the screen on success. The
 * click listener, the request and the reply share two pieces of state: the visibility flag and the
 * handler.
 */
package obrelia.com.act.login;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.view.MisaviaToast;
import com.misavia.idcsollib.view.OnMultClickListener;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.ComUtils;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**
 * 修改密码
 */
public class ChangePwdAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack {
	private Context mContext = null;
	@ViewInject(R.id.et_oldpwd)
	private EditText et_oldpwd;
	@ViewInject(R.id.et_newpwd)
	private EditText et_newpwd;
	@ViewInject(R.id.et_confpwd)
	private EditText et_confpwd;
	@ViewInject(R.id.iv_select_password_visible)
	private ImageView iv_select_password_visible;
	@ViewInject(R.id.bt_commit_changepwd)
	private Button bt_commit_changepwd;

	/**
	 * One flag covers all three fields, so a single toggle shows or hides them together, and the
	 * icon follows this flag.
	 */
	private boolean isPasswordVisible = false;

	private static final int WHAT_RESETPSW = 1;

	private IdcsHandler mHandler = new IdcsHandler(this);

	@Override
	public void netResponse(int what, String json) {
		switch (what) {
		case WHAT_RESETPSW:
			Result<String> resp = JSON.parseObject(json,
					new TypeReference<Result<String>>() {
					});
			// After a failed reply the screen stays open with the entries in place; only a
			// successful check shows the toast and finishes.
			if (NetStrs.checkResp(mContext, resp)) {
				MisaviaToast.show("修改密码成功");
				finish();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ModActBar modActBar = new ModActBar();
		modActBar.defaultValue();
		modActBar.setTitleStr(getResources().getString(
				R.string.my_detail_changepwd));
		onCreate(savedInstanceState, this, R.layout.la_change_pwd, modActBar);
		mContext = this;
		// Listeners are attached only after the base overload has been given the layout and action
		// bar model.
		initView();
	}

	private void initView() {
		iv_select_password_visible.setOnClickListener(ocl);
		bt_commit_changepwd.setOnClickListener(ocl);
	}

	private OnMultClickListener ocl = new OnMultClickListener() {
		@Override
		public void onMultClick(View v) {
			super.onMultClick(v);
			switch (v.getId()) {
			case R.id.iv_select_password_visible:
				if (!isPasswordVisible) {
					et_oldpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					// Each change of input type is followed by moving the cursor to the end of
					// that field's text.
					et_oldpwd.setSelection(et_oldpwd.getText().toString()
							.length());
					et_newpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					et_newpwd.setSelection(et_newpwd.getText().toString()
							.length());
					et_confpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					et_confpwd.setSelection(et_confpwd.getText().toString()
							.length());
					isPasswordVisible = true;
					iv_select_password_visible
							.setImageResource(R.mipmap.single_select);
				} else {
					// Hiding puts the masked password variation back on each field and again
					// leaves the cursor at the end.
					et_oldpwd.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
					et_oldpwd.setSelection(et_oldpwd.getText().toString()
							.length());
					et_newpwd.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
					et_newpwd.setSelection(et_newpwd.getText().toString()
							.length());
					et_confpwd.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
					et_confpwd.setSelection(et_confpwd.getText().toString()
							.length());
					isPasswordVisible = false;
					iv_select_password_visible
							.setImageResource(R.mipmap.single_unselect);
				}
				break;
			case R.id.bt_commit_changepwd:
				// Entries are trimmed before checking, so surrounding spaces are neither validated
				// nor sent.
				String old_psw = et_oldpwd.getText().toString().trim();
				String new_psw = et_newpwd.getText().toString().trim();
				String conf_psw = et_confpwd.getText().toString().trim();
				// The checks run in a fixed order and stop at the first failure, each with its own
				// toast: emptiness and then format for the old, new and confirmation entries in
				// turn, and finally whether new and confirmation match. For example, an empty old
				// entry together with a mismatched pair reports only the empty old entry.
				if (ComUtils.isEmptyOrNull(old_psw)) {
					MisaviaToast.show(getString(R.string.changepwd_is_empty_old));
					return;
				}
				if (!ComUtils.checkPwd(old_psw)) {
					MisaviaToast
							.show(getString(R.string.changepwd_format_error_old));
					return;
				}
				if (ComUtils.isEmptyOrNull(new_psw)) {
					MisaviaToast.show(getString(R.string.changepwd_is_empty_new));
					return;
				}
				if (!ComUtils.checkPwd(new_psw)) {
					MisaviaToast
							.show(getString(R.string.changepwd_format_error_new));
					return;
				}
				if (ComUtils.isEmptyOrNull(conf_psw)) {
					MisaviaToast
							.show(getString(R.string.changepwd_is_empty_conf));
					return;
				}
				if (!ComUtils.checkPwd(conf_psw)) {
					MisaviaToast
							.show(getString(R.string.changepwd_format_error_conf));
					return;
				}
				// Only the new value is sent; the confirmation is used just for this comparison.
				if (!new_psw.equals(conf_psw)) {
					MisaviaToast
							.show(getString(R.string.changepwd_format_error_new2conf));
					return;
				}
				resetPsw(old_psw, new_psw);
				break;
			default:
				break;
			}
		}
	};

	// 修改密码
	private void resetPsw(String old_psw, String new_psw) {
		NetSetting settings = new NetSetting().initParams();
		settings.setUrl("http://server.example:9050/mobileApp/resetPsw");
		settings.setMsgWhat(WHAT_RESETPSW);
		settings.setHandler(mHandler);
		// A canned reply in the success shape that netResponse parses.
		settings.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
		// The user id comes from the shared helper, not from anything typed on this screen.
		settings.addParam(new PostParam("uid", StringUtils.getUid()));
		settings.addParam(new PostParam("old_psw", old_psw));
		settings.addParam(new PostParam("new_psw", new_psw));

		NetStrs.doRequest(settings);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passes the handler and its single message code to the base class, then drops the
		// references.
		onDestroy(mHandler, WHAT_RESETPSW);
		mHandler = null;
		mContext = null;
	}
}
