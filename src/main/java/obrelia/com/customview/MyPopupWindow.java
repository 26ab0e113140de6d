/*
 * Builds a half-screen photo-source popup from R.layout.popup_window_view. Its take-photo and
 * pick-photo entries report to the caller's listener. Cancel, or a finger released above
 * pop_layout, dismisses the window.
 */
package obrelia.com.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import obrelia.com.R;

public class MyPopupWindow extends PopupWindow {
	private View popupWIndowView;//弹出窗口的视图

	public MyPopupWindow(final Activity activity, View.OnClickListener itemsOnClick) {
		super(activity);

		//通过layoutInflater从xml加载布局到内存中
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		//获取到根view
		popupWIndowView = inflater.inflate(R.layout.popup_window_view, null);

		//拍照和选照片
		TextView takePhotoBtn = (TextView) popupWIndowView.findViewById(R.id.tv_take_photo);
		TextView pickPhotoBtn = (TextView) popupWIndowView.findViewById(R.id.tv_pick_photo);
		//cancel按钮点击后dismiss
		TextView cancelBtn = (TextView) popupWIndowView.findViewById(R.id.tv_cancel);

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyPopupWindow.this.dismiss();
			}
		});
		// Both photo entries share the caller's listener, which must tell them apart by view id.
		// These clicks do not dismiss the window on their own.
		pickPhotoBtn.setOnClickListener(itemsOnClick);
		takePhotoBtn.setOnClickListener(itemsOnClick);

		this.setContentView(popupWIndowView);      //加载布局,通过contentview关联到本类

		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);    //设置宽高
		// Half the display height in pixels, truncated; for example a display height of 1920 × 0.5
		// gives 960.
		this.setHeight((int) (activity.getWindowManager().getDefaultDisplay()
				                      .getHeight() * 0.5));     //这里是高度的2分之一
		this.setFocusable(true);    //设置可以获得焦点
		this.setAnimationStyle(R.style.PopupAnimation);    //设置弹出动画
		this.setBackgroundDrawable(new ColorDrawable(0));    //设置透明背景

		popupWIndowView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// getTop is in the parent's coordinates while event.getY is in the root view's, so
				// the two match only when pop_layout is a direct child of the root view.
				int height = popupWIndowView.findViewById(R.id.pop_layout).getTop();//获取弹出布局顶部的y坐标

				int y = (int) event.getY();

				if (event.getAction() == MotionEvent.ACTION_UP) {

					//如果点击了弹出布局的上方,dismiss掉
					if (y < height) {
						MyPopupWindow.this.dismiss();
					}
				}

				// Every touch that reaches the root is consumed, and only a release above
				// pop_layout closes the window.
				return true;
			}
		});
	}
}
