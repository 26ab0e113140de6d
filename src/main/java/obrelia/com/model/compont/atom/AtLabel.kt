package obrelia.com.model.compont.atom

import obrelia.com.model.compont.conf.LabelView

/**
 * 原子类，自定义文字
 */
open class AtLabel: LabelView() {
}
