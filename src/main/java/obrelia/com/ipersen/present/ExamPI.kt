/*
 * Contract for exam requests: adding a test, reporting test errors and listing exams.
 */
package obrelia.com.ipersen.present

import com.garsazo.lib.net.model.NetSet

//添加提交考试错误答案
interface ExamPI {

    fun addTest(netSet: NetSet)
    //提交考试错误信息
    fun uploadTestException(netSet: NetSet)
    fun getExams(netSet: NetSet)
}
