@file:JvmName("PurchaseItemExceptionKt")

package uk.co.valroro.feature.purchase.domain

import io.reactivex.Single

// Emits the first SKU details entry, or fails when the list for the product is empty.
fun <T : Any> Single<List<T>>.findProduct(
        productId: String
): Single<T> =
        flatMap { skuDetailsList ->
            if (skuDetailsList.isEmpty()) {
                // An empty list becomes a failure carrying the requested productId.
                Single.error<T>(PurchaseItemException.createNotFound(productId))
            } else {
                // Entries after the first are ignored.
                Single.just(skuDetailsList.first())
            }
        }
