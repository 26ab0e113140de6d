/*
 * Holds one complaint record: campus, district, status and item as Pair values, plus handling
 * details and replies.
 */
package obrelia.com.model.rsp

class Complain {
    var c_id: String? = null
    var campus: Pair? = null
    var district: Pair? = null
    var title: String? = null
    var partment: String? = null
    var mobile: String? = null
    var status: Pair? = null
    var content: String? = null
    var time: String? = null
    var appContent: String? = null
    var complain_time: String? = null
    var handler: String? = null
    var handle_content: String? = null
    var handle_time: String? = null
    var handle_result: String? = null
    var handle_dist: String? = null
    var item: Pair? = null
    /**
     * Null when no reply list was set, which differs from an empty list.
     */
    var replies: List<Reply>? = null
    var backAble:String?=null//退回使能
    var deleteAble:String?=null//删除使能
}
