/*
 * Hosts three ViewPager pages under a TabLayout: two FragTest lists and a QuestionnaireFrag, with
 * a course spinner above them. onCreate builds the fragment and title lists and binds them through
 * AbViewPagerAda. It jumps to the third page when the "ID" extra is "11", then requests leave and
 * drop status. A spinner pick goes only to the page whose index equals mCurrentPoi, which the tab
 * listener keeps current. Commit app messages switch to tab 1 or tab 0 and refresh that FragTest.
 * The "ISLEAVE" reply may show toasts.
 */
package obrelia.com.views.home.b_action.a_test.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xAppMsg;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xStr;
import com.garsazo.lib.util.xToa;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.req.ISLeaveBean;
import obrelia.com.model.req.TestQ;
import obrelia.com.model.rsp.MasterData;
import obrelia.com.model.rsp.Pair;
import obrelia.com.model.rsp.Result;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.BanViewPager;
import obrelia.com.tool.CusSpinner;
import obrelia.com.tool.adapter.AbViewPagerAda;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.tool.util.ToolUtil;
import obrelia.com.views.questionnaire.QuestionnaireFrag;

@Route(path = "/test/testlist")
@ContentView(R.layout.la_test)
public class ActTest extends AbActWthBar {
    /**
     * WHAT_TEST_COMMIT_0 moves to the tab at index 1 and refreshes it, while WHAT_TEST_COMMIT_1
     * does the same for index 0.
     */
    public static final String WHAT_TEST_COMMIT_0 = "TEST_COMMIT_0";//提交试卷后回复传参
    public static final String WHAT_TEST_COMMIT_1 = "TEST_COMMIT_1";

    @ViewInject(R.id.ab_tab)
    private TabLayout mAbTab;
    @ViewInject(R.id.ab_vp)
    private BanViewPager mAbVp;
    @ViewInject(R.id.select_course)
    private CusSpinner mCourseSpinner;
    private AbViewPagerAda mAda = null;
    /**
     * mFragmentList and mTitles are parallel lists: title i labels fragment i. Indices 0 to 2 are
     * also the values mCurrentPoi takes.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    /**
     * These three fields refer to the same objects as mFragmentList entries 0, 1 and 2, seen
     * through the SpinnerSelect interface.
     */
    private SpinnerSelect mSpinnerSelect2W;
    private SpinnerSelect mSpinnerSelect2P;
    private SpinnerSelect mSpinnerSelect2S;
    private int mCurrentPoi = 0;
    /**
     * The static field is initialized once when the class loads and is overwritten in each
     * onCreate.
     */
    public static String S_TOKEN=SpStrings.getUserToken();
    /**
     * The casts rely on indices 0 and 1 holding FragTest; index 2 holds a QuestionnaireFrag.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xAppMsg msg) {
        if (xStr.isNull(msg)) {
            return;
        }
        switch (msg.getMsgWhat()) {
            case WHAT_TEST_COMMIT_0:
                // 当试题提交过一次后，默认跳到已考页面
                TabLayout.Tab mTabAt = mAbTab.getTabAt(1);

                if (mTabAt != null) {
                    mTabAt.select();
                }
                ((FragTest) mFragmentList.get(1)).onRefresh();
                break;
            case WHAT_TEST_COMMIT_1:
                TabLayout.Tab mTabAt1 = mAbTab.getTabAt(0);
                if (mTabAt1 != null) {
                    mTabAt1.select();
                }
                ((FragTest) mFragmentList.get(0)).onRefresh();
                break;
            default:
                break;
        }

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolBarBack();

        // The token is read again here because the static initializer above runs only once per
        // process.
        S_TOKEN=SpStrings.getUserToken();

        initSpinner();

        initList();

        mAda = new AbViewPagerAda(getSupportFragmentManager(), mFragmentList, mTitles);
        mAbVp.setAdapter(mAda);
        // A limit of 3 is more than the two neighbours any page has among three, so every page
        // stays alive while the user switches tabs.
        mAbVp.setOffscreenPageLimit(3);

        // The jump needs the adapter set above; ViewPager.setCurrentItem does nothing while it has
        // no pages.
        initARouterData();

        mAbTab.setupWithViewPager(mAbVp);
        mAbTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This keeps mCurrentPoi, which decides which fragment receives a course selection,
                // in step with the selected tab.
                mCurrentPoi = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The tab listener was added after initARouterData's jump, so it never saw that change.
        // Reading the current item here syncs mCurrentPoi; for example, with ID "11" it becomes 2.
        mCurrentPoi = mAbVp.getCurrentItem();
        getLeaveState();
    }

    /**
     * 根据传入的ID切换页面
     */

