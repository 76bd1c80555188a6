/*
 * Pairs a mutable list of items with an optional nextPage string.
 */
package uk.co.valroro.disciple.core.kernel.model.entity

data class ListWithNextPage<T>(val list: ArrayList<T>, val nextPage: String?)
