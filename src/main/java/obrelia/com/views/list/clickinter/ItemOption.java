/*
 * Turns AdapterView selection events into one overridable itemSelect(pos) hook; by default the
 * hook and the nothing-selected case both do nothing.
 */
package obrelia.com.views.list.clickinter;

import android.view.View;
import android.widget.AdapterView;

/**
 * 用户操作的带位置的动作处理
 */

public class ItemOption implements AdapterView.OnItemSelectedListener {

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        itemSelect(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public void itemSelect(int pos) {

    }

}
