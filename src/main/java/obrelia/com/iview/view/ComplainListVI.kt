/*
 * Callbacks for complaint results: the grouped list, the back action and deletion.
 */
package obrelia.com.iview.view

import obrelia.com.model.rsp.ComplainGroup

/**
 *
 * 投诉界面
 */
interface ComplainListVI {
    fun backCompRes()
    fun getCompsV2Res(list:List<ComplainGroup>)
    fun delCompRes()
}
