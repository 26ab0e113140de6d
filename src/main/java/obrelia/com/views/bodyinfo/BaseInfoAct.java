/*
 * Loads the user's body base info from the server and shows it as an eight-row selection form and
 * a grid of up to four pictures, then sends edits back. onCreate registers for events and asks the
 * presenter for data with a token-bearing request, and the presenter's reply arrives in
 * getBaseBodyinfo, which refills the grid and builds the form once. Save, upload and delete
 * requests go out through NetReq, each with a tag, and their replies come back to onMessageEvent,
 * which switches on that tag. A successful upload or delete triggers a fresh fetch. The field
 * baseNet holds the fetched data and is also reused as the body of every outgoing request.
 */
package obrelia.com.views.bodyinfo;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.FileParam;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.net.model.NetSet;
import com.garsazo.lib.net.model.PostParam;
import com.garsazo.lib.util.xSP;
import com.garsazo.lib.util.xStr;
import com.garsazo.lib.util.xToa;
import com.blankj.utilcode.util.ToastUtils;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.req.UidIdPageQ;
import obrelia.com.model.rsp.Pair;
import obrelia.com.model.rsp.Result;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.NetStrs;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.bodyinfo.adpter.BaseInfoAda;
import obrelia.com.views.bodyinfo.adpter.BaseInfoAda2;
import obrelia.com.views.bodyinfo.adpter.GVImgAda;
import obrelia.com.views.bodyinfo.bean.BaseInfoBean;
import obrelia.com.views.bodyinfo.bean.BodyBaseNet;
import obrelia.com.views.bodyinfo.bean.BodyPicBean;
import obrelia.com.views.bodyinfo.mvp.BodyBasePIImpl;
import obrelia.com.views.bodyinfo.mvp.BodyBaseVI;
import obrelia.com.xset.LineaItemDect;

@ContentView(R.layout.act_baseinfo)
@Route(path = "/home/baseinfo")
public class BaseInfoAct extends AbActWthBar implements BodyBaseVI {

