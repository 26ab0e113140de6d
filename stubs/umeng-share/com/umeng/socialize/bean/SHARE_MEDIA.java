// Stand-in for Umeng share 6.x SHARE_MEDIA (com.umeng.socialize, not served on Maven Central): the share / sign-in platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, SINA
}
