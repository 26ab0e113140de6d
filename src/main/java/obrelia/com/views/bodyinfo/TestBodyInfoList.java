/*
 * Shows a user's body-test results as four titled lists and opens a detail screen when a row is
 * tapped. onCreate sets up the four RecyclerViews, then initData sends the request through
 * BodyDataPIImpI and attaches one BodyInfoAda per list. The request's reply comes back through
 * setBodyData, which fills all four adapters. Each row click turns the row's index into a position
 * across all four groups and passes that row, together with the whole reply, to AllTestBodyList.
 * Later resumes fetch the data again.
 */
package obrelia.com.views.bodyinfo;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.net.model.NetSet;
import com.garsazo.lib.net.model.PostParam;
import com.garsazo.lib.util.xStr;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.req.UidIdPageQ;
import obrelia.com.tool.NetStrs;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.bodyinfo.adpter.BodyInfoAda;
import obrelia.com.views.bodyinfo.bean.BodyDataBean;
import obrelia.com.views.bodyinfo.bean.BodyDataReturnBean;
import obrelia.com.views.bodyinfo.mvp.BodyDataPIImpI;
import obrelia.com.views.bodyinfo.mvp.BodyDataVI;
import obrelia.com.xset.LineaItemDect;

/**
 * The layout is injected from act_bodytest, and ARouter can open this screen by the path
 * /home/bodytest.
 */
@ContentView(R.layout.act_bodytest)
@Route(path = "/home/bodytest")
public class TestBodyInfoList extends AbActWthBar implements BodyDataVI {

  @ViewInject(R.id.lv_body_info)
  private RecyclerView lv_body_info;
  @ViewInject(R.id.lv_body_info_chart)
  private RecyclerView lv_body_info_chart;
  @ViewInject(R.id.lv_body_info3)
  private RecyclerView lv_body_info3;
  @ViewInject(R.id.lv_body_info4)
  private RecyclerView lv_body_info4;

  @ViewInject(R.id.tv_title1)
  private TextView tv_title1;

  @ViewInject(R.id.tv_title2)
  private TextView tv_title2;

  @ViewInject(R.id.tv_title3)
  private TextView tv_title3;

  @ViewInject(R.id.tv_title4)
  private TextView tv_title4;

  /**
   * There is one adapter per group, in the same order as the four RecyclerViews and the four title
   * views.
   */
  private BodyInfoAda tb1Ada;
  private BodyInfoAda tb2Ada;
  private BodyInfoAda tb3Ada;
  private BodyInfoAda tb4Ada;

  /**
   * The four lists start empty so the adapters have data before the reply arrives. setBodyData
   * later replaces these references, and the click handlers read the sizes from them.
   */
  private List<BodyDataBean> list1 = new ArrayList<>();

  private List<BodyDataBean> list2 = new ArrayList<>();

  private List<BodyDataBean> list3 = new ArrayList<>();

