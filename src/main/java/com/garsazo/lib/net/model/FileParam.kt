/*
 * Holds one key and file pair, the element type of NetSet's fileParam list.
 */
package com.garsazo.lib.net.model

import java.io.File

class FileParam {
    var p_key: String? = ""
    var p_file : File? = null
}
