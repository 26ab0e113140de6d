/*
 * Lets the user void a student's training record. The training ID comes from the launching intent,
 * and the reason spinner is filled from the train_invalids base data. An optional image can be
 * picked through the Album library. On commit, and only after a confirmation dialog, the code
 * posts uid, trainNo, invalidCode and invalidInfo, and adds the image as a multipart file when one
 * was picked. The reply comes back through mHandler into netResponse. On success the screen shows
 * a toast, sends the broadcast_enrollmanage_2detail broadcast and finishes. Two pieces of state
 * link the steps: the spinner listener fills mCodeTrainInvalid, and the picker stores the chosen
 * path as take_file's tag.
 */
package obrelia.com.act.enrollmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.misavia.idcsollib.model.FileParam;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.view.MisaviaToast;
import com.misavia.idcsollib.view.OnMultClickListener;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import obrelia.com.R;
import obrelia.com.adapter.SpinnerAda;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.BaseDateUtil;
import obrelia.com.util.ConvertRes2Bean;
import obrelia.com.util.DialogUtils;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**
 * 废单
 */
public class AddInvalidAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack{
    /**
     * Message code for the void request, so netResponse can match its reply and onDestroy can pass
     * it to the base cleanup together with the handler.
     */
    private static final int WHAT_ADDINVALID = 1;
    @ViewInject(R.id.btn_commit)
    private Button btn_commit;
    @ViewInject(R.id.invalid_info)
    private EditText mInvalidInfo;
    @ViewInject(R.id.invalid_type)
    private Spinner mSpnTrainInvalid;
    /**
     * Reason options, filled once from base data before the spinner adapter is built over this
     * same list.
     */
    private List<ModSpinner> mDataTrainInvalid = new ArrayList<ModSpinner>();
    /**
     * Key of the chosen reason, sent as invalidCode; it stays null until the spinner reports a
     * selection, for example when the base data has no entries.
     */
    private String mCodeTrainInvalid;

    /**
     * 学生培训ID
     */
    private String mTrainNo = "";

    /**
     * Built with this activity as its callback and passed into each NetSetting, so replies come
     * back to netResponse under their message code.
     */
    private IdcsHandler mHandler = new IdcsHandler(this);
    /**
     * Created on the first commit and reused for later confirmations.
     */
    private DialogUtils mDialogUtils = null;
    private boolean mForward = false;

