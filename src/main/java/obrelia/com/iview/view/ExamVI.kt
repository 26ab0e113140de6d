/*
 * Exam callbacks: a test-add result arrives as a nullable Result, and exam data arrives as a
 * nullable String.
 */
package obrelia.com.iview.view

import obrelia.com.model.rsp.Pair
import obrelia.com.model.rsp.Result

/**
 *
 * 测试和学习数据交互
 */
interface ExamVI {
     fun addTestRes(success: Result<String>?)

     fun getExamsRes(success: String?)

    fun uploadTestExceptionRes(success: Pair?)
}
