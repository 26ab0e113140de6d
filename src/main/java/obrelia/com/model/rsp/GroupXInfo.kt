/*
 * Holds a group's id, name and info, each null until set.
 */
package obrelia.com.model.rsp

class GroupXInfo {
    var g_id: String? = null
    var name: String? = null
    var info: String? = null
}
