/*
 * Empty open base class that ActionView and LabelView extend.
 */
package obrelia.com.model.compont.conf

open class AbView {
}
