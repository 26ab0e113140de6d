/*
 * Carries request fields; id, token and info start null, while the rest start with fixed defaults.
 */
package obrelia.com.model.net

class ReqInfo {
    var id:String?=null
    var token:String?=null
    var appV:String="1.0"
    var info:String?=null
    var clientKbn:String="Android"
    var osInfo:String=
        "{" +
                "\"osV\":\"12.0\"," +
                "\"osM\":\"Huawei112\"," +
                "\"osS\":\"54431HHsFSFEWRG\"" +
                "}"
}
