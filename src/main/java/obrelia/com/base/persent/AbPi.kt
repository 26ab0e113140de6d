/*
 * An empty marker interface that declares no members or behaviour.
 */
package obrelia.com.base.persent

interface AbPi
