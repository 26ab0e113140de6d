/*
 * Screen that inflates its layout, wires the toolbar's back action and title, then binds the
 * answer-list RecyclerView reference in initView.
 */
package obrelia.com.views.questionandanswers;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import org.jetbrains.annotations.Nullable;

import obrelia.com.R;
import obrelia.com.base.views.AbBackAct;

public class AllAnsListAct extends AbBackAct{
    private Toolbar toolbar;
    private RecyclerView rcvAllAnsList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_all_ans_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        injectBack(this, toolbar);
        setToolTitle("示例问答");
        initView();
    }

    /**
     * Only stores the view reference, so the field is null until onCreate has run this.
     */
    private void initView(){
        rcvAllAnsList = (RecyclerView) findViewById(R.id.rcv_all_ans_list);
    }
}
