/*
 * Callbacks for the list of backdatable month pairs and for the application-add completion signal.
 */
package obrelia.com.iview.view

import obrelia.com.model.rsp.Pair

/**
 *
 * 补卡
 */
interface RebuildApplyVI {
    fun getDateBackAbleRes(monthList:List<Pair>)
    fun stuBackAppAddV2Res()

}
