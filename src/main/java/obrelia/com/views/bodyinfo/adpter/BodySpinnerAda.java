/*
 * Supplies a list of Pair entries to an AdapterView through BaseAdapter. A null list counts as
 * empty, and item ids are the positions.
 */
package obrelia.com.views.bodyinfo.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import obrelia.com.model.rsp.Pair;

public class BodySpinnerAda extends BaseAdapter {
	private Context mContext;
	private List<Pair> modSpinnerList;
	private LayoutInflater mInflater = null;

	public BodySpinnerAda(List<Pair> modSpinnerList,
                          Context commendContext) {
		super();
		this.modSpinnerList = modSpinnerList;
		this.mContext = commendContext;
		mInflater = LayoutInflater.from(commendContext);
	}

	@Override
	public int getCount() {
		// A null list gives a count of 0, so an AdapterView never asks for items that do not
		// exist.
		return modSpinnerList == null ? 0 : modSpinnerList.size();
	}

	@Override
	public Object getItem(int p) {
		// Returns null when there is no list; otherwise an out-of-range position throws from
		// List.get.
		return modSpinnerList == null ? null : modSpinnerList.get(p);
	}

	@Override
	public long getItemId(int p) {
		return p;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		return null;
	}

}
