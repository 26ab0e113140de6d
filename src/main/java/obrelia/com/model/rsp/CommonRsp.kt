package obrelia.com.model.rsp

/**
 * 通用应答: 只取 rspCode / rspMsg
 */
class CommonRsp {
    var rspCode: String? = null
    var rspMsg: String? = null
}
