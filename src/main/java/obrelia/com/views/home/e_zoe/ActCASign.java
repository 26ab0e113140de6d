/*
 * Screen that fetches a contract for a payment number, lets the user hand-sign each signature slot
 * in the SignatureAPI dialog, and uploads the packaged signature request. Startup posts a
 * WHT_GET_CA request, and the reply arrives through the EventBus handler, which builds the api,
 * one signature object per key entry, and the matching list rows. Tapping a row opens the dialog
 * for that index, and the result callback swaps in the signed image and shows the commit button.
 * Commit checks readiness, writes the request packet to a file, then generates and submits it on a
 * worker thread. The WHT_SUBMITAUTOGRAPH reply closes the screen, and closing finalizes the api.
 */
package obrelia.com.views.home.e_zoe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import cn.org.bjca.anysign.android.api.Interface.OnSignatureResultListener;
import cn.org.bjca.anysign.android.api.core.CachetObj;
import cn.org.bjca.anysign.android.api.core.OCRCapture;
import cn.org.bjca.anysign.android.api.core.OriginalContent;
import cn.org.bjca.anysign.android.api.core.SignRule;
import cn.org.bjca.anysign.android.api.core.SignatureAPI;
import cn.org.bjca.anysign.android.api.core.SignatureObj;
import cn.org.bjca.anysign.android.api.core.Signer;
import cn.org.bjca.anysign.android.api.core.domain.AnySignBuild;
import cn.org.bjca.anysign.android.api.core.domain.SignResult;
import cn.org.bjca.anysign.android.api.core.domain.SignatureType;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xAppMsg;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xStr;
import com.garsazo.lib.util.xToa;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;

import obrelia.com.R;
import obrelia.com.adapter.CASignAda;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.req.CAReqInfo;
import obrelia.com.model.rsp.CARspInfo;
import obrelia.com.model.rsp.CASignShow;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.rsp.SignKeyInfo;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.BaseEncrypt;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.SpStrings;

@ContentView(R.layout.act_casign)
@Route(path = "/zoe/sign")
public class ActCASign extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener {

    RecyclerView mAbRecycle;
    SwipeRefreshLayout mAbSwipeFresh;
    private CASignAda mAda = null;
    /**
     * Row i mirrors mListSignKey entry i and signature index i; showImgPreviewDlg relies on this
     * to replace a row by the index the api reports.
     */
    private ArrayList<CASignShow> mList = new ArrayList<>(); //显示结构

    //CA签约
    private Button sign_commit;

    /**
     * Stays null until initApi completes without an exception; the dialog, commit and packaging
     * paths check it and show "请先初始化API" while it is null.
     */
    private SignatureAPI api;
    /**
     * Holds the code from the most recent api call; only showSignDia inspects it, treating 0 as
     * success.
     */
    private int apiResult;
    private List<SignKeyInfo> mListSignKey = new ArrayList<>();

    /**
     * Parsed with Integer.parseInt for both server requests, so it must hold digits by the time
     * getCaContract runs.
     */
    private String mPayNo = "";
    private String mSignTimeStamp = "";

    /**
     * Ends with "/" so file names can be appended directly; the signature PNGs and the request
     * text file are both written here.
     */
    private String root_path;
    