    @ViewInject(R.id.lv_body_info_chart)
    private RecyclerView mAbRecycle;
    @ViewInject(R.id.lv_body_info_chart2)
    private RecyclerView mAbRecycle2;
    private BaseInfoAda ada;
    private List<BaseInfoBean> list = new ArrayList<BaseInfoBean>();
    /**
     * Form rows built by initRL. Each row keeps its shown text in right and the chosen option's
     * code in code, and saveBasebodyinfo reads both back by index.
     */
    private List<BaseInfoBean> list2 = new ArrayList<BaseInfoBean>();
    private BaseInfoAda2 ada2;
    @ViewInject(R.id.bt_commit)
    private Button bt_commit;
    /**
     * Replaced by each fetch result in getBaseBodyinfo, and also filled in as the request body by
     * save, upload and delete, so a field set for one request, such as imgId, stays on it for the
     * next.
     */
    private BodyBaseNet baseNet = new BodyBaseNet();
    @ViewInject(R.id.rc_img)
    private RecyclerView gv_img;
    private GVImgAda imgAda;
    /**
     * Picture grid data: the server's pictures plus, when there are fewer than four, one empty
     * entry.
     */
    private List<BodyPicBean> imgList = new ArrayList<>();
    @ViewInject(R.id.ll_imgall)
    private LinearLayout ll_imgall;
    /**
     * Path of the last picture chosen in the album.
     */
    private String mPath;
    /**
     * Presenter for the fetch; its result comes back through getBaseBodyinfo.
     */
    private BodyBasePIImpl bodyBasePI;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this registration onMessageEvent would not receive the replies for save, upload
        // and delete.
        xEbs.register(this);
        setToolBarBack();
        setToolBarTitle(getString(R.string.body_baseinfo));
        initData();

    }

    private void initData() {
        bodyBasePI = new BodyBasePIImpl();
        // init binds this view to the presenter before the first fetch is started.
        bodyBasePI.init(this);
        bodyBasePI.getBodyBase(getBaseInfo());
    }

    /**
     * Builds the GETBODYBASE request. Parameters are added only when a user token is stored, so
     * with no token the request carries an empty parameter list. comBuild runs before the mVal
     * getters are read.
     */
    private NetSet getBaseInfo() {
        NetSet m = new NetSet(NetStrs.REQ.GETBODYBASE);
        UidIdPageQ mVal = new UidIdPageQ();
        List<PostParam> lisPostParams = new ArrayList<PostParam>();
        mVal.comBuild();
        m.defaultSet(this);
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            lisPostParams.add(new PostParam("token", SpStrings.getUserToken()));
            lisPostParams.add(new PostParam("v_code", mVal.getV_code()));
            lisPostParams.add(new PostParam("v_name", mVal.getV_name()));
            lisPostParams.add(new PostParam("vcode", mVal.getVcode()));
            lisPostParams.add(new PostParam("clientKbn", "Android"));
        }
        m.setPostParam(lisPostParams);
        return m;
    }

    /**
     * Sets up the four-column picture grid with a new adapter over imgList and its two tap
     * listeners. It runs on every reply in getBaseBodyinfo, so the adapter and listeners are
     * replaced each time.
     */
    private void initGV() {
        gv_img.setLayoutManager(new GridLayoutManager(this, 4));
        imgAda = new GVImgAda(imgList);
        gv_img.setAdapter(imgAda);
        // flag is passed through unchanged to selectImg and comes back as the request code in
        // onActivityResult.
        imgAda.setUploadLis(new GVImgAda.UploadLis() {
            @Override
            public void upload(BodyPicBean ok, final int flag) {
                // "1" marks a permission the user has already denied once
                if (((String) xSP.get("readCamer", "")).equals("1")
                        && !AndPermission.hasPermissions(getApplicationContext(), "android.permission.CAMERA")) {
                    ToastUtils.showShort("请开启系统相机权限");
                } else {
                    // Camera permission is asked first and storage only after the camera is
                    // granted. A denial stores "1", and from then on a tap only shows a toast and
                    // does not ask again until that permission is granted in settings.
                    AndPermission.with(getApplicationContext())
                            .runtime()
                            .permission("android.permission.CAMERA")
                            .onGranted(permissions -> {
                                if (((String) xSP.get("readStore", "")).equals("1")
                                        && !AndPermission.hasPermissions(getApplicationContext(), Permission.Group.STORAGE)) {
                                    ToastUtils.showShort("请开启读取权限");
                                } else {
                                    AndPermission.with(getApplicationContext())
                                            .runtime()
                                            .permission(Permission.Group.STORAGE)
                                            .onGranted(permissions1 -> selectImg(flag))
                                            .onDenied(permissions12 -> xSP.put("readStore", "1"))
                                            .start();
                                }
                            })
                            .onDenied(permissions -> xSP.put("readCamer", "1"))
                            .start();
                }
            }
        });

        // The delete listener reuses the UploadLis type and uses only the picture's id, which
        // deleteImg sends.
        imgAda.setDeleteLis(new GVImgAda.UploadLis() {
            @Override
            public void upload(BodyPicBean ok, int flag) {
                deleteImg(ok.getImgId());
            }
        });
    }

    /**
     * Runs on the first server response and builds list2 from baseNet. Row order is a
     * contract: saveBasebodyinfo reads rows by index 0 to 7.
     */
    private void initRL() {
        // Dividers are added only on the first build, because adding the decoration again would
        // stack a second divider.
        if (ada2 == null) {
            mAbRecycle.setLayoutManager(RecyclerUtil.getLinVerMana());
            mAbRecycle.addItemDecoration(new LineaItemDect(1));
            mAbRecycle2.setLayoutManager(RecyclerUtil.getLinVerMana());
            mAbRecycle2.addItemDecoration(new LineaItemDect(1));
        }
        List<Pair> list1 = new ArrayList<>();
        List<Pair> sexList = new ArrayList<>();
        List<Pair> list3 = new ArrayList<>();
        List<Pair> list4 = new ArrayList<>();
        List<Pair> list5 = new ArrayList<>();
        List<Pair> list6 = new ArrayList<>();
        // Site, age, height and sports-month choices come from the stored master data and replace
        // the empty lists created above.
        list1 = SpStrings.getMasterData().getSiteList();
        list4 = SpStrings.getMasterData().getAgeList();
        list5 = SpStrings.getMasterData().getHeightList();
        list6 = SpStrings.getMasterData().getSportsYearsList();


        // Sex options use codes "01" and "02", and yes/no options use "1" and "0". These codes are
        // what get saved.
        Pair sex0 = new Pair();
        sex0.setCode("01");
        sex0.setName("男");
        Pair sex1 = new Pair();
        sex1.setCode("02");
        sex1.setName("女");
        sexList.add(sex0);
        sexList.add(sex1);

        Pair sex2 = new Pair();
        sex2.setCode("1");
        sex2.setName("是");
        Pair sex3 = new Pair();
        sex3.setCode("0");
        sex3.setName("否");
        list3.add(sex2);
        list3.add(sex3);

        // A row shows the stored value only when it matches one of its options. Otherwise right
        // keeps the text given to the constructor. Example: if baseNet sex is "02", right becomes
        // 女 and code becomes "02".
        BaseInfoBean none0 = new BaseInfoBean("性别", "请选择", "");
        none0.setList(sexList);
        if ("01".equals(baseNet.getSex())) {
            none0.setRight("男");
            none0.setCode("01");
        }
        if ("02".equals(baseNet.getSex())) {
            none0.setRight("女");
            none0.setCode("02");
        }
        BaseInfoBean none1 = new BaseInfoBean("年龄", "请选择", "岁");
        none1.setList(list4);
        // Linear scan over the options: a matching code copies that option's name and code into
        // the row, and if codes repeat, the last match wins. equals is called on the fetched
        // value, so age must not be null here.
        for (int i = 0; i < list4.size(); i++) {
            if (baseNet.getAge().equals(list4.get(i).getCode())) {
                none1.setRight(list4.get(i).getName());
                none1.setCode(list4.get(i).getCode());
            }
        }
        BaseInfoBean none2 = new BaseInfoBean("身高", "请选择", "cm");
        none2.setList(list5);
        for (int i = 0; i < list5.size(); i++) {
            if (baseNet.getHeight().equals(list5.get(i).getCode())) {
                none2.setRight(list5.get(i).getName());
                none2.setCode(list5.get(i).getCode());
            }
        }
        BaseInfoBean none4 = new BaseInfoBean("参加健身运动月数", "请选择", "个月");
        none4.setList(list6);
        for (int i = 0; i < list6.size(); i++) {
            if (baseNet.getSportsYears().equals(list6.get(i).getCode())) {
                none4.setRight(list6.get(i).getName());
                none4.setCode(list6.get(i).getCode());
            }
        }
        BaseInfoBean none3 = new BaseInfoBean("是否经历过运动损伤", "请选择", "");
        none3.setList(list3);
        if ("1".equals(baseNet.getHasSportsInjuries())) {
            none3.setRight("是");
            none3.setCode("1");
        }
        if ("0".equals(baseNet.getHasSportsInjuries())) {
            none3.setRight("否");
            none3.setCode("0");
        }
        BaseInfoBean none5 = new BaseInfoBean("运动损伤部位", "请选择", "");
        // The injury-site row and the pain-site row share the same site list, list1.
        none5.setList(list1);
        for (int i = 0; i < list1.size(); i++) {
            if (baseNet.getSportsInjurySite().equals(list1.get(i).getCode())) {
                none5.setRight(list1.get(i).getName());
                none5.setCode(list1.get(i).getCode());
            }
        }
        // Here setList comes after the value check rather than before it, which changes nothing
        // because the checks do not read the list.
        BaseInfoBean none6 = new BaseInfoBean("最近一个月是否有疼痛现象", "请选择", "");
        if ("1".equals(baseNet.getHasPain())) {
            none6.setRight("是");
            none6.setCode("1");
        }
        if ("0".equals(baseNet.getHasPain())) {
            none6.setRight("否");
            none6.setCode("0");
        }
        none6.setList(list3);
        BaseInfoBean none7 = new BaseInfoBean("疼痛部位", "请选择", "");
        none7.setList(list1);
        for (int i = 0; i < list1.size(); i++) {
            if (baseNet.getPainSite().equals(list1.get(i).getCode())) {
                none7.setRight(list1.get(i).getName());
                none7.setCode(list1.get(i).getCode());
            }
        }
        // The adds must stay in this order, with the sports-months row at index 3 ahead of the
        // injury row, to match the index reads in saveBasebodyinfo.
        list2.clear();
        list2.add(none0);
        list2.add(none1);
        list2.add(none2);
        list2.add(none4);
        list2.add(none3);
        list2.add(none5);
        list2.add(none6);
        list2.add(none7);
        // The icon array from resources is handed to the adapter along with the rows.
        TypedArray baseinfo_images2 = getResources().obtainTypedArray(R.array.baseinfo_images2);
        ada2 = new BaseInfoAda2(list2, baseinfo_images2);
        mAbRecycle2.setAdapter(ada2);
        // The save listener is attached here, so the button does nothing until the first reply has
        // built the form.
        bt_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBasebodyinfo();
            }
        });

    }

    /**
     * Copies the form into baseNet and submits it. Rows 0 to 2 (sex, age, height) are required,
     * and the first unchosen one shows a toast and returns before any request. Rows 3 to 7 are
     * optional and are sent as "" when unchosen. Example: with sex and age chosen and height left
     * at 请选择, sex and age are set, height is set to "", the height toast shows, and nothing is
     * sent.
     */
    private void saveBasebodyinfo() {
        baseNet.comBuild();
        if ("请选择".equals(list2.get(0).getRight())) {
            baseNet.setSex("");
            xToa.show("请选择性别");
            return;
        } else {
            baseNet.setSex(list2.get(0).getCode());
        }
        if ("请选择".equals(list2.get(1).getRight())) {
            baseNet.setAge("");
            xToa.show("请选择年龄");
            return;
        } else {
            baseNet.setAge(list2.get(1).getCode());
        }
        if ("请选择".equals(list2.get(2).getRight())) {
            baseNet.setHeight("");
            xToa.show("请选择身高");

            return;
        } else {
            baseNet.setHeight(list2.get(2).getCode());
        }
        if ("请选择".equals(list2.get(3).getRight())) {
            baseNet.setSportsYears("");
        } else {
            baseNet.setSportsYears(list2.get(3).getCode());
        }
        if ("请选择".equals(list2.get(4).getRight())) {
            baseNet.setHasSportsInjuries("");
        } else {
            baseNet.setHasSportsInjuries(list2.get(4).getCode());
        }
        if ("请选择".equals(list2.get(5).getRight())) {
            baseNet.setSportsInjurySite("");
        } else {
            baseNet.setSportsInjurySite(list2.get(5).getCode());
        }
        if ("请选择".equals(list2.get(6).getRight())) {
            baseNet.setHasPain("");
        } else {
            baseNet.setHasPain(list2.get(6).getCode());
        }
        if ("请选择".equals(list2.get(7).getRight())) {
            baseNet.setPainSite("");
        } else {
            baseNet.setPainSite(list2.get(7).getCode());
        }
        // The token is set only when one is stored, so an older token on baseNet is otherwise left
        // as it is.
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            baseNet.setToken(SpStrings.getUserToken());
        }
        // This loading indicator is dismissed when the SAVEBASEBODY reply reaches onMessageEvent.
        showLoading("提交中");
        NetReq.saveBodybaseinfo("SAVEBASEBODY", NetUtils.gen2Str(baseNet));
    }

    /**
     * Sends the picture at path as the "attachment" file with baseNet as the body. An empty path
     * sends no file. The reply comes back tagged UPLOADIMG.
     */
    private void uploadImg(String path) {
        List<FileParam> files = new ArrayList<>();
        baseNet.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            baseNet.setToken(SpStrings.getUserToken());
        }
        if (!xStr.isEmpty(path)) {
            files.add(new FileParam("attachment", path));
        }
        showLoading("上传图片中");
        NetReq.uploadImage("UPLOADIMG", NetUtils.gen2Str(baseNet), files);
    }

    /**
     * Sends baseNet as a delete request. imgId is set only when it is non-empty, otherwise baseNet
     * keeps whatever imgId it already held.
     */
    private void deleteImg(String imgId) {
        baseNet.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            baseNet.setToken(SpStrings.getUserToken());
        }
        if (!xStr.isEmpty(imgId)) {
            baseNet.setImgId(imgId);
        }
        showLoading("删除图片中");
        NetReq.deleteImage("DELETEIMG", NetUtils.gen2Str(baseNet));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles any request code, since selectImg uses the grid's flag as the code. Only the
        // first path is taken, as the picker allows one selection.
        if (resultCode == RESULT_OK) {
            if (data == null) return;
            List<String> parseResult = Album.parseResult(data);
            if (xStr.isEmpty(parseResult)) return;
            mPath = parseResult.get(0);
            uploadImg(mPath);
        }
    }

    /**
     * Opens the album picker for one picture in three columns, with the camera allowed. flag
     * becomes the request code read back in onActivityResult.
     */
    private void selectImg(int flag) {
        Album.album(this)
                .columnCount(3)
                .selectCount(1)
                .camera(true)
                .statusBarColor(getResources().getColor(R.color.colorPrimaryDark))
                .toolBarColor(getResources().getColor(R.color.colorPrimary))
                .title("选择图片")
                .requestCode(flag)
                .start();
    }

    /**
     * Runs on the main thread. Each known tag parses the reply as Result<String> and hides the
     * loading indicator shown by its sender, and unknown tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp rsp) {
        if (xStr.isNull(rsp)) {
            return;
        }

        Result r = null;
        switch (rsp.getWhat()) {
            case "SAVEBASEBODY":
                r = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<String>>() {
                });
                dismissLoading();
                // On success the screen closes. On failure it stays open with the user's choices
                // intact.
                if (NetUtils.isSuccess(r)) {
                    finish();
                }
                break;
            case "UPLOADIMG":
                r = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<String>>() {
                });
                dismissLoading();
                if (NetUtils.isSuccess(r)) {
                    // A successful upload re-fetches base info, and getBaseBodyinfo then rebuilds
                    // the grid.
                    bodyBasePI.getBodyBase(getBaseInfo());
                }
                break;
            case "DELETEIMG":
                r = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<String>>() {
                });
                dismissLoading();
                if (NetUtils.isSuccess(r)) {
                    // As with upload, a successful delete re-fetches so the grid matches the
                    // server.
                    bodyBasePI.getBodyBase(getBaseInfo());
                }
                break;
        }
    }

    @Override
    public void getBaseBodyinfo(BodyBaseNet baseInfoBean) {
        // The fetched object replaces baseNet, so the next save, upload or delete request starts
        // from it.
        baseNet = baseInfoBean;
        imgList.clear();
        imgList.addAll(baseNet.getPicList());
        // empty entry acts as the "add picture" slot
        BodyPicBean bodyPicBean = new BodyPicBean();
        bodyPicBean.setBodyPic("");
        // Example: two server pictures give three entries, including the add slot, while four
        // pictures give no add slot.
        if (imgList.size() < 4) {
            imgList.add(bodyPicBean);
        }
        initGV();
        // The form is built from the first reply only. Later replies follow an upload or delete,
        // and rebuilding then would drop the choices the user has not saved yet.
        if (ada2 == null) {
            initRL();
        }
        // imgAda was just created over imgList in initGV, and this pushes the same list to it
        // again.
        imgAda.setNewData(imgList);
        if (ada != null) {
            ada.setNewData(list);
        }
    }


}
