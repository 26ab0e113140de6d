/*
 * Holds one test result for a student; every field is an optional string.
 */
package obrelia.com.model.rsp

class TestDetailModel {
    var testCourse:String?=null
    var testName:String?=null
    var testScore:String?=null
    var stuName:String?=null
    var stuClass:String?=null
    var testDate:String?=null
    var testContent:String?=null

    /**
     * Prints each field in declaration order, showing null for unset ones.
     */
    override fun toString(): String {
        return "TestDetailModel(testCourse=$testCourse, testName=$testName, testScore=$testScore, stuName=$stuName, stuClass=$stuClass, testDate=$testDate, testContent=$testContent)"
    }
}
