/*
 * An empty placeholder type, passed to AbVi.abNotice, holding no state.
 */
package obrelia.com.base.model

class AbModel