  private List<BodyDataBean> list4 = new ArrayList<>();
  private BodyDataPIImpI bodyDataPIImpI;
  /**
   * The last reply from the server. It starts empty, so a row tapped before any reply still sends
   * a non-null object.
   */
  private BodyDataReturnBean dataall = new BodyDataReturnBean();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    xEbs.register(this);
    setToolBarBack();
    setToolBarTitle("体测数据");
    initRecyclerView(lv_body_info);
    initRecyclerView(lv_body_info_chart);
    initRecyclerView(lv_body_info3);
    initRecyclerView(lv_body_info4);
    // The RecyclerViews must have their layout managers before initData attaches adapters and
    // fires the request.
    initData();
  }

  private void initData() {
    bodyDataPIImpI = new BodyDataPIImpI();
    bodyDataPIImpI.init(this);
    // The request is sent before the adapters exist. setBodyData uses tb1Ada–tb4Ada, so the reply
    // must arrive after this method returns.
    bodyDataPIImpI.getBodyDatainfo(getBodyDtInfo());
    // Each group has its own drawable array, which its adapter indexes by row position.
    TypedArray drawable1 = getResources().obtainTypedArray(R.array.tb_images1);
    TypedArray drawable2 = getResources().obtainTypedArray(R.array.tb_images2);
    TypedArray drawable3 = getResources().obtainTypedArray(R.array.tb_images3);
    TypedArray drawable4 = getResources().obtainTypedArray(R.array.tb_images4);
    tb1Ada = new BodyInfoAda(list1, drawable1);
    tb2Ada = new BodyInfoAda(list2, drawable2);
    tb3Ada = new BodyInfoAda(list3, drawable3);
    tb4Ada = new BodyInfoAda(list4, drawable4);
    lv_body_info.setAdapter(tb1Ada);
    lv_body_info_chart.setAdapter(tb2Ada);
    lv_body_info3.setAdapter(tb3Ada);
    lv_body_info4.setAdapter(tb4Ada);
    tb1Ada.setItemClick(new BodyInfoAda.ItemClick() {
      @Override
      public void click(BodyDataBean d, int index) {
        d.setPostion(index);
        intentto(d);
      }
    });

    tb2Ada.setItemClick(new BodyInfoAda.ItemClick() {
      @Override
      public void click(BodyDataBean d, int index) {
        // Offsets the index by the rows in earlier groups so the detail screen gets one position
        // across all four groups. For example, if list1 holds 3 rows, index 2 here becomes 5.
        d.setPostion(list1.size() + index);
        intentto(d);
      }
    });

    tb3Ada.setItemClick(new BodyInfoAda.ItemClick() {
      @Override
      public void click(BodyDataBean d, int index) {
        // With list1 at 3 rows and list2 at 4 rows, index 2 here becomes 3 + 4 + 2 = 9.
        d.setPostion(list1.size() + list2.size() + index);
        intentto(d);
      }
    });


    tb4Ada.setItemClick(new BodyInfoAda.ItemClick() {
      @Override
      public void click(BodyDataBean d, int index) {
        d.setPostion(list1.size() + list2.size() + list3.size() + index);
        intentto(d);
      }
    });

  }

  /**
   * Builds the request for the body-test data; the same NetSet setup is used on first load and on
   * every refresh.
   */
  private NetSet getBodyDtInfo() {
    NetSet netSet = new NetSet(NetStrs.REQ.GETBODYTESTDATA);
    UidIdPageQ uidIdPageQ = new UidIdPageQ();
    List<PostParam> postParam = new ArrayList<>();
    // comBuild runs before the getters below are read.
    uidIdPageQ.comBuild();
    netSet.defaultSet(this);
    // All five parameters are added only when a token is stored. Without a token, an empty
    // parameter list is posted.
    if (!xStr.isEmpty(SpStrings.getUserToken())) {
      postParam.add(new PostParam("token", SpStrings.getUserToken()));
      postParam.add(new PostParam("v_code", uidIdPageQ.getV_code()));
      postParam.add(new PostParam("v_name", uidIdPageQ.getV_name()));
      postParam.add(new PostParam("vcode", uidIdPageQ.getVcode()));
      postParam.add(new PostParam("clientKbn", "Android"));
    }
    netSet.setPostParam(postParam);
    return netSet;
  }

  /**
   * Gives each list a vertical linear layout and a LineaItemDect(2) divider decoration.
   */
  private void initRecyclerView(RecyclerView lv_body_info) {
    lv_body_info.setLayoutManager(RecyclerUtil.getLinVerMana());
    lv_body_info.addItemDecoration(new LineaItemDect(2));
  }

  /**
   * Passes both the tapped row, with its position already set, and the full reply, so the detail
   * screen receives all four groups.
   */
  private void intentto(BodyDataBean d) {
    Intent alltb = new Intent(TestBodyInfoList.this, AllTestBodyList.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("dataitem1", d);
    bundle.putSerializable("dataall1", dataall);
    alltb.putExtras(bundle);
    startActivity(alltb);
  }

  /**
   * Marks the first onResume, which follows onCreate, so the data is not requested twice at
   * startup.
   */
  private boolean isFisrt = true;

  @Override
  protected void onResume() {
    super.onResume();
    // Every resume after the first, for example on returning from AllTestBodyList, requests the
    // data again, and setBodyData refreshes the lists.
    if (isFisrt) {
      isFisrt = false;
    } else
      bodyDataPIImpI.getBodyDatainfo(getBodyDtInfo());
  }

  @Override
  public void setBodyData(BodyDataReturnBean dataall) {
    this.dataall = dataall;
    list1 = dataall.getList().get(0).getPhysicalFitnessItemList();
    list2 = dataall.getList().get(1).getPhysicalFitnessItemList();
    list3 = dataall.getList().get(2).getPhysicalFitnessItemList();
    list4 = dataall.getList().get(3).getPhysicalFitnessItemList();
    tv_title1.setText(this.dataall.getList().get(0).getTypeName());
    tv_title2.setText(this.dataall.getList().get(1).getTypeName());
    tv_title3.setText(this.dataall.getList().get(2).getTypeName());
    tv_title4.setText(this.dataall.getList().get(3).getTypeName());
    // The adapters receive the new lists, so these same references are the ones whose sizes the
    // click handlers later add up.
    tb1Ada.setNewData(list1);
    tb2Ada.setNewData(list2);
    tb3Ada.setNewData(list3);
    tb4Ada.setNewData(list4);
  }
}
