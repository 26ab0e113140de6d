/*
 * Shows a tabbed consultation screen: up to four buttons sit above a ViewPager, and the integer
 * type read from the launching intent's extras decides the button labels, the page titles and the
 * pages. onCreate reads the type, builds the action bar, adding a filter button for type 12, and
 * inflates the layout. It then labels the buttons and fills the pager, mostly with pages that are
 * each given a link string from a stored link set. Button clicks move the pager and swipes update
 * the buttons and title, both through selectTab, so the selected button, the page and the title
 * stay in step. For type 12 the filter button opens a filter screen with the current filter as
 * JSON, and the filter it returns is handed to the second page through FilterCallback.
 */
package obrelia.com.act.consultation;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.ArrayList;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.FragmentListAdapter;
import obrelia.com.act.cooperate.CoopFilter;
import obrelia.com.act.cooperate.FilterCooperAct;
import obrelia.com.base.BaseFragmengActWithActionbar;
import obrelia.com.model.ModActBar;
import obrelia.com.model.respmodel.AboutSp;
import obrelia.com.model.respmodel.TelQSet;
import obrelia.com.util.BaseDateUtil;
import obrelia.com.util.IntentExtraStr;
import obrelia.com.util.UserUtil;

public class ConsultAct extends BaseFragmengActWithActionbar implements ViewPager.OnPageChangeListener{
    @ViewInject(R.id.cons_firstbtn)
    private Button firstButton;
    @ViewInject(R.id.cons_secondbtn)
    private Button secondButton;
    @ViewInject(R.id.cons_thirdbtn)
    private Button thirdButton;
    @ViewInject(R.id.cons_fourbtn)
    private Button fourthButton;

    @ViewInject(R.id.cons_viewpager)
    private ViewPager viewPager;

    /**
     * Keeps the value 1 when the intent or its extras are null, because readArguments then skips
     * the assignment.
     */
    private int consultType = 1;

    /**
     * The array's length (2, 3 or 4) decides how many buttons setupTabs shows. pageTitles is
     * indexed by tab position, so it needs an entry for every page.
     */
    private String[] buttonLabels = null;
    private String[] pageTitles = null;

    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ModActBar actionBar = null;
    private Context         context = null;

    /**
     * Holds the last filter returned from the filter screen. It is sent back as JSON on the next
     * open so that screen starts from it.
     */
    private CoopFilter filterParams = null;
    /**
     * Set only for type 12, in initFragments, to the CooperateFrag page.
     */
    private FilterCallback filterCallback = null;

    /**
     * Maps each button id to pager index 0 to 3 and passes true so the pager actually moves.
     */
    private OnMultClickListener tabClickListener = new OnMultClickListener() {
        @Override
        public void onMultClick(View v) {
            switch (v.getId()){
                case R.id.cons_firstbtn:
                    selectTab(0, true);
                    break;
                case R.id.cons_secondbtn:
                    selectTab(1, true);
                    break;
                case R.id.cons_thirdbtn:
                    selectTab(2, true);
                    break;
                case R.id.cons_fourbtn:
                    selectTab(3, true);
                    break;
                default:
                    break;
            }
        }
    };
    private OnMultClickListener filterClickListener = new OnMultClickListener() {
        @Override
        public void onMultClick(View v) {
            Intent intent = new Intent(context, FilterCooperAct.class);
            // The same extra key is read back in onActivityResult, so the filter round-trips as
            // JSON under one name.
            intent.putExtra("filterstring_cooper", JSON.toJSONString(filterParams));

            startActivityForResult(intent, IntentExtraStr.RQ_COOPER);
        }
    };

    public interface FilterCallback{
        void onFilter(CoopFilter params);
    }

