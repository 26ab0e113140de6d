/*
 * Callbacks for test error and practice details, both as a nullable TestDetailModel.
 */
package obrelia.com.iview.view

import obrelia.com.model.rsp.TestDetailModel

/**
 * 测试
 */
interface TestVI {
    fun getTestErrorRes(mdInfo:TestDetailModel?)
    fun getTestPracDetailRes(mdInfo:TestDetailModel?)
}
