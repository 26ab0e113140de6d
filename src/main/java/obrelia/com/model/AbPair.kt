/*
 * Code and name pair model; the no-arg constructor keeps the defaults "0" and "success".
 */
package obrelia.com.model

class AbPair {
    var code: String? = "0"
    var name: String? = "success"
    var addt: String? = "addt"

    constructor()

    constructor(code: String?, name: String?) {
        this.code = code
        this.name = name
    }
}
