/*
 * Shows a read-only list of agent-training entries handed over by the caller: the TITLE extra
 * becomes the action bar title, and the INFO extra, a JSON array, is parsed into AgentInfo objects
 * that AgentInfoAda binds to the list view.
 */
package obrelia.com.act.enrollmanage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.AgentInfoAda;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;
import obrelia.com.model.respmodel.train.AgentInfo;

/**
 * 代练信息列表
 */
public class AgentTrainInfoAct extends BaseActWithActionbar {
	@ViewInject(R.id.ablistview)
	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ModActBar modAB = new ModActBar();
		modAB.setShowLeft(true);
		modAB.setShowRight(false);
		modAB.setShowTitle(true);
		// The title is read before the base onCreate is called, because modAB is handed to that
		// call along with the layout.
		Intent intent = getIntent();
		if (intent != null) {
			String title = intent.getStringExtra("TITLE");
			modAB.setTitleStr(title);
		}
		onCreate(savedInstanceState, this, R.layout.la_abslistview, modAB);
		initAdapter();
	}

	private void initAdapter() {
		Intent intent = getIntent();
		if (intent != null) {
			String info = intent.getStringExtra("INFO");
			// fastjson turns each element of the INFO array into one AgentInfo row.
			List<AgentInfo> list = JSON.parseArray(info, AgentInfo.class);
			AgentInfoAda ada = new AgentInfoAda(list, this);
			mListView.setAdapter(ada);
		}
	}
}
