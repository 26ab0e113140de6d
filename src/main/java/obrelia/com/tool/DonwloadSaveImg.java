/*
 * Downloads an image from a URL on a new thread, decodes it to a Bitmap and writes it as a JPEG at
 * quality 80 under DCIM/Camera on external storage, then asks the media scanner to index the file.
 * The outcome text goes through a Handler and is shown as a toast. donwloadImg is the entry point;
 * saveFile can also be called directly but needs the static context set.
 */
package obrelia.com.tool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.garsazo.lib.util.xToa;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

/**
 * <p>Description:图片下载保存到本地工具类</p>
 */
public class DonwloadSaveImg {
    /**
     * All state is static; each download sets filePath and context under the class lock, so
     * downloads run one after another.
     */
    private static ProgressDialog mSaveDialog = null;
    private static Bitmap mBitmap;
    private static String mSaveMessage = "失败";
    private static String filePath;
    private static Context context;

    /**
     * <p>Description:下载图片</p>
     *
     * @param mContext         上下文
     * @param srcPath          图片地址
     */
    public static void donwloadImg(Context mContext, String srcPath) {
        final Context ctx = mContext;
        final String src = srcPath;
        xToa.show("图片正在保存中，请稍等...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (DonwloadSaveImg.class) {
                    context = ctx;
                    filePath = src;
                    // Called directly, so download, decode and file write all happen on this
                    // worker thread while the lock is held.
                    saveFileRunnable.run();
                }
            }
        }).start();
    }

    private static Runnable saveFileRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                if (!TextUtils.isEmpty(filePath)) {
                    URL url = new URL(filePath);
                    InputStream in = url.openStream();
                    mBitmap = BitmapFactory.decodeStream(in);
                    in.close();
                }
                saveFile(mBitmap);
                mSaveMessage = "图片保存成功！请到相册中查看！";
            } catch (IOException e) {
                mSaveMessage = "图片保存失败！";
                e.printStackTrace();
                Log.e("TEST", "图片保存失败的原因：" + e.getMessage());
            } catch (Exception e){
                // Errors other than IOException are also reported as a failed save.
                mSaveMessage = "图片保存失败！";
                e.printStackTrace();
            }
            // The message is sent on success and on failure alike, carrying whichever text the try
            // or a catch set.
            messageHandler.sendMessage(messageHandler.obtainMessage(0, mSaveMessage));
        }

    };

    /**
     * With no looper given, the Handler binds to the looper of the thread that loads the class,
     * and the toast runs there, not on the download thread.
     */
    private static Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            xToa.show((String) msg.obj);
        }
    };

    public static void saveFile(Bitmap bm) throws IOException {
        File dirFile = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        // The camera folder (and the storage root above it) is created when missing.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // 保存到相机图片目录
        File myCaptureFile = new File(Environment.getExternalStorageDirectory()
                .getPath() + "/DCIM/Camera/"+ UUID.randomUUID().toString() + ".jpg");
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        // If compress or flush throws, the stream is still closed and the partial file deleted
        // before the exception reaches the caller.
        boolean saved = false;
        try {
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            saved = true;
        } finally {
            bos.close();
            if (!saved) {
                myCaptureFile.delete();
            }
        }
        // 告诉系统插入刷新图片目录
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(myCaptureFile));
        // Uses the static context set by donwloadImg.
        context.sendBroadcast(intent);
    }
}
