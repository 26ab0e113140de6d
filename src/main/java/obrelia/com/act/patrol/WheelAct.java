/*
 * Builds a three-level cascading picker (A → B → C) for one text view. It shows the picker in a
 * popup and writes the chosen codes back into that view. Tapping tv_choose rebuilds sample data
 * with DEMORES and then builds a fresh popup in initResPop. Three ListViews share the selected
 * indices mResASe/mResBSe/mResCSe, which read the same model list. Choosing a "-1" entry, or any C
 * entry, dismisses the popup and stores the codes in mSearchBy. refresh then shows them as
 * "a,b,c".
 */
package obrelia.com.act.patrol;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.PopAda;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.model.wheel.ModelWheelA;
import obrelia.com.model.wheel.ModelWheelB;
import obrelia.com.model.wheel.SearchBy;

public class WheelAct extends BaseActWithActionbar {

    @ViewInject(R.id.tv_choose)
    private TextView tv_choose;
    private Context mContext;

    /*---------select kind start------*/
    private PopupWindow mResPop = null;
    /**
     * Holds the last confirmed A/B/C codes; it is reused across popups, so a new popup starts
     * without clearing earlier codes.
     */
    private SearchBy mSearchBy = null;
    /**
     * Index into the model A list of the current A row; the B and C click handlers read the model
     * through it, so it must be set before they run.
     */
    private int mResASe = 0;
    private int mResBSe = 0;
    private int mResCSe = 0;
    /*---------select kind end------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModActBar modActBar = new ModActBar();
        modActBar.setShowLeft(true);
        modActBar.setShowTitle(true);
        modActBar.setTitleStr("三级联动");
        // The base-class overload is given the layout and action-bar settings, and initView runs
        // after it because tv_choose is read there.
        onCreate(savedInstanceState, this, R.layout.la_wheel, modActBar);
        mContext = this;
        initView();
    }

    /**
     * 初始化界面，注册监听器
     */
    private void initView() {
        mSearchBy = new SearchBy();
        tv_choose.setOnClickListener(ocl);
    }

