/*
 * Describes something that may carry a product ID, which can be null.
 */
package uk.co.valroro.feature.paywall.data

interface IAPScope {
    val productId: String?
}
