// Stand-in for Umeng share 6.x ShareAction (not served): a share board of the listed platforms; the picked one goes to the system share sheet and is reported to the callback.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] platforms = SHARE_MEDIA.values();
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        platforms = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        String[] names = new String[platforms.length];
        for (int i = 0; i < names.length; i++) names[i] = platforms[i].name();
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SHARE_MEDIA platform = platforms[which];
                if (listener != null) listener.onStart(platform);
                String text = web == null ? "" : web.getTitle() + "\n" + web.getDescription() + "\n" + web.toUrl();
                try {
                    activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), platform.name()));
                    // Success is reported as soon as the system chooser starts, whereas the
                    // library reports it once the chosen platform confirms the share. onCancel is
                    // never called here.
                    if (listener != null) listener.onResult(platform);
                } catch (RuntimeException e) {
                    if (listener != null) listener.onError(platform, e);
                }
            }
        }).show();
    }
}
