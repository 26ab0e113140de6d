/*
 * Registers an activity at the video page route that adds no members of its own to AbBackAct.
 */
package obrelia.com.views

import com.alibaba.android.arouter.facade.annotation.Route

import obrelia.com.base.views.AbBackAct

@Route(path = "/page/videoPage")
class ActPageVideoCopy : AbBackAct()