    @Override
    public void netResponse(int what, String response) {
        switch (what) {
            case WHAT_ADDINVALID:
                // The reply is parsed as a Result of String, but only its status is checked
                // through NetStrs.checkResp; no payload is read.
                Result<String> result = JSON.parseObject(response, new TypeReference<Result<String>>() {});
                if (NetStrs.checkResp(this, result)) {
                    MisaviaToast.show(getString(R.string.invalid_title)+"成功！");
                    // The private sendBroadcast() below notifies listeners and closes this screen;
                    // on a failed reply nothing else happens here, so the user can try again.
                    sendBroadcast();
                }
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModActBar modActBar = new ModActBar().defaultValue();
        modActBar.setTitleStr(getString(R.string.invalid_title));
        onCreate(savedInstanceState, this, R.layout.la_addinvalid, modActBar);

        // Order matters: the train ID is read first, base data then fills mDataTrainInvalid, and
        // only after that is the spinner adapter built over that list.
        initValue();
        initDateSourceBySP();
        initSpinner();

        // The commit button and the image view both send their clicks to ocl, which dispatches on
        // the view id.
        setClk(ocl, btn_commit,take_file);
    }

    private void initValue() {
        Intent intent = getIntent();
        // Without an intent or extras, mTrainNo keeps its empty-string default; with extras but no
        // "ID" key, Bundle.getString gives null.
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        mTrainNo = bundle.getString("ID");
    }

    @ViewInject(R.id.take_file)
    private ImageView take_file;

    private void takeFile() {
        // The picker allows one file and offers the camera; the chosen path is kept as the image
        // view's tag, which addTrainInvalidReq later reads to decide on a multipart upload.
        Album.album(this)
                .multipleChoice()
                .columnCount(4)
                .selectCount(1)
                .camera(true)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        if (!result.isEmpty()) {
                            AlbumFile albumFile = result.get(0);
                            // Type 1 is bound through the xUtils image loader and type 2 is loaded
                            // by Glide as a GIF; any other type leaves the previous tag and image
                            // unchanged.
                            switch (albumFile.getMediaType()) {
                                case 1: {
                                    take_file.setTag(albumFile.getPath());
                                    x.image().bind(take_file, albumFile.getPath());// 加载本地图片
                                    break;
                                }
                                case 2: {
                                    take_file.setTag(albumFile.getPath());
                                    Glide.with(AddInvalidAct.this).asGif().load(new File(albumFile.getPath())).into(take_file);
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }
                        } else {
                            // An empty result clears the tag, so the next submit sends no file.
                            take_file.setTag(null);
                        }
                    }
                })
                .start();
    }

    private void initSpinner() {
        SpinnerAda spinnerAdaater = new SpinnerAda(mDataTrainInvalid, this);
        mSpnTrainInvalid.setAdapter(spinnerAdaater);
        initDefaultSelect();
        mSpnTrainInvalid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mDataTrainInvalid directly, because the adapter was built over
                // that same list.
                ModSpinner modSpinner = mDataTrainInvalid.get(position);
                mCodeTrainInvalid = modSpinner.getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void initDateSourceBySP() {
        List<Pair> listTrainInvalid = BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.train_invalids);
        mDataTrainInvalid.addAll(ConvertRes2Bean.dyListRes2SpinnBean(listTrainInvalid));
    }

    private void initDefaultSelect() {
        mSpnTrainInvalid.setSelection(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void addTrainInvalidReq() {
        // The reason text is read when commit is tapped, before the confirmation dialog is shown.
        String invalidInfo = mInvalidInfo.getText().toString();
        if (mDialogUtils == null) {
            mDialogUtils = new DialogUtils(this);
        }
        // The request is built and sent only after the user confirms; the dialog is dismissed
        // first.
        mDialogUtils.isConformDialogOK(new OnMultClickListener() {
            @Override
            public void onMultClick(View v) {
                mDialogUtils.dismissDialog();
                NetSetting netSetting = new NetSetting().initParams();
                netSetting.setUrl("http://api.example:9050/mobileApp/addTrainInvalidReq");
                netSetting.setIsContext(AddInvalidAct.this);
                netSetting.setIsShowDialog(true);
                netSetting.setMsgWhat(WHAT_ADDINVALID);
                netSetting.setHandler(mHandler);
                netSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
                // A file is attached as imageFile, and the request switched to multipart, only
                // when a path is stored on the image view; otherwise only the four form fields are
                // posted.
                if (take_file.getTag() != null) {
                    List<FileParam> listFileParams = new ArrayList<>();
                    listFileParams.add(new FileParam("imageFile", take_file.getTag().toString()));
                    netSetting.setFiles(listFileParams);
                    netSetting.setMul(true);
                }

                netSetting.addParam(new PostParam("uid", StringUtils.getUid()));
                netSetting.addParam(new PostParam("trainNo", mTrainNo));
                netSetting.addParam(new PostParam("invalidCode", mCodeTrainInvalid));
                netSetting.addParam(new PostParam("invalidInfo", invalidInfo));

                NetStrs.doRequest(netSetting);
            }
        });
    }

    private OnMultClickListener ocl = new OnMultClickListener() {
        @Override
        public void onMultClick(View v) {
            super.onMultClick(v);
            switch (v.getId()) {
                case R.id.btn_commit:
                    addTrainInvalidReq();
                    break;
                case R.id.take_file:
                    takeFile();
                    break;
            }
        }
    };

    /**
     * The broadcast goes out before finish() so a listening detail screen can refresh; this
     * activity closes right after.
     */
    private void sendBroadcast() {
        Intent intent = new Intent();
        intent.setAction("broadcast_enrollmanage_2detail");
        sendBroadcast(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The base helper receives the handler and this screen's message code before the field is
        // nulled.
        onDestroy(mHandler, WHAT_ADDINVALID);
        mHandler = null;
    }
}
