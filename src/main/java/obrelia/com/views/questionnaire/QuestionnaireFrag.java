/*
 * Shows the list of questionnaires in a pull-to-refresh RecyclerView and opens one for answering
 * when its row is clicked. The list is requested through the presenter on every onStart and on
 * each pull-to-refresh. Each reply replaces the adapter's data as a whole rather than adding to
 * it, and the request carries only the stored token, with no page number. A row click passes the
 * survey's id, type, employeeNo and configId as extras to QuestionnaireQuelistAct, which reads
 * them under the same keys.
 */
package obrelia.com.views.questionnaire;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.net.model.NetSet;
import com.garsazo.lib.net.model.PostParam;
import com.garsazo.lib.util.xStr;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import obrelia.com.R;
import obrelia.com.adapter.questionnaire.QuestionnaireListAda;
import obrelia.com.base.BaseFrag;
import obrelia.com.ipersen.presenter.questionnaire.QuestionnaireListPIImpl;
import obrelia.com.iview.view.questionnaire.QuestionnaireListVi;
import obrelia.com.model.rsp.Pair;
import obrelia.com.model.rsp.questionnaire.QuestionnaireList;
import obrelia.com.tool.NetStrs;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.home.b_action.a_test.view.ActTest;

public class QuestionnaireFrag extends BaseFrag implements ActTest.SpinnerSelect, SwipeRefreshLayout.OnRefreshListener, QuestionnaireListVi,QuestionnaireListAda.QuestionnaireItemClick {
    @Override
    public void itemSelected(Pair curPair) {

    }

    private String mTag = "0";

    public void setTag(String tag) {
        mTag = tag;
    }

    @ViewInject(R.id.ab_swipe_fresh)
    private SwipeRefreshLayout mAbSwipeFresh;
    @ViewInject(R.id.abMoreRecyclerVview)
    private RecyclerView mAbRecycle;

    private  View mRootView = null;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and reused. x.view().inject fills the @ViewInject fields from it,
        // so it has to run before initRefresh, which uses them. The presenter is created here so
        // that it exists by the first onStart.
        if (mRootView == null){
            mRootView = inflater.inflate(R.layout.fg_rcylist, null);
            xEbs.register(this);
            x.view().inject(this, mRootView);
            questionnaireListPIImpl = new QuestionnaireListPIImpl(this);
            initRefresh(mRootView);
        }
return mRootView;
    }

    private void initRefresh(View view) {
        mAbSwipeFresh.setColorSchemeResources(R.color.colorAccent);
        mAbSwipeFresh.setProgressBackgroundColorSchemeResource(R.color.colorPrimary);
        mAbSwipeFresh.setOnRefreshListener(this);
        mAbSwipeFresh.setRefreshing(false);
        mAbRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts on the empty list field and gets this fragment as its handler for
        // itemClick.
        questionnaireListAda = new QuestionnaireListAda(this,R.layout.item_fra_questionnaire, list);
        RecyclerUtil.setRefreshLoadNoAni(mAbSwipeFresh, mAbRecycle, questionnaireListAda);
    }

    private QuestionnaireListPIImpl questionnaireListPIImpl;
    private QuestionnaireListAda questionnaireListAda;

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen reloads the list.
        questionnaireListPIImpl.getQuestionnaireFragList(questionnaireListReqParam());
    }

    private List<QuestionnaireList.ListBean> list=new ArrayList<>();

    @Override
    public void onRefresh() {
        questionnaireListPIImpl.getQuestionnaireFragList(questionnaireListReqParam());
        // The spinner is stopped right after the request is sent, not when the reply arrives.
        mAbSwipeFresh.setRefreshing(false);
    }

    @Override
    public void questionnaireList(QuestionnaireList list) {
        // Replaces the rows with the reply's list instead of appending to them.
        questionnaireListAda.setNewData(list.getList());
    }

    private NetSet questionnaireListReqParam() {

        NetSet set = new NetSet(NetStrs.REQ.GETSURVERS);

        set.defaultSet(getActivity());


        // The token is added only when a non-empty one is stored.
        if (!xStr.isEmpty(SpStrings.getUserToken())){

            set.getPostParam().add(new PostParam("token", SpStrings.getUserToken()));

        }

        return set;
    }

    @Override
    public void itemClick(String id,String type,String employeeNo,String configId) {
        Intent intent = new Intent(getActivity(), QuestionnaireQuelistAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        bundle.putString("type",type);
        bundle.putString("employeeNo",employeeNo);
        bundle.putString("configId",configId);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
