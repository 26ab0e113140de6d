/*
 * Pairs a group's info with one complaint; either may stay null.
 */
package obrelia.com.model.rsp

class ComplainGroup{
    var group:GroupXInfo?=null
    var complainInfo: Complain?=null
}
