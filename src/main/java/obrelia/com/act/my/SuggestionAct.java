/*
 * Feedback screen that sets up the action bar with its title and inflates the feedback layout
 * through the base-class onCreate overload, storing this activity as its context.
 */
package obrelia.com.act.my;

import android.content.Context;
import android.os.Bundle;

import obrelia.com.R;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;

/***
 * 意见反馈
 */
public class SuggestionAct extends BaseActWithActionbar {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ModActBar actBar = new ModActBar();
		actBar.defaultValue();
		actBar.setTitleStr(getResources().getString(R.string.my_about_suggestion));
		onCreate(savedInstanceState, SuggestionAct.this, R.layout.la_suggestion, actBar);

		mContext = SuggestionAct.this;
	}

	private Context mContext;

}