    /**
     * Only the tv_choose id is handled; each tap builds a new data tree and a new popup, so no
     * earlier selection state carries over.
     */
    private View.OnClickListener ocl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_choose:
                    initResPop(DEMORES());
                    mResPop.showAsDropDown(findViewById(R.id.tv_choose));
                    break;
            }
        }
    };

    // 测试数据
    protected List<ModelWheelA> DEMORES() {
        // Builds 2 A items, each with 2 B items, each with 2 C items. Codes are the concatenated
        // indices, e.g. a=1, b=0, c=1 gives C code "101" with name "10C1".
        List<ModelWheelA> modelWheelAList = new ArrayList<>();
        for (int a = 0; a < 2; a++) {
            ModelWheelA modelWheelA = new ModelWheelA();
            Pair pairKinda = new Pair();
            pairKinda.setCode(a + "");
            pairKinda.setName("A" + a);
            modelWheelA.setPairA(pairKinda);
            List<ModelWheelB> modelWheelBList = new ArrayList<>();
            for (int b = 0; b < 2; b++) {
                ModelWheelB modelWheelB = new ModelWheelB();
                Pair pairKindb = new Pair();
                pairKindb.setCode(a + "" + b);
                pairKindb.setName(a + "" + "B" + b);
                modelWheelB.setPairB(pairKindb);
                List<Pair> pairKindcList = new ArrayList<>();
                for (int c = 0; c < 2; c++) {
                    Pair pairKindc = new Pair();
                    pairKindc.setCode(a + "" + b + c);
                    pairKindc.setName(a + "" + b + "C" + c);
                    pairKindcList.add(pairKindc);
                }
                modelWheelB.setListC(pairKindcList);
                modelWheelBList.add(modelWheelB);
            }
            modelWheelA.setListB(modelWheelBList);
            modelWheelAList.add(modelWheelA);
        }
        //源数据中没有“不限”，需要手工添加
        ModelWheelA modelWheelAUnlimit = new ModelWheelA();
        // A synthetic A entry with code "-1" goes to the front of the A list at the end of the
        // method, with a single B and a single C that are also "-1".
        Pair pairAllA = new Pair();
        pairAllA.setCode("-1");
        pairAllA.setName("不限");
        modelWheelAUnlimit.setPairA(pairAllA);

        // For each real A, a "-1" C is prepended to every existing C list, and then a "-1" B is
        // prepended to the B list. The C loop runs before the new B is inserted, so that B keeps
        // its one-item C list and gets no second "-1".
        for (int a = 0; a < modelWheelAList.size(); a++) {
            List<ModelWheelB> modelWheelBList = modelWheelAList.get(a).getListB();
            if (modelWheelBList != null) {
                ModelWheelB modelWheelB = new ModelWheelB();
                Pair pairKindb = new Pair();
                pairKindb.setCode("-1");
                pairKindb.setName("不限");
                modelWheelB.setPairB(pairKindb);
                for (int b = 0; b < modelWheelBList.size(); b++) {
                    List<Pair> pairKindcList = modelWheelBList.get(b).getListC();
                    if (pairKindcList != null) {
                        Pair pairKindc = new Pair();
                        pairKindc.setCode("-1");
                        pairKindc.setName("不限");
                        pairKindcList.add(0, pairKindc);
                    }
                }
                // The resulting layout for A "0" is B list [-1, 00, 01], and C list [-1, 000, 001]
                // for B "00".
                modelWheelB.setListC(unlimitCList());
                modelWheelBList.add(0, modelWheelB);
            }
        }
        ModelWheelB modelWheelBUnlimit = new ModelWheelB();
        // Takes the "-1" pair from one fresh unlimitCList call as the B pair, and gives the B its
        // own separate C list from a second call.
        modelWheelBUnlimit.setPairB(unlimitCList().get(0));
        modelWheelBUnlimit.setListC(unlimitCList());
        List<ModelWheelB> modelWheelBUnlimitList = new ArrayList<>();
        modelWheelBUnlimitList.add(modelWheelBUnlimit);
        modelWheelAUnlimit.setListB(modelWheelBUnlimitList);
        modelWheelAList.add(0, modelWheelAUnlimit);
        return modelWheelAList;
    }

    /**
     * init kind pop
     */
    private void initResPop(final List<ModelWheelA> modelWheelAList) {
        // Precondition beyond null: the list needs at least one A whose B list has at least one
        // entry, because index 0 is read below without a size check.
        if (modelWheelAList == null) {
            return;
        }
        // Selections restart at row 0, matching the rows marked checked below.
        mResASe = 0;
        mResBSe = 0;
        mResCSe = 0;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Height is three quarters of the screen width plus 10 px; on a 1080 px wide screen it is
        // 1080*3/4+10 = 820.
        int heightPop = screenWidth * 3 / 4 + 10;
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_forum_wheel, null);
        mResPop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, heightPop, true);
        mResPop.setBackgroundDrawable(new BitmapDrawable());
        // Clearing mResPop on dismiss lets the next tap build a new popup. Handlers call dismiss
        // before their remaining steps, and those steps no longer use mResPop.
        mResPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                mResPop = null;
            }
        });
        ListView kindaListv = (ListView) popView.findViewById(R.id.kindal);
        ListView kindbListv = (ListView) popView.findViewById(R.id.kindbl);
        ListView kindcListv = (ListView) popView.findViewById(R.id.kindcl);
        kindaListv.setItemsCanFocus(true);
        kindaListv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        kindaListv.setItemChecked(0, true);
        kindbListv.setItemsCanFocus(true);
        kindbListv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        kindbListv.setItemChecked(0, true);
        kindcListv.setItemsCanFocus(true);
        kindcListv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        kindcListv.setItemChecked(0, true);
        //must new a list
        final List<Pair> kindaList = new ArrayList<>();
        // The adapters keep these exact list instances, and later updates clear and refill them in
        // place before notifyDataSetChanged. Assigning a new list would leave the adapter showing
        // stale rows.
        kindaList.addAll(getResAList(modelWheelAList));
        final PopAda kindAda = new PopAda(mContext, kindaList, 18);
        kindaListv.setAdapter(kindAda);
        final List<Pair> kindbList = new ArrayList<>();
        kindbList.addAll(getResBList(modelWheelAList, 0));
        final PopAda kindAdb = new PopAda(mContext, kindbList, 16);
        kindbListv.setAdapter(kindAdb);
        final List<Pair> kindcList = new ArrayList<>();
        // C starts with the C list of B index 0 under A index 0.
        kindcList.addAll(getResCList(modelWheelAList.get(0).getListB(), 0));
        final PopAda kindAdc = new PopAda(mContext, kindcList, 14);
        kindcListv.setAdapter(kindAdc);
        // Adapter rows are built in model order, so an A row's position is also its index in
        // modelWheelAList.
        kindaListv.setOnItemClickListener(new AdapterView.OnItemClickListener() {//refresh kindb
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mResASe = position;
                mResBSe = 0;
                mResCSe = 0;
                // Choosing the "-1" A closes the picker at once with all three codes "-1", and
                // empties the B and C columns.
                if ("-1".equals(modelWheelAList.get(mResASe).getPairA().getCode())) {
                    mResPop.dismiss();
                    mSearchBy.setKindaCode("-1");
                    mSearchBy.setKindbCode("-1");
                    mSearchBy.setKindcCode("-1");
                    refresh(mSearchBy);
                    kindbList.clear();
                    kindAdb.notifyDataSetChanged();
                    kindcList.clear();
                    kindAdc.notifyDataSetChanged();
                } else {
                    // For a real A, B is refilled from the new A, and C from that A's first B,
                    // since mResBSe was just reset to 0.
                    kindbList.clear();
                    kindbList.addAll(getResBList(modelWheelAList, position));
                    kindAdb.notifyDataSetChanged();

                    kindcList.clear();
                    kindcList.addAll(getResCList(modelWheelAList.get(position).getListB(), mResBSe));
                    kindAdc.notifyDataSetChanged();
                }
            }
        });

        kindbListv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mResBSe = position;
                mResCSe = 0;
                // The A code comes from the stored index mResASe, not from any checked state of
                // the A ListView.
                String kindaCode = modelWheelAList.get(mResASe).getPairA().getCode();
                // position indexes the same B list that filled this column, so it maps straight to
                // the model.
                ModelWheelB modelWheelB = modelWheelAList.get(mResASe).getListB().get(mResBSe);
                if ("-1".equals(modelWheelB.getPairB().getCode())) {
                    mResPop.dismiss();
                    mSearchBy.setKindaCode(kindaCode);
                    mSearchBy.setKindbCode("-1");
                    mSearchBy.setKindcCode("-1");
                    refresh(mSearchBy);
                    kindcList.clear();
                    kindAdc.notifyDataSetChanged();
                } else {
                    kindcList.clear();
                    kindcList.addAll(getResCList(modelWheelAList.get(mResASe).getListB(), position));
                    kindAdc.notifyDataSetChanged();
                }
            }
        });

        // Picking any C ends the selection; both branches set all three codes and dismiss.
        kindcListv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mResCSe = position;
                ModelWheelA modelWheelA = modelWheelAList.get(mResASe);
                ModelWheelB modelWheelB = modelWheelA.getListB().get(mResBSe);
                Pair pairC = modelWheelB.getListC().get(mResCSe);
                String kindaCode = modelWheelA.getPairA().getCode();
                String kindbCode = modelWheelB.getPairB().getCode();
                String kindcCode = pairC.getCode();
                // With C "-1", the A and B codes are kept and C is stored as "-1", e.g. "0,00,-1".
                if ("-1".equals(kindcCode)) {
                    mResPop.dismiss();
                    mSearchBy.setKindaCode(kindaCode);
                    mSearchBy.setKindbCode(kindbCode);
                    mSearchBy.setKindcCode("-1");
                    refresh(mSearchBy);
                } else {
                    mResPop.dismiss();
                    mSearchBy.setKindaCode(kindaCode);
                    mSearchBy.setKindbCode(kindbCode);
                    mSearchBy.setKindcCode(kindcCode);
                    refresh(mSearchBy);
                }
            }
        });
    }

    /**
     * Only renders the codes; e.g. A "1", B "10", C "101" shows "1,10,101".
     */
    private void refresh(SearchBy searchBy) {
        String kindA = searchBy.getKindaCode();
        String kindB = searchBy.getKindbCode();
        String kindC = searchBy.getKindcCode();
        tv_choose.setText(kindA + "," + kindB + "," + kindC);
    }

    /**
     * Returns a new one-item list on each call, so callers that mutate their copy do not affect
     * others.
     */
    private List<Pair> unlimitCList() {
        List<Pair> pairCList = new ArrayList<>();
        Pair pairC = new Pair();
        pairC.setCode("-1");
        pairC.setName("不限");
        pairCList.add(pairC);
        return pairCList;
    }

    /**
     * Copies each pair into a new Pair, so the column list never shares objects with the model.
     */
    private List<Pair> getResAList(List<ModelWheelA> modelWheelAList) {
        List<Pair> pairAList = new ArrayList<>();
        for (ModelWheelA modelWheelA : modelWheelAList) {
            Pair pairAltmp = new Pair();
            pairAltmp.setCode(modelWheelA.getPairA().getCode());
            pairAltmp.setName(modelWheelA.getPairA().getName());
            pairAList.add(pairAltmp);
        }
        return pairAList;
    }

    private List<Pair> getResBList(List<ModelWheelA> modelWheelAList, int position) {
        List<Pair> kindbList = new ArrayList<>();
        // position must be a valid A index; a null B list yields an empty column instead of an
        // exception.
        ModelWheelA modelWheelA = modelWheelAList.get(position);
        if (modelWheelA.getListB() != null) {
            for (ModelWheelB modelWheelB : modelWheelA.getListB()) {
                Pair pair = new Pair();
                pair.setCode(modelWheelB.getPairB().getCode());
                pair.setName(modelWheelB.getPairB().getName());
                kindbList.add(pair);
            }
        }
        return kindbList;
    }

    private List<Pair> getResCList(List<ModelWheelB> modelWheelBList, int position) {
        List<Pair> pairCList = new ArrayList<>();
        // position must be a valid B index within the given list; a null C list yields an empty
        // column.
        ModelWheelB modelWheelB = modelWheelBList.get(position);
        if (modelWheelB.getListC() != null) {
            for (Pair pairCTemp : modelWheelB.getListC()) {
                Pair pairC = new Pair();
                pairC.setCode(pairCTemp.getCode());
                pairC.setName(pairCTemp.getName());
                pairCList.add(pairC);
            }
        }
        return pairCList;
    }

}
