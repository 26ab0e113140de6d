/*
 * Receives body info, commit results and base data, plus two stuBackAble results that share the
 * StuBackModelX payload type.
 */
package obrelia.com.iview.view

import obrelia.com.model.rsp.StuBackModelX
import obrelia.com.model.rsp.bodyinfo.BodyCommitModel
import obrelia.com.model.rsp.bodyinfo.ResultBody
import obrelia.com.views.bodyinfo.bean.BodyBaseNet

/**
 *
 * 课表界面
 */
interface RebuildVI {
    fun getBodyInfo(bodyInfo:ResultBody)
    fun commitBodyInfo(bodycommit:BodyCommitModel)
    fun getBodyBase(bodybase:BodyBaseNet)
     fun stuBackAbleRes(stuBackModelX: StuBackModelX)
     fun  stuBackAbleInSchool(stuBackModelX: StuBackModelX)
}
