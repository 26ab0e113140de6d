/*
 * Builds the about screen: it sets a fixed version label and routes taps on a check-version row
 * and four text entries through one multi-click listener. The suggestion entry opens
 * SuggestionAct. Help, introduction and service each open DetailWebView with a title and a page
 * address passed as extras.
 */
package obrelia.com.act.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misavia.idcsollib.view.OnMultClickListener;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.act.webview.DetailWebView;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;

/**关于我们*/
public class AboutUsAct extends BaseActWithActionbar{
	
	@ViewInject(R.id.rg_about_push_message)
	private RadioGroup rg_about_push_message;
	@ViewInject(R.id.tv_version)
	private TextView tv_version;
	
	@ViewInject(R.id.layout_checkversion)
	private RelativeLayout layout_checkversion;
	@ViewInject(R.id.tv_help)
	private TextView tv_help;
	@ViewInject(R.id.tv_service)
	private TextView tv_service;
	@ViewInject(R.id.tv_introduce)
	private TextView tv_introduce;
	@ViewInject(R.id.tv_suggestion)
	private TextView tv_suggestion;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ModActBar bar = new ModActBar();
		bar.defaultValue();
		bar.setTitleStr(getResources().getString(R.string.my_about));
		// initView uses the injected views, so it runs after this layout setup.
		super.onCreate(savedInstanceState, this, R.layout.la_about_us, bar);
		
		initView();
	}

	private void initView() {
		// The version text is a fixed literal, not read from the package.
		tv_version.setText("1.0");
		
		// All five views share ocl, which picks the target screen by view id.
		layout_checkversion.setOnClickListener(ocl);
		tv_help.setOnClickListener(ocl);
		tv_suggestion.setOnClickListener(ocl);
		tv_introduce.setOnClickListener(ocl);
		tv_service.setOnClickListener(ocl);
	}
	
	/**
	 * The super call runs before the switch, and the view id then selects which activity starts.
	 */
	private OnMultClickListener ocl = new OnMultClickListener() {

		@Override
		public void onMultClick(View v) {
			super.onMultClick(v);
			switch (v.getId()) {
			case R.id.tv_suggestion:{
				startActivity(new Intent(AboutUsAct.this, SuggestionAct.class));
			}
				break;
			case R.id.tv_help: {// 使用帮助
				// The three web entries differ only in the title and address extras. The key names
				// must match the ones DetailWebView reads.
				Intent intent= new Intent(AboutUsAct.this, DetailWebView.class);
				intent.putExtra("detailwebview", "webclassroom");
				intent.putExtra("detailwebview_title", "使用帮助");
				intent.putExtra("detailwebview_url", "http://www.baidu.com/");
				startActivity(intent);
			}
				break;
			case R.id.tv_introduce:{// 关于我们
				Intent intent= new Intent(AboutUsAct.this, DetailWebView.class);
				intent.putExtra("detailwebview", "webclassroom");
				intent.putExtra("detailwebview_title", "关于我们");
				intent.putExtra("detailwebview_url", "http://www.163.com/");
				startActivity(intent);
			}
				break;
			case R.id.tv_service:{// 客服信息
				Intent intent= new Intent(AboutUsAct.this, DetailWebView.class);
				intent.putExtra("detailwebview", "webclassroom");
				intent.putExtra("detailwebview_title", "客服信息");
				intent.putExtra("detailwebview_url", "http://www.sina.com.cn/");
				startActivity(intent);
			}
				break;

			default:
				break;
			}
		}
	};
}
