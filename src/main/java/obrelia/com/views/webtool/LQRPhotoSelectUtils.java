/*
 * Runs two image flows through startActivityForResult on the given Activity: a camera capture
 * written to a new cache file, or a gallery pick; with cropping on, either result goes to the
 * system crop action with its own fresh output file. Results arrive only when the host passes its
 * onActivityResult arguments to attachToActivityForResult, which dispatches on the request code
 * and ends a finished flow with one onFinish call. mOutputFile and mOutputUri are shared state
 * that newOutput replaces before each capture or crop, so the last flow started decides which file
 * is reported.
 */
package obrelia.com.views.webtool;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Takes a photo with the camera or picks one from the gallery (optionally cropped square) and
 * reports the file through PhotoSelectListener. The host forwards onActivityResult to
 * attachToActivityForResult.
 */
public class LQRPhotoSelectUtils {
    /**
     * Distinct codes let attachToActivityForResult tell the three returning activities apart; they
     * must not clash with other request codes the host Activity uses.
     */
    private static final int REQ_TAKE_PHOTO = 10001;
    private static final int REQ_SELECT_PHOTO = 10002;
    private static final int REQ_ZOOM_PHOTO = 10003;

    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }

    private Activity mActivity;
    private PhotoSelectListener mListener;
    private boolean mShouldCrop;
    private File mOutputFile;
    private Uri mOutputUri;

    public LQRPhotoSelectUtils(Activity activity, PhotoSelectListener listener, boolean shouldCrop) {
        mActivity = activity;
        mListener = listener;
        mShouldCrop = shouldCrop;
    }

    /**
     * Names a new file photo_<millis>.jpg on every call but does not create it; the camera or crop
     * activity writes it.
     */
    private void newOutput() {
        // getExternalCacheDir returns null when external storage is unavailable, so internal cache
        // is used instead.
        File dir = mActivity.getExternalCacheDir() != null ? mActivity.getExternalCacheDir() : mActivity.getCacheDir();
        mOutputFile = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        mOutputUri = Uri.fromFile(mOutputFile);
    }

    public void takePhoto() {
        newOutput();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutputUri);
        mActivity.startActivityForResult(intent, REQ_TAKE_PHOTO);
    }

    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mActivity.startActivityForResult(intent, REQ_SELECT_PHOTO);
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed activity ends the flow without calling the listener.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_TAKE_PHOTO:
                // The camera writes to the file takePhoto prepared; cropping then calls newOutput
                // again, so the reported file is a second, cropped one.
                if (mShouldCrop) {
                    crop(mOutputUri);
                } else {
                    mListener.onFinish(mOutputFile, mOutputUri);
                }
                break;
            case REQ_SELECT_PHOTO:
                // A pick with no returned Uri is dropped and the listener is not called.
                if (data == null || data.getData() == null) return;
                Uri picked = data.getData();
                if (mShouldCrop) {
                    crop(picked);
                } else {
                    // Without cropping, the listener gets a File only when pathOf resolves a path,
                    // otherwise null alongside the picked Uri.
                    String path = pathOf(picked);
                    mListener.onFinish(path == null ? null : new File(path), picked);
                }
                break;
            // Reached after crop, whose newOutput set mOutputFile, so the listener gets the
            // cropped file rather than the source.
            case REQ_ZOOM_PHOTO:
                mListener.onFinish(mOutputFile, mOutputUri);
                break;
            default:
                break;
        }
    }

    /**
     * Requests a 1:1 area and, with return-data false, asks the crop activity to write to the new
     * output Uri instead of returning a bitmap in the result Intent.
     */
    private void crop(Uri source) {
        newOutput();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutputUri);
        mActivity.startActivityForResult(intent, REQ_ZOOM_PHOTO);
    }

    /**
     * file Uris give their path directly; others are queried for the MediaStore DATA column,
     * returning null when there is no cursor or no row, and the cursor is closed in finally on
     * both returns.
     */
    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = mActivity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) return null;
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
