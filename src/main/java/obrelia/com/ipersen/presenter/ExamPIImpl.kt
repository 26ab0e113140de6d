/*
 * Wraps three exam calls, each posting through NetUtil.doPost and handing the parsed reply to the
 * matching ExamVI method. The parsers differ in what they let through. genExams and
 * genUploadTestException return only the result payload, or null when NetUtils.isSuccess fails.
 * genAddTest returns the whole parsed Result with no check. vii must be set through init before
 * any request.
 */
package obrelia.com.ipersen.presenter

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.net.NetBlock
import com.garsazo.lib.net.NetUtil
import com.garsazo.lib.net.model.NetSet
import obrelia.com.ipersen.present.ExamPI
import obrelia.com.iview.view.ExamVI
import obrelia.com.model.rsp.Pair
import obrelia.com.model.rsp.Result
import obrelia.com.net.NetUtils

class ExamPIImpl : ExamPI {
    var vii: ExamVI? = null
    var ctx: Context? = null

    fun init(vi: ExamVI) {
        vii = vi
    }

    fun init(vi: ExamVI, context: Context){
        vii = vi
        ctx = context
    }

    override fun getExams(netSet: NetSet) {
        NetUtil.doPost(netSet, object: NetBlock{
            override fun block(what: String, result: String?) {
                vii!!.getExamsRes(genExams(result))
            }
        })
    }

    override fun addTest(netSet: NetSet) {
        NetUtil.doPost(netSet, object: NetBlock{
            override fun block(what: String, result: String?) {
                vii!!.addTestRes(genAddTest(result))
            }
        })
    }

    override fun uploadTestException(netSet: NetSet) {
        NetUtil.doPost(netSet, object: NetBlock{
            override fun block(what: String, result: String?) {
                vii!!.uploadTestExceptionRes(genUploadTestException(result))
            }
        })
    }

    fun genExams(result: String?): String? {
        val rsp = object : TypeReference<Result<String>>() {}
        val rsp1 = JSON.parseObject(result, rsp)
        // Null stands for failure here, so the view cannot tell a failed reply apart from a
        // successful one whose result field is null.
        return if (NetUtils.isSuccess(rsp1!!)) {
            rsp1.result
        } else null
    }

    fun genAddTest(result: String?): Result<String>? {
        val rsp = object : TypeReference<Result<String>>() {}
        // With no success check, a failed reply reaches addTestRes with its Result intact, and the
        // view decides what counts as failure.
        return JSON.parseObject(result, rsp)
    }

    fun genUploadTestException(result: String?): Pair? {
        val rsp = object : TypeReference<Result<Pair>>() {}
        val rsp1 = JSON.parseObject(result, rsp)
        return if (NetUtils.isSuccess(rsp1!!)) {
            rsp1.result
        } else null
    }
}