    /**
     * isChanged is true for button clicks, which must move the pager, and false from
     * onPageSelected, where the pager is already on that page. In both cases the title comes from
     * pageTitles and exactly one button is marked selected. For example, selectTab(2, false) sets
     * the title to pageTitles[2] and selects only the third button. An index outside 0 to 3
     * changes the title but leaves button selection as it was.
     */
    private void selectTab(int selected, boolean isChanged){
        if(isChanged)
            viewPager.setCurrentItem(selected);
        setTitle(pageTitles[selected]);

        switch (selected){
            case 0:
                firstButton.setSelected(true);
                secondButton.setSelected(false);
                thirdButton.setSelected(false);
                fourthButton.setSelected(false);
                break;
            case 1:
                firstButton.setSelected(false);
                secondButton.setSelected(true);
                thirdButton.setSelected(false);
                fourthButton.setSelected(false);
                break;
            case 2:
                firstButton.setSelected(false);
                secondButton.setSelected(false);
                thirdButton.setSelected(true);
                fourthButton.setSelected(false);
                break;
            case 3:
                firstButton.setSelected(false);
                secondButton.setSelected(false);
                thirdButton.setSelected(false);
                fourthButton.setSelected(true);
                break;
            default:
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initFragments(){
        // Clearing first means a repeated call rebuilds the list rather than appending a second
        // set of pages.
        fragments.clear();
        switch (consultType){
            case 1:
                // When the stored link set is null, every page gets an empty string instead of
                // dereferencing it.
                AboutSp aboutSp = (AboutSp) BaseDateUtil.getHrefByKey(BaseDateUtil.HREF.aboutSp);
                UrlFrag aboufrag = new UrlFrag();
                aboufrag.setUrl(StringUtil.isNul(aboutSp) ? "" : StringUtil.ifNull2String(aboutSp.getHrefaboutSp()));
                fragments.add(aboufrag);
                UrlFrag intrfrag = new UrlFrag();
                intrfrag.setUrl(StringUtil.isNul(aboutSp) ? "" : StringUtil.ifNull2String(aboutSp.getHrefintroCourse()));
                fragments.add(intrfrag);
                UrlFrag interfrag = new UrlFrag();
                interfrag.setUrl(StringUtil.isNul(aboutSp) ? "" : StringUtil.ifNull2String(aboutSp.getHrefintroTeacher()));
                fragments.add(interfrag);
                break;
            // Type 5 builds four pages. The first and third take links from the enroll set, the
            // second is a PlanFrag with no link, and the fourth uses the online set.
            case 5:
                TelQSet enroll = (TelQSet) BaseDateUtil.getHrefByKey(BaseDateUtil.HREF.enroll);
                TelQSet fastOnl = (TelQSet) BaseDateUtil.getHrefByKey(BaseDateUtil.HREF.online);
                UrlFrag telFrag =  new UrlFrag();
                telFrag.setUrl(StringUtil.isNul(enroll) ? "" : StringUtil.ifNull2String(enroll.getHreftel()));
                fragments.add(telFrag);
                PlanFrag planFrag = new PlanFrag();
                fragments.add(planFrag);
                UrlFrag enrollFrag = new UrlFrag();
                enrollFrag.setUrl(StringUtil.isNul(enroll) ? "" : StringUtil.ifNull2String(enroll.getHrefqSet()));
                fragments.add(enrollFrag);
                UrlFrag pickFrag =  new UrlFrag();
                pickFrag.setUrl(StringUtil.isNul(fastOnl) ? "" : StringUtil.ifNull2String(fastOnl.getHrefqSet()));
                fragments.add(pickFrag);
                break;
            case 6:
                TelQSet inschool = (TelQSet) BaseDateUtil.getHrefByKey(BaseDateUtil.HREF.inschool);
                UrlFrag tel1Frag =  new UrlFrag();
                tel1Frag.setUrl(StringUtil.isNul(inschool) ? "" : StringUtil.ifNull2String(inschool.getHreftel()));
                fragments.add(tel1Frag);
                UrlFrag quest1Frag =  new UrlFrag();
                quest1Frag.setUrl(StringUtil.isNul(inschool) ? "" : StringUtil.ifNull2String(inschool.getHrefqSet()));
                fragments.add(quest1Frag);
                break;
            case 7:
                TelQSet outschool = (TelQSet) BaseDateUtil.getHrefByKey(BaseDateUtil.HREF.outschool);
                UrlFrag tel2Frag =  new UrlFrag();
                tel2Frag.setUrl(StringUtil.isNul(outschool) ? "" : StringUtil.ifNull2String(outschool.getHreftel()));
                fragments.add(tel2Frag);
                UrlFrag quest2Frag =  new UrlFrag();
                quest2Frag.setUrl(StringUtil.isNul(outschool) ? "" : StringUtil.ifNull2String(outschool.getHrefqSet()));
                fragments.add(quest2Frag);
                break;
            // Type 12 builds two pages. The second, at index 1, is also registered as the filter
            // callback, which is why onPageSelected shows the filter button only at position 1.
            case 12:
                TelQSet employ = (TelQSet) BaseDateUtil.getHrefByKey(BaseDateUtil.HREF.employ);

                UrlFrag telFrag2 =  new UrlFrag();
                telFrag2.setUrl(StringUtil.isNul(employ) ? "" : StringUtil.ifNull2String(employ.getHreftel()));
                fragments.add(telFrag2);
                CooperateFrag cooperateFrag = new CooperateFrag();
                this.filterCallback = cooperateFrag;
                fragments.add(cooperateFrag);
                break;
            default:
                break;
        }

        //创建适配器
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        // The adapter keeps the list order, so page index n matches button n and pageTitles[n].
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * The first two buttons keep their layout visibility; only the third and fourth are shown or
     * hidden. A count other than 2, 3 or 4 leaves every button's text and visibility as laid out.
     * In every case, clicks are then wired on all four buttons and the first tab is selected.
     */
    private void setupTabs(){
        int count = buttonLabels.length;
        if(count == 2){
            thirdButton.setVisibility(View.GONE);
            fourthButton.setVisibility(View.GONE);
            firstButton.setText(buttonLabels[0]);
            secondButton.setText(buttonLabels[1]);
        } else if(count == 3){
            thirdButton.setVisibility(View.VISIBLE);
            fourthButton.setVisibility(View.GONE);
            firstButton.setText(buttonLabels[0]);
            secondButton.setText(buttonLabels[1]);
            thirdButton.setText(buttonLabels[2]);
        } else if(count == 4){
            thirdButton.setVisibility(View.VISIBLE);
            fourthButton.setVisibility(View.VISIBLE);
            firstButton.setText(buttonLabels[0]);
            secondButton.setText(buttonLabels[1]);
            thirdButton.setText(buttonLabels[2]);
            fourthButton.setText(buttonLabels[3]);
        }

        setClk(tabClickListener, firstButton, secondButton, thirdButton, fourthButton);
        selectTab(0, true);
    }

    /**
     * Reads the type from the "INT_ECONSULT" extra and picks matching label and title arrays.
     * Types 6 and 7 share labels but use different titles. A type with no case leaves both arrays
     * unassigned.
     */
    private void readArguments(){
        Intent intent = getIntent();
        if(StringUtil.isNul(intent)){
            LogUtil.e("intent is null");
        } else {
            Bundle bundle = intent.getExtras();
            if(StringUtil.isNul(bundle)){
                LogUtil.e("bundle is null");
            } else {
                consultType = bundle.getInt("INT_ECONSULT");
                LogUtil.d("mOpFlag == " + consultType);
            }
        }

        switch (consultType){
            case 1:
                buttonLabels = UserUtil.consultLabels;
                pageTitles = UserUtil.consultTitles;
                break;
            case 5:
                buttonLabels = UserUtil.enrollLabels;
                pageTitles = UserUtil.enrollTitles;
                break;
            case 6:
                buttonLabels = UserUtil.schoolLabels;
                pageTitles = UserUtil.inschoolTitles;
                break;
            case 7:
                buttonLabels = UserUtil.schoolLabels;
                pageTitles = UserUtil.outschoolTitles;
                break;
            case 12:
                buttonLabels = UserUtil.employLabels;
                pageTitles = UserUtil.employTitles;
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Only syncs buttons and title, passing false so the pager is not set to the page it already
     * shows. For type 12 it shows the filter button on page 1 and hides it elsewhere.
     */
    @Override
    public void onPageSelected(int position) {
        selectTab(position, false);

        if(consultType == 12){
            switchRight(position == 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result whose result code equals the request code, and that carries data, is
        // taken. The parsed filter is stored for the next open and pushed to the page.
        if(requestCode == resultCode){
            if(data != null){
                filterParams = JSON.parseObject(data.getStringExtra("filterstring_cooper"), CoopFilter.class);
                filterCallback.onFilter(filterParams);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        actionBar = new ModActBar();
        actionBar.defaultValue();
        context = this;
        readArguments();

        // The filter button is set on the action bar model before the model is passed to onCreate
        // with the layout.
        if(consultType == 12){
            actionBar.setShowRight(true);
            actionBar.setRightStr(getString(R.string.filter));
            actionBar.setRightListener(filterClickListener);
        }
        onCreate(this, R.layout.la_consult, actionBar);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // Hidden at start because page 0 opens first; onPageSelected shows it once page 1 is
        // selected.
        if(consultType == 12)
            switchRight(false);

        // Both calls use views injected by the onCreate call above. setupTabs needs the label and
        // title arrays set by readArguments.
        setupTabs();
        initFragments();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
