/*
 * Holds one reply's id, name, time and content as nullable strings.
 */
package obrelia.com.model.rsp

class Reply {
    var r_id: String? = null
    var name: String? = null
    var time: String? = null
    var content: String? = null
}
