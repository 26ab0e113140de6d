package obrelia.com.views.home.b_action.a_test.view.adapter;

import obrelia.com.model.test.model.SurveyOption;

/**
 * Radio buttons report only newly checked options. Check boxes report both checking and
 * unchecking.
 */
public interface SurveyListener {
    /**
     * 选项选中状态变化
     * @param option 选项
     * @param checked 是否选中
     */
    public void check(SurveyOption option, boolean checked);
}
