// Stand-in for yanzhenjie Album (not served in a version with both shapes the app uses: 1.x requestCode()/parseResult() and 2.x onResult()): opens the system image picker and returns local file paths.
package com.yanzhenjie.album;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class Album {
    private static AlbumConfig config;

    /**
     * The config is only stored here and nothing in this stub reads it, while the library uses it
     * to load thumbnails.
     */
    public static void initialize(AlbumConfig albumConfig) {
        config = albumConfig;
    }

    public static Choice album(Activity activity) {
        return new Choice(activity);
    }

    public static ArrayList<String> parseResult(Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) paths.add(toPath(clip.getItemAt(i).getUri()));
        } else if (data.getData() != null) {
            paths.add(toPath(data.getData()));
        }
        return paths;
    }

    private static String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            File out = new File(app.getCacheDir(), "album_" + System.nanoTime() + ".jpg");
            try (InputStream in = app.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return uri.toString();
        }
    }

    public static class Choice {
        private final Activity activity;
        private int selectCount = 1, requestCode;
        private Action<ArrayList<AlbumFile>> result;

        Choice(Activity activity) {
            this.activity = activity;
        }

        /**
         * These options are ignored because this stub always hands off to the system image picker,
         * not Album's own gallery screen.
         */
        public Choice multipleChoice() { return this; }
        public Choice columnCount(int count) { return this; }
        public Choice camera(boolean hasCamera) { return this; }
        public Choice statusBarColor(int color) { return this; }
        public Choice toolBarColor(int color) { return this; }
        public Choice title(String title) { return this; }

        /**
         * The count only decides whether several picks are allowed; unlike the library, it does
         * not cap how many are picked.
         */
        public Choice selectCount(int count) {
            selectCount = count;
            return this;
        }

        public Choice requestCode(int code) {
            requestCode = code;
            return this;
        }

        public Choice onResult(Action<ArrayList<AlbumFile>> action) {
            result = action;
            return this;
        }

        public void start() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectCount > 1);
            if (result == null) {
                activity.startActivityForResult(intent, requestCode);
                return;
            }
            ResultFragment fragment = new ResultFragment();
            fragment.intent = intent;
            fragment.action = result;
            activity.getFragmentManager().beginTransaction().add(fragment, "album").commitAllowingStateLoss();
        }
    }

    public static class ResultFragment extends Fragment {
        Intent intent;
        Action<ArrayList<AlbumFile>> action;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent != null) startActivityForResult(intent, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            ArrayList<AlbumFile> files = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null)
                for (String path : parseResult(data)) files.add(new AlbumFile(path, AlbumFile.TYPE_IMAGE));
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (action != null) action.onAction(files);
        }
    }
}
