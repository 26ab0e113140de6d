/*
 * Shows the items of four groups as swipeable pages, one SkillFrg each, with a TabLayout above
 * them. onCreate takes the chosen item and the full BodyDataReturnBean from the extras "dataitem1"
 * and "dataall1", then flattens groups 0 to 3 in order into titleList. It then builds one fragment
 * per entry and passes them to a pager adapter. Tab, page and fragment indices all line up with
 * titleList. The pager opens at the chosen item's position, and each tab selection renames the
 * toolbar.
 */
package obrelia.com.views.bodyinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garsazo.lib.event.xEbs;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.views.bodyinfo.bean.BDListBean;
import obrelia.com.views.bodyinfo.bean.BodyDataBean;
import obrelia.com.views.bodyinfo.bean.BodyDataReturnBean;

/**
 * 用于所有体测和技能的详情页
 */
@ContentView(R.layout.act_alltestbodylist)
@Route(path = "/home/bodyalltest")
public class AllSkillAct extends AbActWthBar {

    @ViewInject(R.id.vp_body)
    private ViewPager viewPager;
    @ViewInject(R.id.tl_head)
    private TabLayout tabLayout;

    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Flattened items of all four groups; its order defines both the tab order and the page
     * indices.
     */
    private List<BodyDataBean> titleList = new ArrayList<>();
    private BodyDataBean dataBean = new BodyDataBean();
    private BodyDataReturnBean dataall = new BodyDataReturnBean();

    private List<BodyDataBean> list1 = new ArrayList<>();
    private List<BodyDataBean> list2 = new ArrayList<>();
    private List<BodyDataBean> list3 = new ArrayList<>();
    private List<BodyDataBean> list4 = new ArrayList<>();
    /**
     * Page to show first, as an index into the flattened titleList, copied from the chosen item.
     */
    private int itemps;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read first because initTitleList needs dataall and the toolbar title needs
        // dataBean. initView comes last since it sizes the pager from titleList.
        getDataandItem();
        initTitleList();
        xEbs.register(this);
        setToolBarBack();
        setToolBarTitle(dataBean.getTypeDataItemName());
        initView();
    }


    private void getDataandItem(){
        Intent intent=getIntent();

        if (intent!=null){
            dataBean = (BodyDataBean) getIntent().getSerializableExtra("dataitem1");
            dataall = (BodyDataReturnBean) getIntent().getSerializableExtra("dataall1");
            // Both extras must be present: dataBean is used here and dataall is used in
            // initTitleList.
            itemps = dataBean.getPostion();
        }

    }
    private void initTitleList(){
        titleList.clear();
        // Needs at least four groups in dataall, appended in order. With group sizes 2, 3, 1 and
        // 4, the list holds 10 entries and group 3's first item lands at index 6.
        list1 = dataall.getList().get(0).getPhysicalFitnessItemList();
        list2 = dataall.getList().get(1).getPhysicalFitnessItemList();
        list3 = dataall.getList().get(2).getPhysicalFitnessItemList();
        list4 = dataall.getList().get(3).getPhysicalFitnessItemList();
        for (int i=0;i<list1.size();i++){
            titleList.add(list1.get(i));
        }
        for (int i=0;i<list2.size();i++){
            titleList.add(list2.get(i));
        }
        for (int i=0;i<list3.size();i++){
            titleList.add(list3.get(i));
        }
        for (int i=0;i<list4.size();i++){
            titleList.add(list4.get(i));
        }
    }

    private void initView(){
        fragmentList.clear();
        for (int i=0;i<titleList.size();i++){
            fragmentList.add(putData(i));
        }
        // The adapter is created only after fragmentList is filled, since getItem reads that list
        // directly.
        viewPager.setAdapter(new AllSkillAct.CostomAdapter(getSupportFragmentManager()));
        // Setting the limit to the page count keeps all pages' fragments alive while swiping, so
        // no page is rebuilt.
        viewPager.setOffscreenPageLimit(titleList.size());
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setToolBarTitle(titleList.get(tab.getPosition()).getTypeDataItemName());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Selecting the tab and then setting the pager item both point at itemps; getTabAt returns
        // null if itemps has no tab.
        tabLayout.getTabAt(itemps).select();
        viewPager.setCurrentItem(itemps);

    }

    private Fragment putData(int i){
        Bundle bundle = new Bundle();
        // The fragment receives its page index under "ps" and its item under "item".
        bundle.putInt("ps", i);
        bundle.putSerializable("item",titleList.get(i));
        SkillFrg skillFrg = new SkillFrg();
        skillFrg.setArguments(bundle);
        return skillFrg;
    }

    class CostomAdapter extends FragmentPagerAdapter {

        public CostomAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment for the position is already
            // held by the FragmentManager, and it then gets the prebuilt instance.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {

            // Uses titleList's size, which equals fragmentList's because initView makes one
            // fragment per entry.
            return titleList.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return titleList.get(i).getTypeDataItemName();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }


    }

}