    private String path_anySign;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any other step because saveBitmap and genEncryptData read these paths.
        root_path = new File(getFilesDir(), "anysign").getPath() + "/";
        path_anySign = root_path + "anysign_minicore.txt";
        // Registration has to come before getCaContract so the contract reply delivered through
        // EventBus reaches onMessageEvent; onDestroy undoes it.
        xEbs.register(this);
        setToolBarBack();
        setToolBarTitle("手写签名");
        // Runs before getCaContract, which parses the pay number read here.
        getPayNO();
        initView();
        getCaContract();
    }


    private void getPayNO() {
        Intent mIntent = getIntent();
        // Both extras are read only when the pay number is present; otherwise both fields keep
        // their empty defaults.
        if (mIntent != null && mIntent.getStringExtra("SIGN_PAYNO") != null) {
            mPayNo = mIntent.getStringExtra("SIGN_PAYNO");
            mSignTimeStamp = mIntent.getStringExtra("SIGN_TIMESTAMP");
        }
    }

    private void initView() {
        sign_commit = (Button) findViewById(R.id.sign_commit);
        sign_commit.setVisibility(View.GONE);
        sign_commit.setOnClickListener(ocl);
        mAbRecycle = (RecyclerView) findViewById(R.id.sign_recycle);
        mAbSwipeFresh = (SwipeRefreshLayout) findViewById(R.id.sign_swipe_fresh);
        mAbSwipeFresh.setOnRefreshListener(this);
        mAbSwipeFresh.setRefreshing(false);
        // Pull-to-refresh is switched off, and onRefresh does nothing anyway.
        mAbSwipeFresh.setEnabled(false);


        mAda = new CASignAda(mList);
        //签名操作
        mAda.setItemClk(pos -> showSignDia(pos));
        mAda.setImgClk(pos -> showSignDia(pos));
        mAda.setTvClk(pos -> showSignDia(pos));
        RecyclerUtil.setGridRefreshLoadB(mAbSwipeFresh, mAbRecycle, mAda, 1);
    }

    private void getData() {
        // Rebuilds every row as unsigned, with status "0" and no image. For example, three key
        // entries give rows 0, 1 and 2, and any signature already shown is dropped.
        mList.clear();
        for (int i = 0; i < mListSignKey.size(); i++) {
            CASignShow model = new CASignShow(); //实例化数据model
            SignKeyInfo mSignKeyInfo = mListSignKey.get(i); //获取数据源
            model.setSignImg(null);
            model.setSignIndex(i);
            model.setSignStatus("0");
            if (mSignKeyInfo != null) {
                model.setChildConName(mSignKeyInfo.getChildConName()); //设置数据
            }
            mList.add(model);
        }
        mAda.notifyDataSetChanged(); //数据的实时更新
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }


    //CA签约
    private void doSignCA(CARspInfo mInfo) {
        initApi(mInfo);
    }

    //初始化
    private void initApi(CARspInfo mInfo) {
        // With no info nothing is built and api keeps its previous value.
        if (mInfo == null) {
            return;
        }
        String channel = mInfo.getChannel();
        String mSignRuleTid = mInfo.getSignRuleTid();
        String mSignRuleKey = mInfo.getSignRuleKey();
        String mBusinessId = mInfo.getBusinessId();
        String mCompanyIDNumber = mInfo.getCompanyIDNumber();
        String mUName = mInfo.getUname();
        String mIDumber = mInfo.getiDNumber();
        List<SignKeyInfo> mKeyList = mInfo.getSignKeyList();
        // A null key list leaves the previous entries in place rather than clearing them.
        if (mKeyList != null) {
            mListSignKey.clear();
            mListSignKey.addAll(mKeyList);
        }
        byte[] bis;
        String caContent = mInfo.getCaContent();
        String iDType = mInfo.getiDType(); //身份类型
        try {
            // This is a static, process-wide setting that upData reads again later on the worker
            // thread.
            AnySignBuild.Default_Cert_EncAlg = "RSA";  

            //初始化anysign实例
            api = new SignatureAPI(ActCASign.this);

            apiResult = api.setChannel(channel);

            //需要签名的数据
            String original_content = caContent;
            // caContent arrives encrypted. The decrypted text, turned into bytes with the platform
            // default charset, is passed to the api as the original content.
            String content_url = BaseEncrypt.setDecrypt(original_content);
            bis = content_url.getBytes();

            OriginalContent oc = new OriginalContent(12, bis,mBusinessId,"888888");
            api.setOrigialContent(oc);

            //创建扫描对象
            OCRCapture ocrCapture = new OCRCapture();
            ocrCapture.text = "a";//输入字符串
            ocrCapture.IPAdress = "http://60.247.77.116:11203/HWR/RecvServlet";//服务请求接口
            ocrCapture.appID = "123";
            ocrCapture.count = 5;//交互笔迹的显示笔数
            ocrCapture.resolution = 0;//端上生成图片分辨率
            ocrCapture.serviceID = "888888";


            //开启OCR
            api.startOCR(ocrCapture);
            //创建添加的签名者对象
            Signer signer;
            Signer signZK = new Signer(mUName,
                    mIDumber, Signer.SignerCardType.TYPE_IDENTITY_CARD);
            // "1"为身份证，其它为护照
            if ("1".equals(iDType)) {
                signer = new Signer(mUName,
                        mIDumber, Signer.SignerCardType.TYPE_IDENTITY_CARD);
            } else {
                signer = new Signer(mUName,
                        mIDumber, Signer.SignerCardType.TYPE_PASSPORT_CARD);
            }

            // Entry i registers signature object i using its keyword, page and occurrence fields.
            // A non-numeric page or occurrence throws NumberFormatException, which the catch below
            // handles by discarding the api.
            for (int i = 0; i < mListSignKey.size(); i++) {
                SignKeyInfo mSignKeyInfo = mListSignKey.get(i);
                //根据关键字位置定位
                addSignRule(i, signer, mSignKeyInfo.getkWRuleKW(), Integer.parseInt(mSignKeyInfo.getkWRulePageno()),
                        Integer.parseInt(mSignKeyInfo.getkWRuleKWIndex()));
                getData();
            }

            // The company signer built from the rule key and company ID is attached to the seal
            // object added after all hand-signature objects.
            Signer signer2 = new Signer(mSignRuleKey,
                    mCompanyIDNumber);

            //第一个参数是印章的id
            CachetObj cachetObj = new CachetObj(mSignRuleTid, signer2);
            //不记录时间信息
            cachetObj.IsTSS = false;
            apiResult = api.addChachetObj(cachetObj);
        } catch (Exception e) {
            // On any setup failure the partly built api is reset, finalized and nulled, and the
            // result listener is never attached. Later taps therefore report that the api is not
            // initialized.
            e.printStackTrace();
            resetApi();
            if (api != null) {
                api.finalizeAPI();
            }
            api = null;
            return;
        }

        // The listener is attached only after setup succeeded.
        api.setOnSignatureResultListener(new OnSignatureResultListener() {

            @Override
            public void onSignResult(SignResult signResult) {
                // signIndex is the index given to SignatureObj, so it selects the matching row and
                // key entry.
                showImgPreviewDlg(signResult.signature, signResult.signIndex); //预览
            }

            @Override
            public void onDismiss(int dismissType, SignatureType signatureType) {
                xToa.show("已清除");
            }

            @Override
            public void onCancel(int signIndex,
                                 SignatureType signatureType) {
                xToa.show("已关闭");
            }
        });
    }

    //预览效果
    private void showImgPreviewDlg(Bitmap signature, int signIndex) {
        // signIndex indexes both mListSignKey and mList, so both lists must still have the length
        // they had when the rules were added.
        SignKeyInfo mSignKeyInfo = mListSignKey.get(signIndex);
        CASignShow model = new CASignShow(); //实例化数据model
        model.setSignStatus("1");
        model.setSignIndex(signIndex);
        model.setSignImg(signature);
        if (mSignKeyInfo != null) {
            model.setChildConName(mSignKeyInfo.getChildConName()); //设置数据
        }
        // The whole row is replaced with a new model marked status "1" that carries the bitmap.
        mList.set(signIndex, model);
        mAda.notifyDataSetChanged(); //动态刷新
        // The button appears after the first signature, and completeness is checked only when it
        // is pressed.
        sign_commit.setVisibility(View.VISIBLE);
        // Signature 2, for example, goes to root_path + "pic2.png", overwriting any earlier
        // attempt at that slot.
        saveBitmap(signature, "pic" + signIndex + ".png"); //保存
    }

    //保存签名图片
    public void saveBitmap(Bitmap bm, String picName) {
        // Creates the directory if it is missing, replaces any file of the same name, and writes
        // the bitmap as PNG, for which Android ignores the quality argument. Any failure is only
        // printed, so the on-screen preview is unaffected.
        try {
            if (root_path != null) {
                String path = root_path;
                File tmpFile = new File(path);
                if (!tmpFile.exists()) {
                    tmpFile.mkdirs();
                }
                File f = new File(root_path, picName);
                if (f.exists()) {
                    f.delete();
                }
                f.createNewFile();
                FileOutputStream out = new FileOutputStream(f);
                try {
                    bm.compress(Bitmap.CompressFormat.PNG, 90, out);
                    out.flush();
                } finally {
                    // Closing in finally releases the stream even when compress or flush throws.
                    out.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //展示弹窗
    private void showSignDia(int pos) {
        if (api != null) {
            // Opens the handwriting dialog for that signature index; any non-zero code is shown to
            // the user.
            apiResult = api.showSignatureDialog(pos);
            if (apiResult == 0) {
                Log.e("TAG", "成功");
            } else {
                xToa.show("错误码：" + apiResult);
            }
        } else {
            xToa.show("请先初始化API");
        }
    }


    //点击事件
    private View.OnClickListener ocl = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only the commit button is routed here.
            switch (v.getId()) {
                case R.id.sign_commit: //提交
                    isDataOk(); //数据是否完备
                    break;
                default:
                    break;
            }
        }
    };

    //item点击弹出签名框
    private AdapterView.OnItemClickListener itemOcl = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
            showSignDia(pos);

        }
    };


    //--------------------------------------------API数据逻辑---------------------------------------------
    //数据完备和生成加密数据
    private void isDataOk() {
        if (api != null) {
            // 0 means every required piece is present; on any other value the call is repeated to
            // show its code.
            if (api.isReadyToGen() == 0) { //数据齐全
                genEncryptData(); //Ok生成加密数据
            } else {
                xToa.show("错误码：" + api.isReadyToGen());
            }
        } else {
            xToa.show("请先初始化API");
        }
    }

    //genEncryptData生成加密数据
    private void genEncryptData() {
        if (api != null) {
            Object obj;
            //生成签名数据请求数据包
            obj = api.genSignRequest();
            // The cast assumes genSignRequest returns a String or null.
            String sendData_1 = (String) obj;

            byte[] TextInfo = sendData_1 != null ? sendData_1.getBytes() : null;
            //报文
            try {
                // The packet is written to anysign_minicore.txt, replacing the previous one, and a
                // null packet leaves the file empty. Write errors are only printed and do not stop
                // the upload below.
                if (path_anySign != null) {
                    File f = new File(path_anySign);
                    if (f.exists()) {
                        f.delete();
                    }
                    f.createNewFile();
                    FileOutputStream out = new FileOutputStream(f);
                    try {
                        if (TextInfo != null) {
                            out.write(TextInfo);
                        }
                        out.flush();
                    } finally {
                        out.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null or empty packet ends here with "打包失败", and nothing is sent.
            if (sendData_1 != null && !"".equals(sendData_1)) {
                //upData请求接口上送给服务器
                upData();
            } else {
                xToa.show("打包失败");
            }

        } else {
            xToa.show("请先初始化API");
        }
    }


    private void upData() {
        if (api != null) {
            // The request is generated again and submitted off the main thread. The server reply
            // then comes back through EventBus on the main thread.
            new Thread() {
                @Override
                public void run() {
                    String sendData;
                    if (AnySignBuild.Default_Cert_EncAlg.equals("RSA")) {
                        sendData = (String) api.genSignRequest();
                    } else if (AnySignBuild.Default_Cert_EncAlg.equals("SM2")) {
                        sendData = (String) api.genSignRequest();
                    } else {
                        sendData = (String) api.genSignRequest();
                    }
                    // LogE splits the request so long packets are not cut off in the log.
                    LogE("TEST", sendData);
                    submitAutograph(sendData);

                }
            }.start();
        }
    }


    //重置API
    private void resetApi() {
        if (api != null) {
            api.resetAPI();
        }
    }

    /**
     * Registers signature object index, placed to the right of the count-th occurrence of key on
     * page pageNo. It uses a 100x100 signature image and a 600x500 dialog, records the stroke
     * process, and is marked as optional.
     */
    private void addSignRule(int index, Signer signer, String key, int pageNo, int count) {

        //type的参数是KEY_WORD类型的对象
        SignRule rule = SignRule.getInstance(SignRule.SignRuleType.TYPE_KEY_WORD);
        rule.setKWRule(new SignRule.KWRule(key,
                SignRule.KWRule.SigAlignMethod.to_right_of_keyword, 0, pageNo, count));
        SignatureObj object = new SignatureObj(index, rule, signer);
        object.Signer = signer;
        object.SignRule = rule;
        object.single_height = 100;
        object.single_width = 100;
        //弹窗的高
        object.single_dialog_height = 500;
        //弹窗的宽
        object.single_dialog_width = 600;
        //签名记录，为true时候签名过程中将签名操作过程记录，并在签名记录中返回
        object.enableSignatureRecording = true;
        //签名是否为必须，true为必须，false为不必须
        object.nessesary = false;
        // The returned code is stored but not checked here.
        apiResult = api.addSignatureObj(object);
    }

    //获取合同
    private void getCaContract() {
        String mToken = SpStrings.getUserToken();
        // Without a token no request is sent, so the list stays empty and api stays null.
        if (xStr.isEmpty(mToken)) {
            return;
        }
        CAReqInfo reqInfo = new CAReqInfo();
        reqInfo.comBuild();
        reqInfo.setToken(mToken);
        // Integer.parseInt throws if the pay number is empty or non-numeric.
        reqInfo.setPayNo(Integer.parseInt(mPayNo));
        NetReq.getCaContract("WHT_GET_CA", NetUtils.gen2Str(reqInfo));
    }


    private void submitAutograph(String mPersData) {
        String mToken = SpStrings.getUserToken();
        if (xStr.isEmpty(mToken)) {
            return;
        }
        CAReqInfo reqInfo = new CAReqInfo();
        reqInfo.comBuild();
        reqInfo.setToken(mToken);
        reqInfo.setPayNo(Integer.parseInt(mPayNo));
        // The timestamp taken from the intent is sent along with the signed request data.
        reqInfo.setTime_stamp(mSignTimeStamp);
        reqInfo.setContent(mPersData);
        NetReq.submitAutograph("WHT_SUBMITAUTOGRAPH", NetUtils.gen2Str(reqInfo));
    }


    @Override
    public void onRefresh() {

    }

    /**
     * Runs on the main thread, so initApi and the toasts can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp rsp) {
        if (xStr.isNull(rsp)) {
            return;
        }
        switch (rsp.getWhat()) {
            case "WHT_GET_CA":
                // The api is built only when the reply counts as a success and carries a non-null
                // result.
                Result<CARspInfo> info = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<CARspInfo>>() {
                });
                if (NetUtils.isSuccess(info)) {
                    CARspInfo mInfo = info.getResult();
                    if (mInfo != null) {
                        doSignCA(mInfo);
                    }
                }
                break;
            case "WHT_SUBMITAUTOGRAPH":
                Result<String> mRsp = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<String>>() {
                });
                // Loading is dismissed on any submit reply. Only a successful one posts
                // UP_CON_LIST and closes the screen; a failed one leaves it open.
                dismissLoading();
                if (NetUtils.isSuccess(mRsp)) {
                    xToa.show("签名成功");
                    xEbs.post(new xAppMsg("UP_CON_LIST", ""));
                    finish();
                }
                break;
        }
    }


    /**
     * 日志过长时分段输出
     */
    public static void LogE(String tag, String msg) {
        // Chunk size is 2001 minus the tag length. With tag "TEST" a 5000-character message logs
        // as 1997, 1997 and 1006 characters.
        int p = 2001;
        int length = p - tag.length();
        while (msg.length() > length) {
            Log.e(tag, msg.substring(0, length));
            msg = msg.substring(length);
        }
        Log.e(tag, msg);
    }


    @Override
    public void finish() {
        // Every close path resets and then finalizes the api before the activity finishes, and is
        // skipped when api is null.
        resetApi();
        if (api != null) {
            api.finalizeAPI();
        }
        super.finish();
    }
}
