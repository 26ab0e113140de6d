/*
 * Receives a request's what tag with its response or monitor text.
 */
package com.garsazo.lib.net

interface NetBlock {

	fun block(what: String, result: String?)
}
