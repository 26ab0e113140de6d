/*
 * Displays the items of four groups as tabbed, swipeable pages, each backed by a TestBodyFrg.
 * onCreate pulls the chosen item and the full BodyDataReturnBean from the extras "dataitem1" and
 * "dataall1", then joins groups 0 through 3 in order into titleList. It creates one fragment per
 * entry and installs them in the ViewPager through an inner adapter. Tabs, pages and fragments
 * share titleList's indices. The pager starts at the chosen item's position, and picking a tab
 * shows that item's name in the toolbar.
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

@ContentView(R.layout.act_alltestbodylist)
@Route(path = "/home/bodyalltest")
public class AllTestBodyList extends AbActWthBar {

    @ViewInject(R.id.vp_body)
    private ViewPager viewPager;
    @ViewInject(R.id.tl_head)
    private TabLayout tabLayout;

    /**
     * One TestBodyFrg per titleList entry, in the same order, built in initView and served
     * unchanged by the adapter.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<BodyDataBean> titleList = new ArrayList<>();
    private BodyDataBean dataBean = new BodyDataBean();
    private BodyDataReturnBean dataall = new BodyDataReturnBean();

    private List<BodyDataBean> list1 = new ArrayList<>();
    private List<BodyDataBean> list2 = new ArrayList<>();
    private List<BodyDataBean> list3 = new ArrayList<>();
    private List<BodyDataBean> list4 = new ArrayList<>();
    /**
     * Position of the first page to show within the joined titleList, taken from the chosen item.
     */
    private int itemps;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading extras must precede both initTitleList, which uses dataall, and the toolbar
        // title, which uses dataBean. initView must follow initTitleList because it builds one
        // page per entry.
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
            // Both extras are required: dataBean is used immediately here and dataall is used in
            // initTitleList.
            itemps = dataBean.getPostion();
        }

    }
    private void initTitleList(){
        titleList.clear();
        // Needs at least four groups in dataall. Groups are appended in order, and an empty group
        // adds nothing: with sizes 4, 0, 2 and 3, the list holds 9 entries and group 2's first
        // item is at index 4.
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
        // The adapter is set only after fragmentList is complete, because getItem returns entries
        // from that list.
        viewPager.setAdapter(new CostomAdapter(getSupportFragmentManager()));
        // A limit equal to the number of pages keeps every fragment attached while swiping between
        // them.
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
        // getTabAt gives null when itemps has no tab, so the chosen item's position must fall
        // within titleList.
        tabLayout.getTabAt(itemps).select();
        viewPager.setCurrentItem(itemps);

    }

    private Fragment putData(int i){
        Bundle bundle = new Bundle();
        // Each fragment is given its page index as "ps" and its item as "item".
        bundle.putInt("ps", i);
        bundle.putSerializable("item",titleList.get(i));
        TestBodyFrg testBodyFrg = new TestBodyFrg();
        testBodyFrg.setArguments(bundle);
        return testBodyFrg;
    }

    class CostomAdapter extends FragmentPagerAdapter {

        public CostomAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for a position only when the FragmentManager does not
            // already hold its fragment, and this supplies the instance built in initView.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {

            // Returns titleList's size, which equals fragmentList's because initView creates
            // exactly one fragment per entry.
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
