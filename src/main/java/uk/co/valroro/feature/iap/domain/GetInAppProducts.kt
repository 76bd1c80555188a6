package uk.co.valroro.feature.iap.domain

import io.reactivex.Single
import uk.co.valroro.feature.purchase.domain.InAppProduct

/** The one-time store products sold under a server product (by its name). */
interface GetInAppProducts {
    operator fun invoke(productName: String): Single<List<InAppProduct>>
}
