/*
 * View base carrying label text, which defaults to "Label" when unset.
 */
package obrelia.com.model.compont.conf

open class LabelView : AbView() {

    //标签文字
    var labelStr: String = "Label"
}
