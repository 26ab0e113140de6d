/*
 * Video page view: video info and evaluations are pushed in, and the add, collect and like results
 * arrive as strings.
 */
package obrelia.com.iview.view

import java.util.ArrayList

import obrelia.com.base.view.AbVi
import obrelia.com.model.compont.eva.EvaInfo
import obrelia.com.model.compont.video.VdInfo

/**
 *
 * 视频界面
 */
interface PageVideoVI : AbVi {

    /**
     * 更新视频信息
     */
    fun updateVideoInfo(vdInfo: VdInfo)


    /**
     * 评论的内容
     */
    fun updateEvaList(evas: ArrayList<EvaInfo>)
    /**
     * Nullable, unlike the collect and like results below.
     */
    fun addEvaInfo(success: String?)

    fun collectContent(success: String)
    fun likeAuthor(success: String)


}
