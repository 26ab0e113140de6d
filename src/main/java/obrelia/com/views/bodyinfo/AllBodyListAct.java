/*
 * Builds a swipeable, tabbed set of body-data detail pages, one BodyInfoFrg per item. onCreate
 * reads the chosen item and the whole BodyDataReturnBean from the Intent, then flattens the item
 * lists of the first two groups into titleList. It then builds one fragment per entry and binds
 * them to the ViewPager and TabLayout. Tab i, page i and fragment i all stand for titleList entry
 * i. The pager opens on the chosen item's position, and each tab selection puts that item's name
 * in the toolbar.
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

@ContentView(R.layout.act_allbodylist)
@Route(path = "/home/bodyall")
public class AllBodyListAct extends AbActWthBar {

    @ViewInject(R.id.vp_body)
    private ViewPager viewPager;
    @ViewInject(R.id.tl_head)
    private TabLayout tabLayout;

    /**
     * Filled by initView with one fragment per titleList entry, in the same order; the adapter
     * hands these out directly.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private CostomAdapter costomAdapter;
    private List<BodyDataBean> titleList = new ArrayList<>();
    private BodyDataBean dataBean = new BodyDataBean();
    private BodyDataReturnBean dataall = new BodyDataReturnBean();

    private List<BodyDataBean> listPh = new ArrayList<>();
    private List<BodyDataBean> listGh = new ArrayList<>();
    /**
     * Index into the flattened titleList of the page shown first, read from the chosen item; it
     * must fall within 0 to titleList.size() - 1.
     */
    private int itemps;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        costomAdapter=new CostomAdapter(getSupportFragmentManager());

        // Order matters: the extras must be read before the lists are flattened and before the
        // toolbar title reads dataBean, and titleList must be complete before initView builds the
        // pages.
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
            dataBean = (BodyDataBean) getIntent().getSerializableExtra("dataitem");
            dataall = (BodyDataReturnBean) getIntent().getSerializableExtra("dataall");
            // Both extras are required, because dataBean is dereferenced right here and dataall is
            // dereferenced in initTitleList.
            itemps = dataBean.getPostion();
        }

    }
    private void initTitleList(){
        titleList.clear();
        // Expects at least two groups, and group 0's items come first. With 3 items in group 0 and
        // 2 in group 1, the list holds 5 entries and group 1's first item sits at index 3.
        listPh = dataall.getList().get(0).getPhysicalFitnessItemList();
        listGh = dataall.getList().get(1).getPhysicalFitnessItemList();
        for (int i=0;i<listPh.size();i++){
            titleList.add(listPh.get(i));
        }
        for (int i=0;i<listGh.size();i++){
            titleList.add(listGh.get(i));
        }
    }

    private void initView(){
        fragmentList.clear();
        for (int i=0;i<titleList.size();i++){
            fragmentList.add(putData(i));
        }
        viewPager.setAdapter(costomAdapter);
        // A limit equal to the page count keeps every page's fragment alive while swiping, so no
        // page is torn down and rebuilt.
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
        // getTabAt returns null for an index with no tab, so itemps must match one of the tabs
        // built above.
        tabLayout.getTabAt(itemps).select();
        viewPager.setCurrentItem(itemps);

    }

    private Fragment putData(int i){
        Bundle bundle = new Bundle();
        // Each fragment receives its page index under "ps" and its item under "item".
        bundle.putInt("ps", i);
        bundle.putSerializable("item",titleList.get(i));
        BodyInfoFrg bodyInfoFrg = new BodyInfoFrg();
        bodyInfoFrg.setArguments(bundle);
        return bodyInfoFrg;
    }

    class CostomAdapter extends FragmentPagerAdapter {

        public CostomAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {

            // Counts titleList rather than fragmentList; the two stay the same length because
            // initView builds exactly one fragment per entry.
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
