/*
 * Holds one string key-value pair; the empty constructor leaves both fields as empty strings.
 */
package com.garsazo.lib.net.model

class PostParam {

    var pKey : String? = ""
    var pValue : String? = ""

    constructor()
    constructor(pKey : String?, pValue : String?){
        this.pKey = pKey
        this.pValue = pValue
    }
}
