/*
 * Shows a two-item menu whose title and entries depend on the "ID" intent extra, "1" to "4".
 * initView sets the title and fills the shared list, and initRefresh then builds the adapter over
 * that same list. A tap routes to the path stored in the chosen Pair's addition. With no intent,
 * no ID or an unknown ID, the list stays empty and the toolbar title is left unset.
 */
package obrelia.com.views.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.rsp.Pair;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.views.list.adapter.ActSetLayAda;

@ContentView(R.layout.la_actionmid)
@Route(path = "/action/middle")
public class ActionMidAct extends AbActWthBar {

    @ViewInject(R.id.ab_recycle)
    RecyclerView mAbRecycle;
    @ViewInject(R.id.ab_refresh)
    SwipeRefreshLayout mAbSwipeFresh;
    private ActSetLayAda mAda = null;
    /**
     * The adapter is built over this same list object, so the entries must already be in place
     * when initRefresh runs, which onCreate ensures by calling initView first.
     */
    private List<Pair> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarBack();
        initView();
        initRefresh();
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent == null) return;
        String id = intent.getStringExtra("ID");
        if (StringUtils.isEmpty(id)) return;
        switch (id) {
            case "1":
                setToolBarTitle("就业意向");
                break;
            case "2":
                setToolBarTitle("证书管理");
                break;
            case "3":
                setToolBarTitle("我的考试");
                break;
            case "4":
                setToolBarTitle("考勤管理");
                break;
        }
        initActionList(id);
    }

    private void initActionList(String id) {
        list.clear();
        switch (id) {
            case "1":
                // Each Pair holds a code, a label and a route path as its third value, which
                // itemClick reads back through getAddition.
                list.add(new Pair("1", "个人履历", "/setting/rsmset"));
                list.add(new Pair("2", "就业意向", "/setting/work"));
                break;
            case "2":
                list.add(new Pair("1", "证书申请", "/apy/list"));
                list.add(new Pair("2", "证书邮寄地址", "/zoe/ceraddr"));
                break;
            case "3":
                list.add(new Pair("1", "我的考试", "/test/testlist"));
                list.add(new Pair("2", "申请补考", "/apy/reTestUpdate"));
                break;
            case "4":
                list.add(new Pair("1", "签到/签退", "/course/signcode"));
                list.add(new Pair("2", "请假管理", "/action/leaves"));
                break;
        }
    }

    private void initRefresh() {
        // Pull-to-refresh is turned off because the menu is built in code and has nothing to
        // reload.
        mAbSwipeFresh.setRefreshing(false);
        mAbSwipeFresh.setEnabled(false);
        mAda = new ActSetLayAda(list);
        mAda.setOp((pos) -> {
                    itemClick(pos);
                }
        );
        RecyclerUtil.setLinRefreshLoad(mAbSwipeFresh, mAbRecycle, mAda);
    }

    private void itemClick(int pos) {
        // pos comes from the adapter over this same list, so it is in range; an entry with an
        // empty path is ignored rather than routed.
        Pair it = list.get(pos);
        if (it == null) return;
        String act = it.getAddition();
        if (StringUtils.isEmpty(act)) return;
        ARouter.getInstance().build(act).navigation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
