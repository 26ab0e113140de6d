/*
 * Three parameterless callbacks, so each signals completion without carrying any data.
 */
package obrelia.com.iview.view

interface IPVVI {
    fun IPVActionRes()
    fun IPVCardRes()
    fun IPVContentRes()


}
