/*
 * Article page view: details arrive as ArticleDetailInfo, evaluations as an ArrayList, and actions
 * report back as strings.
 */
package obrelia.com.iview.view

import java.util.ArrayList

import obrelia.com.base.view.AbVi
import obrelia.com.model.compont.eva.EvaInfo
import obrelia.com.model.rsp.ArticleDetailInfo

/**
 * 信息界面
 * Md：markdown
 */
interface PageMdVI : AbVi {

    /**
     * 信息界面，展示文档的信息如下
     * 标题、缩略图、内容、交互（分享、点赞、评论）
     */

    fun getMdInfoRes(mdInfo:ArticleDetailInfo)
    fun getEvaListRes(list:ArrayList<EvaInfo>)

    /**
     * Only this result string is nullable; the collect and like results are not.
     */
    fun addEvaInfoRes(success: String?)

    fun collectContentRes(success: String)
    fun likeAuthorRes(success: String)



}
