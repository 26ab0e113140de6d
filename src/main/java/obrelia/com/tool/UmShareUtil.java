/*
 * Builds a web share card from an image, a title, a link and a description, then opens the share
 * panel with five targets and reports the outcome by toast. The panel is configured and opened in
 * one chain. The listener runs later with the result for whichever target the user picked.
 */
package obrelia.com.tool;

import android.app.Activity;
import android.content.Context;

import com.garsazo.lib.util.xL;
import com.garsazo.lib.util.xStr;
import com.garsazo.lib.util.xToa;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import obrelia.com.net.NetUtils;

public class UmShareUtil {

    public static void shareMul(String imgUrl, String title, String url, String describe, Context ctx) {
        // 如果为空，用APP下载地址
        String shareUrl = xStr.isEmpty(url) ? "http://a.app.qq.com/o/simple.jsp?pkgname=com.misavia.saipustu" : url;

        // 激活友盟分享
        UMImage image = new UMImage(ctx, NetUtils.getImgPath(imgUrl));

        UMWeb ump = new UMWeb(shareUrl);
        ump.setTitle(title);
        ump.setThumb(image);
        ump.setDescription(describe);

        // ctx is cast to Activity, so any other Context type throws ClassCastException before the
        // panel opens.
        new ShareAction((Activity) ctx).withMedia(ump).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).setCallback(new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                xToa.show("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                xToa.show("分享失败");
                // Concatenating with "" turns a null message into the text "null" instead of
                // passing null on.
                xL.e("" + t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                xToa.show("分享取消");
            }
        }).open();
    }
}
