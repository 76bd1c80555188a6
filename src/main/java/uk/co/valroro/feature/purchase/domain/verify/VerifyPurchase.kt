package uk.co.valroro.feature.purchase.domain.verify

import com.android.billingclient.api.Purchase
import io.reactivex.Completable

/** Has the server check a store purchase and grant what it buys. */
interface VerifyPurchase {
    fun verify(purchase: Purchase, productType: String): Completable

    operator fun invoke(purchase: Purchase, productType: String): Completable = verify(purchase, productType)
}
