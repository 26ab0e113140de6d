package obrelia.com.iview.view

import obrelia.com.model.rsp.ContentSearchInfo
import obrelia.com.model.rsp.Pair

/**
 * 搜索
 */
interface SearchVI {
    /**
     * 获得热搜词
     */
    fun getHotSearchRes(list:List<Pair>?)
    /**
     * 获得内容
     */
    fun getSearchContentInfoRes(list:ContentSearchInfo?)
}