    private void initARouterData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String id = intent.getStringExtra("ID");
        if (StringUtils.isEmpty(id)) {
            return;
        }
        // Only "11" has an effect; any other ID leaves the pager on page 0.
        switch (id) {
            case "11":
                mAbVp.setCurrentItem(2);
                break;
            default:
        }
    }

    /**
     * 科目选择
     */

    private void initSpinner() {
        MasterData mMasterData = SpStrings.getMasterData();
        if (mMasterData == null) {
            return;
        }
        List<Pair> mCourses = mMasterData.getCourses();
        if (mCourses == null) {
            return;
        }

        ToolUtil.addDef(mCourses, 1);

        mCourseSpinner.setPairs(mCourses);
        mCourseSpinner.setMainView(findViewById(R.id.mainview));
        // Each pick reaches at most one page. For example, with tab 2 selected, only the
        // QuestionnaireFrag gets the pair; a null pair is dropped.
        mCourseSpinner.setBottomPopSelect(pair -> {
            if (pair == null) {
                return;
            }
            if (mSpinnerSelect2W != null && mCurrentPoi == 0) {
                mSpinnerSelect2W.itemSelected(pair);
            }

            if (mSpinnerSelect2P != null && mCurrentPoi == 1) {
                mSpinnerSelect2P.itemSelected(pair);
            }

            if (mSpinnerSelect2S != null && mCurrentPoi == 2) {
                mSpinnerSelect2S.itemSelected(pair);
            }
        });

    }

    /**
     * The reply comes back as an xNtRsp tagged "ISLEAVE" and is handled in onMessageEvent below.
     */
    public void getLeaveState() {
        TestQ mTestQ = new TestQ();
        mTestQ.comBuild();
        if(!xStr.isEmpty(SpStrings.getUserToken())){mTestQ.setToken(SpStrings.getUserToken());}
        NetReq.getLeaveState("ISLEAVE", NetUtils.gen2Str(mTestQ));
    }

    private void initList() {
        setToolBarTitle("我的考试");
        mAbVp.setNoScroll(false);

        FragTest mFragTest2W = new FragTest();
        mSpinnerSelect2W = mFragTest2W;
        // The tags "0", "1" and "2" match each fragment's position in mFragmentList.
        mFragTest2W.setTag("0");

        FragTest mFragTest2P = new FragTest();
        mSpinnerSelect2P = mFragTest2P;
        mFragTest2P.setTag("1");

        QuestionnaireFrag mFragTest2S = new QuestionnaireFrag();
        mSpinnerSelect2S = mFragTest2S;
        mFragTest2S.setTag("2");

        mFragmentList.add(mFragTest2W);
        mFragmentList.add(mFragTest2P);
        mFragmentList.add(mFragTest2S);

        mTitles.add(getString(R.string.waittest_new));
        mTitles.add(getString(R.string.pasdtest_new));
        mTitles.add(getString(R.string.satisfaction_new));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp msg) {
        Result mResultNew = null;
        if (xStr.isNull(msg)) {
            return;
        }
        switch (msg.getWhat()) {
            case "ISLEAVE":
                mResultNew = JSON.parseObject(msg.getMsg(), new TypeReference<Result<ISLeaveBean>>() {
                });
                if (NetUtils.isSuccess(mResultNew)) {
                    // Each flag counts only when it equals "1". Both checks are independent, so a
                    // drop toast and a leave toast can both appear.
                    if(((ISLeaveBean) mResultNew.getResult()).getHasDrop().equals("1")) {
                        xToa.show(((ISLeaveBean) mResultNew.getResult()).getHasDropMsg());
                    }
                    if(((ISLeaveBean) mResultNew.getResult()).getHasLeave().equals("1")) {
                        xToa.show(((ISLeaveBean) mResultNew.getResult()).getHasLeaveMsg());
                    }
                }
                break;
            default:
        }
    }

    /**
     * 供Fragment实现,切换科目时回调
     */

    public interface SpinnerSelect {
        void itemSelected(Pair pair);
    }


}
