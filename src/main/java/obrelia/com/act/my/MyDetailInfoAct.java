/*
 * Shows the user's profile: nickname, phone and invite code come from StringUtils, and a link
 * opens the password-change screen. One OnMultClickListener dispatches by view id for the avatar,
 * the name row, the password link and the two nickname-dialog buttons. initView attaches it to the
 * password link, and showModifyNickNameDialog attaches it to the dialog buttons. The avatar path
 * opens a popup that starts either a gallery picker or the camera for a result, using the two
 * request codes.
 */
package obrelia.com.act.my;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misavia.idcsollib.view.MisaviaToast;
import com.misavia.idcsollib.view.OnMultClickListener;

import java.io.File;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.act.login.ChangePwdAct;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.customview.MyPopupWindow;
import obrelia.com.customview.RoundImageView;
import obrelia.com.model.ModActBar;
import obrelia.com.util.SDCardUtil;
import obrelia.com.util.StringUtils;

/***
 * 我的-个人信息
 */
public class MyDetailInfoAct extends BaseActWithActionbar {
    // 拍照
    private static final int IMAGE_REQUEST_CODE = 0;
    /**
     * Passed to startActivityForResult so that a result can be told apart: 0 for the gallery
     * picker, 1 for the camera.
     */
    private static final int CAMERA_REQUEST_CODE = 1;

    /**
     * The camera writes to this file in the external storage root.
     */
    private static final String IMAGE_FILE_NAME = "photo.jpg";// 头像文件名称

    @ViewInject(R.id.layout_parent)
    private LinearLayout layout_parent;

    @ViewInject(R.id.image_photo)
    private RoundImageView image_photo;

    @ViewInject(R.id.tv_detail_name)
    private TextView tv_detail_name;
    @ViewInject(R.id.tv_detail_tel)
    private TextView tv_detail_tel;

    @ViewInject(R.id.tv_invitecode)
    private TextView tv_invitecode;

    @ViewInject(R.id.tv_changepwd)
    private TextView tv_changepwd;

    private Context mContext = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ModActBar actBar = new ModActBar();
        actBar.defaultValue();
        actBar.setTitleStr(getResources().getString(R.string.my_detail_title));
        onCreate(savedInstanceState, MyDetailInfoAct.this, R.layout.la_my_detail_info, actBar);

        mContext = MyDetailInfoAct.this;

        initView();
    }

    private void initView() {
        image_photo.isCircle = 2;
        tv_detail_name.setText(StringUtils.getNikename());
        tv_detail_tel.setText(StringUtils.getPhone());

        tv_invitecode.setText(StringUtils.getInviteCode());

        // Of the views handled by ocl, only the password link is attached to it here.
        tv_changepwd.setOnClickListener(ocl);
    }

    /**
     * A single listener dispatches on the clicked view's id, so a view only reaches its case once
     * ocl has been set on it.
     */
    private OnMultClickListener ocl = new OnMultClickListener() {

        @Override
        public void onMultClick(View v) {
            super.onMultClick(v);
            switch (v.getId()) {
                case R.id.image_photo:
                    showPopupWindow();
                    break;

                case R.id.layout_name:
                    showModifyNickNameDialog();
                    break;

                case R.id.tv_changepwd:
                    startActivity(new Intent(MyDetailInfoAct.this, ChangePwdAct.class));
                    break;

                // dialogShow is assigned only in showModifyNickNameDialog, so these two cases rely
                // on that dialog being shown.
                case R.id.bt_modify_nickname_cancle:
                    dialogShow.dismiss();
                    break;

                // The OK button only closes the dialog; no nickname is read or saved here.
                case R.id.bt_modify_nickname_ok:
                    dialogShow.dismiss();
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Holds the most recently shown nickname dialog, so the button cases can dismiss it.
     */
    private AlertDialog dialogShow;

    @SuppressLint("NewApi")
    private void showModifyNickNameDialog() {
        // Inflates the custom layout and routes both of its buttons through ocl before showing the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layout = View.inflate(MyDetailInfoAct.this, R.layout.dialog_modify_nick_name, null);
        Button bt_modify_nickname_ok = (Button) layout.findViewById(R.id.bt_modify_nickname_ok);
        Button bt_modify_nickname_cancle = (Button) layout.findViewById(R.id.bt_modify_nickname_cancle);
        bt_modify_nickname_ok.setOnClickListener(ocl);
        bt_modify_nickname_cancle.setOnClickListener(ocl);
        builder.setView(layout);
        dialogShow = builder.show();
    }

    // 选择图片
    private MyPopupWindow mPopupWindow = null;

    private void showPopupWindow() {
        mPopupWindow = new MyPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_pick_photo:// 从相册中选取
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("image/*");
                        startActivityForResult(intent, IMAGE_REQUEST_CODE);
                        mPopupWindow.dismiss();
                        break;
                    case R.id.tv_take_photo:// 拍照
                        // The camera is started only when SDCardUtil reports a card, since the
                        // output file lives on external storage; otherwise a toast is shown
                        // instead.
                        if (SDCardUtil.isHasSdcard()) {
                            Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // EXTRA_OUTPUT asks the camera app to write the full image to the file
                            // from getImageUri, instead of returning only a small preview.
                            intent2.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
                            intent2.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                            startActivityForResult(intent2, CAMERA_REQUEST_CODE);
                        } else {
                            MisaviaToast.show(getString(R.string.my_set_please_insert_sdcard));
                        }
                        // The popup is dismissed in both branches, including when no card was
                        // found.
                        mPopupWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        mPopupWindow.showAtLocation(layout_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, -1, -2);
    }

    /***
     * @Title: getImageUri
     * @Description: 照相获取图片 .
     */
    protected Uri getImageUri() {
        return Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME));
    }
}
