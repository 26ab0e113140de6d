/*
 * A full-screen popup that shows one image in a zoomable PhotoView, with a close button. The
 * constructor builds and configures the window once. showPopupWindow and showPopupWindowNew then
 * act as toggles: when the popup is hidden they show it and load the image, and when it is showing
 * they dismiss it.
 */
package obrelia.com.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.garsazo.lib.util.xImg;
import com.garsazo.lib.util.xScrn;
import com.github.chrisbanes.photoview.PhotoView;

import obrelia.com.R;
import obrelia.com.net.NetUtils;

public class PhotoPop extends PopupWindow {

    private Activity mContext = null;
    private PhotoView mPtoView = null;
    private ImageButton mClsBtn = null;

    public PhotoPop(Context context) {
        // The context must be an Activity; anything else fails this cast.
        this.mContext = (Activity) context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.in_zoomimg, null);
        mClsBtn = contentView.findViewById(R.id.photo_close);
        mPtoView = contentView.findViewById(R.id.photo_view);
        // Allows zooming up to five times the base scale.
        mPtoView.setMaximumScale(5.0f);
        mClsBtn.setOnClickListener(v -> disMissPop());
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The type argument is ignored; the height is the screen height including the status bar.
        setHeight(getPopHeight(1));
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A fully transparent background drawable, set together with the outside-touch flag so
        // that touches outside the popup can dismiss it.
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.btm_pop);
    }

    public int getPopHeight(int type) {
        return xScrn.getScreenWithStatusHeight();
    }

    public void showPopupWindow(String imgPath) {
        if (!isShowing()) {
            // A freshly inflated la_exam layout is passed as the parent view, and the window is
            // placed at the bottom with no offset. The image address is resolved through
            // NetUtils.getImgPath.
            showAtLocation(mContext.getLayoutInflater().inflate(R.layout.la_exam, null), Gravity.BOTTOM, 0, 0);
            xImg.loadCenterInsideImg(NetUtils.getImgPath(imgPath), mPtoView);
        } else {
            disMissPop();
        }
    }

    /**
     * Same toggle as showPopupWindow; only the inflated parent layout differs.
     */
    public void showPopupWindowNew(String imgPath) {
        if (!isShowing()) {
            showAtLocation(mContext.getLayoutInflater().inflate(R.layout.la_exam_new, null), Gravity.BOTTOM, 0, 0);
            xImg.loadCenterInsideImg(NetUtils.getImgPath(imgPath), mPtoView);
        } else {
            disMissPop();
        }
    }

    public void disMissPop() {
        dismiss();
    }
}
