/*
 * Callback an option row uses to report a tap or a check change.
 */
package obrelia.com.views.home.b_action.a_test.view.adapter;

import obrelia.com.model.test.model.CRModel;

public interface CheckListener {
    void check(CRModel crModel, boolean isChecked, int position, String name);
}
