/*
 * Shows a bottom popup inflated from pop_photo_select with camera, gallery and cancel entries,
 * each forwarding its click to an optional callback. The callbacks are read when clicked, so they
 * can be set before or after showPopupWindow. Only cancel dismisses the popup itself; camera and
 * gallery leave closing it to their callbacks.
 */
package obrelia.com.views.webtool;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import obrelia.com.R;

/** Bottom popup: camera, gallery or cancel; cancel dismisses and tells CancelClick. */
public class MyPopWindow extends PopupWindow {

    public interface OnCamerClick {
        void onClick(View view);
    }

    public interface OnPhotoClick {
        void onClick(View view);
    }

    public interface CancelClick {
        void onClick(View view);
    }

    private OnCamerClick onCamerClick;
    private OnPhotoClick onPhotoClick;
    private CancelClick cancelClick;

    public MyPopWindow(Context context, Activity activity) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_photo_select, null);
        view.findViewById(R.id.tv_pop_camera).setOnClickListener(v -> {
            if (onCamerClick != null) onCamerClick.onClick(v);
        });
        view.findViewById(R.id.tv_pop_photo).setOnClickListener(v -> {
            if (onPhotoClick != null) onPhotoClick.onClick(v);
        });
        view.findViewById(R.id.tv_pop_cancel).setOnClickListener(v -> {
            // dismiss runs before the callback, so the callback sees the popup already closed.
            dismiss();
            if (cancelClick != null) cancelClick.onClick(v);
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key and touch focus, so back can close it;
        // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void showPopupWindow(View parent) {
        // parent only supplies the window; the popup sits at its bottom edge with no offset and
        // spans the full width set above.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void setOnCamerClick(OnCamerClick onCamerClick) {
        this.onCamerClick = onCamerClick;
    }

    public void setOnPhotoClick(OnPhotoClick onPhotoClick) {
        this.onPhotoClick = onPhotoClick;
    }

    public void setCancelClick(CancelClick cancelClick) {
        this.cancelClick = cancelClick;
    }
}
