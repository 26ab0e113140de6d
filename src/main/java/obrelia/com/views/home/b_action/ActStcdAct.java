/*
 * Shows a canteen menu screen: it requests the menu from the server, fills summary texts from the
 * reply, and lets the user tick dishes whose protein and carbohydrate totals appear beside the
 * recommended intake. The request goes out in NetGetMenuList, and its answer comes back as an
 * event-bus message that onMessageEvent parses into a MenuObj and hands to initView. Ticked state
 * lives on each MenuInfo in the adapter's data, and updateFlow rebuilds the chip list and totals
 * from it whenever a tick changes. A SETTING_OK message triggers a fresh fetch.
 */
package obrelia.com.views.home.b_action;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xAppMsg;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xStr;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.ctx.Flow;
import obrelia.com.model.req.StReq;
import obrelia.com.model.rsp.MenuInfo;
import obrelia.com.model.rsp.MenuObj;
import obrelia.com.model.rsp.Result;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.FlowView;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.list.adapter.MenuAda;

@ContentView(R.layout.la_stcd)
@Route(path = "/action/STCD")
public class ActStcdAct extends AbActWthBar
{
    @ViewInject(R.id.st_flow)
    private FlowView mSelMenuFlow;
    @ViewInject(R.id.st_reset_select)
    private TextView mBtnReselect;
    @ViewInject(R.id.st_btn_tocal)
    private TextView mBtnToCal;
    @ViewInject(R.id.st_tx_dx)
    private TextView mTxDx;
    @ViewInject(R.id.st_tx_target)
    private TextView mTxTarget;

    @ViewInject(parentId = R.id.st_la_time, value = R.id.st_l)
    private TextView mTxTimeL;
    @ViewInject(parentId = R.id.st_la_time, value = R.id.st_r)
    private TextView mTxTimeR;
    @ViewInject(parentId = R.id.st_la_time, value = R.id.st_lc)
    private TextView mTxTimeLC;
    @ViewInject(parentId = R.id.st_la_time, value = R.id.st_rc)
    private TextView mTxTimerC;
    @ViewInject(R.id.st_la_time)
    private LinearLayout mLaTime;

    @ViewInject(parentId = R.id.st_la_dbz, value = R.id.st_l)
    private TextView mTxDbzL;
    @ViewInject(parentId = R.id.st_la_dbz, value = R.id.st_r)
    private TextView mTxDbzR;
    @ViewInject(parentId = R.id.st_la_dbz, value = R.id.st_lc)
    private TextView mTxDbzLC;
    @ViewInject(parentId = R.id.st_la_dbz, value = R.id.st_rc)
    private TextView mTxDbzRC;
    @ViewInject(R.id.st_la_dbz)
    private LinearLayout mLaDbz;

    @ViewInject(parentId = R.id.st_la_ch, value = R.id.st_l)
    private TextView mTxChL;
    @ViewInject(parentId = R.id.st_la_ch, value = R.id.st_r)
    private TextView mTxChR;
    @ViewInject(parentId = R.id.st_la_ch, value = R.id.st_lc)
    private TextView mTxChLC;
    @ViewInject(parentId = R.id.st_la_ch, value = R.id.st_rc)
    private TextView mTxChRC;
    @ViewInject(R.id.st_la_ch)
    private LinearLayout mLaCh;

    @ViewInject(R.id.st_list_menu)
    private RecyclerView mMenuList;
    @ViewInject(R.id.st_flow)
    private FlowView mFlowSelectMenu;

    private MenuAda mMenuAda;
    /**
     * Selected dishes as chips; cleared and rebuilt on every updateFlow call, so it mirrors the
     * adapter's ticked items rather than holding state of its own.
     */
    private List<Flow> mSelMenus = new ArrayList<>();

    @Override protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registration must happen before the request below so that the response event is
        // delivered; it is undone in onDestroy.
        xEbs.register((this));

        setToolBarBack();
        setToolBarTitle("食堂菜谱");

