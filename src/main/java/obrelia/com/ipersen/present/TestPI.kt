/*
 * Contract for loading the practice modules under a subject and the test errors.
 */
package obrelia.com.ipersen.present

import com.garsazo.lib.net.model.NetSet

interface TestPI {
    //科目下一级考题模块列表
    fun getTestPracDetail(netSet: NetSet)
    fun getTestError(netSet: NetSet)

}
