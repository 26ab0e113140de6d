/*
 * Builds a web share payload from a ShareInfo and opens the Umeng share board for it. genMedia
 * wraps the url, title and description, plus a thumbnail made by genUmImage, into a UMWeb.
 * shareBoard attaches that payload to a ShareAction, limits the board to six platforms and shows
 * it.
 */
package obrelia.com.tool.util

import android.app.Activity

import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import obrelia.com.model.ctx.ShareInfo

object ShareUtil{
    fun genMedia(act: Activity, shareInfo: ShareInfo): UMWeb{
        val web = UMWeb(shareInfo.url)
        web.setTitle(shareInfo.title)
        web.setThumb(genUmImage(act,shareInfo.imageUrl))
        web.setDescription(shareInfo.description)
        return web
    }

    fun genUmImage(act:Activity,imageUrl: String?): UMImage {
        // The image url is handed to UMImage as given, including when it is null.
        return UMImage(act, imageUrl)
    }

    fun shareBoard(act: Activity,shareInfo: ShareInfo) {
        val action =  ShareAction(act)
        action.withMedia(genMedia(act,shareInfo))
        action.setDisplayList(
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.WEIXIN_FAVORITE,
                SHARE_MEDIA.SINA)
        // Called last, after the media and display list are set on the action.
        action.open()
    }
}