        // Called with null first to show placeholder texts while the menu loads; mMenuAda is still
        // null here, which works because the click listeners only read it when tapped, after
        // initRefresh has run.
        initView(null);
        initRefresh();
        NetGetMenuList();
    }

    private void initView(MenuObj info)
    {
        mBtnToCal.setOnClickListener(view -> {

            ARouter.getInstance().build("/action/STCDSET").navigation();
        });
        // Clears every tick in the adapter data, then redraws the list and rebuilds chips and
        // totals, leaving both totals at 0g and hiding the chip view.
        mBtnReselect.setOnClickListener(view -> {

            List<MenuInfo> mens = mMenuAda.getData();
            for (MenuInfo men : mens)
            {
                men.setRet(false);
            }
            mMenuAda.notifyDataSetChanged();
            updateFlow();
        });

        if (info == null)
        {
            mTxTarget.setText("未设定目标");
            mTxDx.setText("基础代谢未设定");
            mTxTimeL.setText("现在是**时间");
            mTxTimeR.setText("已选择食物参考");
            mTxDbzL.setText("应摄入蛋白质");
            mTxDbzR.setText("包含蛋白质");
            mTxDbzLC.setText("未设定");
            mTxDbzRC.setText("未选择");
            mTxChL.setText("应摄入碳水化合物");
            mTxChR.setText("包含碳水化合物");
            mTxChLC.setText("未设定");
            mTxChRC.setText("未选择");
        } else
        {
            // Target code "01" shows one label; any other value, including null, shows the other.
            mTxTarget.setText("已设定目标：" + ("01".equals(info.getTarget()) == true ? "减脂" : "增肌"));
            mTxDx.setText("基础代谢" + info.getBasalMetabolism() + "千卡/天");
            mTxTimeL.setText(info.getMealKbn());
            mTxDbzLC.setText(info.getIntakeProtein() + "g");
            mTxChLC.setText(info.getIntakeCarbohydrate() + "g");

            // Replacing the adapter data keeps only the ticks the new MenuInfo objects carry, so
            // updateFlow recomputes chips and totals from whatever arrives.
            mMenuAda.setNewData(info.getMenuList());
            updateFlow();
        }
    }

    private void initRefresh()
    {
        mMenuAda = new MenuAda(null);
        // A row toggle only updates its MenuInfo and the summary; the adapter is not notified,
        // since the row's own check view already shows the change.
        mMenuAda.setCheckListener((position, check) -> {
            MenuInfo men = mMenuAda.getData().get(position);
            men.setRet(check);
            updateFlow();
        });
        RecyclerUtil.setLineaLayoutManager((mMenuList));
        mMenuList.setAdapter(mMenuAda);
    }

    /**
     * Walks all adapter items, turning each ticked one into a selected chip and adding its protein
     * and carbohydrate to running sums; for example, two ticked dishes with protein "12" and "8"
     * give 20g. Both fields must parse as whole numbers, or Integer.parseInt throws
     * NumberFormatException. With nothing ticked the chip view is hidden and both totals read 0g.
     */
    private void updateFlow()
    {
        mSelMenus.clear();
        Integer dbz = 0;
        Integer tc = 0;
        for (MenuInfo men : mMenuAda.getData())
        {
            if (men.isRet() == true)
            {
                Flow f = new Flow(men.getMenuId(), men.getMenuName(), "");
                f.setSelect(true);
                mSelMenus.add(f);

                dbz = dbz + Integer.parseInt(men.getProtein());
                tc = tc + Integer.parseInt(men.getCarbohydrate());
            }
        }
        mSelMenuFlow.setVisibility(mSelMenus.size() <= 0 ? View.GONE : View.VISIBLE);
        // The click handler is replaced on each call; it looks up the chip by position in the
        // view's current list and unticks the matching dish.
        mSelMenuFlow.setFlowItemClickListener(pos -> {
            Flow f = mSelMenuFlow.getFlowList().get(pos);
            tickOutMenu(f);
        });
        mSelMenuFlow.setFlowList(mSelMenus);
        mSelMenuFlow.refreshLabelWhRight(true);

        mTxDbzRC.setText(dbz + "g");
        mTxChRC.setText(tc + "g");
    }

    /**
     * Unticks the first dish whose menu id equals the chip's code, rebuilds chips and totals, then
     * redraws the list so the row's check mark clears; a chip with no matching dish just refreshes
     * the summary.
     */
    private void tickOutMenu(Flow f)
    {
        //取消菜单选项
        for (MenuInfo men : mMenuAda.getData())
        {
            if (men.getMenuId().equals(f.getCode()) == true)
            {
                men.setRet(false);
                break;
            }
        }
        //重绘选中菜单
        updateFlow();
        //重绘菜谱
        if (mMenuAda != null)
        {
            mMenuAda.notifyDataSetChanged();
        }
    }

    private void NetGetMenuList()
    {
        StReq req = new StReq();
        req.comBuild();
        req.setToken(SpStrings.getUserToken());
        // The response is not returned here; it arrives as an xNtRsp tagged "WHT_MENU_GET" in
        // onMessageEvent.
        NetReq.getMenuList("WHT_MENU_GET", NetUtils.gen2Str(req));
    }

    @Override protected void onDestroy()
    {
        super.onDestroy();
        xEbs.unRegister((this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp br)
    {
        // Null messages are ignored; responses for other request tags fall through the switch
        // untouched.
        if (true == xStr.isNull(br))
            return;

        switch (br.getWhat())
        {
            case "WHT_MENU_GET":
            {
                Result<MenuObj> rst =
                        JSON.parseObject(br.getMsg(), new TypeReference<Result<MenuObj>>()
                        {
                        });
                if (NetUtils.isSuccess(rst))
                {
                    initView(rst.getResult());
                }
                break;
            }
        }
    }

    /**
     * Message tag that ActStcdSet posts after its settings are saved; receiving it here reloads
     * the menu.
     */
    public static final String SETTING_OK = "SETTING_OK";

    @Override @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xAppMsg bm)
    {
        if (true == xStr.isNull(bm))
            return;

        switch (bm.getMsgWhat())
        {
            case SETTING_OK:
            {
                NetGetMenuList();
                break;
            }
        }
    }
}
