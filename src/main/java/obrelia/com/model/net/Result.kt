/*
 * Wraps a code, a message, and either a single payload or a list payload.
 */
package obrelia.com.model.net

import java.util.ArrayList

class Result<T> {
    var rspCode: String = ""
    var rspMsg: String = ""
    var result: T? = null
    var list: ArrayList<T>? = null

    /**
     * Overrides the empty initializer, so new instances report code "0".
     */
    init {
        rspCode = "0"
    }

    fun success(successStr: String) {
        rspCode = "0"
        rspMsg = successStr
    }

    fun failed(failedInfo: String) {
        rspCode = "101"
        rspMsg = failedInfo
    }

}
