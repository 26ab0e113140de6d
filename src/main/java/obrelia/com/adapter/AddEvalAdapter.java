/*
 * Gives hosts a listener interface that turns AddEvalAda's Check2Change callbacks into named
 * option and score events, so a host implements only onOptionChecked and onScoreSelected.
 */
package obrelia.com.adapter;

import android.content.Context;

import java.util.ArrayList;

import obrelia.com.model.AddEvalBean;

/**
 * 添加评价列表. Rows are bound by AddEvalAda; its Check2Change calls reach the context through
 * OnEvaChangeListener.
 */
public class AddEvalAdapter extends AddEvalAda {

    public AddEvalAdapter(Context context, ArrayList<AddEvalBean> list) {
        super(context, list);
    }

    public interface OnEvaChangeListener extends AddEvalAda.Check2Change {
        void onOptionChecked(int currentPosition, int optionPosition, boolean check);

        void onScoreSelected(int currentPosition, String score);

        @Override
        default void evaChanged(int pPosition, int pCheckbox, boolean b) {
            onOptionChecked(pPosition, pCheckbox, b);
        }

        @Override
        default void scoChanged(int pPosition, String pCode) {
            onScoreSelected(pPosition, pCode);
        }
    }
}
