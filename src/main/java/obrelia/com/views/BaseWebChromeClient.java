/*
 * Handles a WebView's file-chooser requests: it keeps the page's callback, shows a popup with
 * camera and photo options, and later hands a picked image's Uri back to the page.
 * onShowFileChooser answers any callback still pending with null, stores the new one, and shows
 * the popup anchored to the view given at construction. The hosting activity must forward its
 * onActivityResult here. Request code 100 from choosePic is answered directly, and every result is
 * also passed to the photo-select helper, whose finish listener calls deliver. deliver answers the
 * stored callback at most once and then clears it.
 */
package obrelia.com.views;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.io.File;

import kr.co.namee.permissiongen.PermissionGen;

import obrelia.com.views.webtool.LQRPhotoSelectUtils;
import obrelia.com.views.webtool.MyPopWindow;

/**
 * 自定义WebChromeClient
 */
public class BaseWebChromeClient extends WebChromeClient {
  private Activity context;
  private LQRPhotoSelectUtils mLqrPhotoSelectUtils;
  private MyPopWindow puWindow;
  private View  anchorView;
  private ValueCallback<Uri[]> mFilePathCallback;
  public BaseWebChromeClient(Activity context,View anchorView) {
    this.context = context;
    this.anchorView=anchorView;
    init();
  }

  // Android >= 5.0
  @Override
  public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                   FileChooserParams fileChooserParams) {
          // A callback left over from an earlier request is answered with null before it is
          // replaced, so that request is closed before the new one starts.
          deliver(null);
          mFilePathCallback = filePathCallback;
          showDilog(context,anchorView);
    // Returning true tells the WebView that this client takes charge of invoking filePathCallback.
    return true;
  }

  private void init() {
    mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(context, new LQRPhotoSelectUtils.PhotoSelectListener() {
      @Override
      public void onFinish(File outputFile, Uri outputUri) {
        // A null output Uri is passed on as a null array, which the page treats as a cancelled
        // pick.
        deliver(outputUri == null ? null : new Uri[]{outputUri});
      }
    }, true);

  }
  private void deliver(Uri[] uris) {
    if (mFilePathCallback != null) {
      mFilePathCallback.onReceiveValue(uris);
      mFilePathCallback = null;
    }
  }
  public void choosePic() {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType("image/*");
    // Request code 100 must match the check in onActivityResult, or the picked image is never
    // delivered.
    context.startActivityForResult(intent, 100);
  }
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
       // Any non-OK result cancels the pending pick, whatever its request code.
       if (resultCode != Activity.RESULT_OK) {
         deliver(null);
       } else if (requestCode == 100) {
         deliver(data == null || data.getData() == null ? null : new Uri[]{data.getData()});
       }
       // The helper still sees every result, including ones already delivered above; by then the
       // callback is cleared, so its listener has no effect.
       mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
  }

  public void showDilog(Activity context,View view){
    puWindow=new MyPopWindow(context,context);
    puWindow.showPopupWindow(view);
    puWindow.setOnCamerClick(new MyPopWindow.OnCamerClick() {
      @Override
      public void onClick(View view) {
               // The camera option requests storage and camera permissions under code 10001 and
               // then closes the popup straight away.
               PermissionGen.with(context)
                       .addRequestCode(10001)
                       .permissions(
                           Manifest.permission.READ_EXTERNAL_STORAGE,
                           Manifest.permission.WRITE_EXTERNAL_STORAGE,
                           Manifest.permission.CAMERA
                       )
                       .request();
             puWindow.dismiss();
      }
    });
    puWindow.setOnPhotoClick(new MyPopWindow.OnPhotoClick() {
      @Override
      public void onClick(View view) {

         // The photo option asks only for the storage permissions, under code 10002.
         PermissionGen.needPermission(context,
                 10002,
                 new String[]{
                         Manifest.permission.READ_EXTERNAL_STORAGE,
                         Manifest.permission.WRITE_EXTERNAL_STORAGE,
                 } );

        puWindow.dismiss();
      }
    });
  }
}
