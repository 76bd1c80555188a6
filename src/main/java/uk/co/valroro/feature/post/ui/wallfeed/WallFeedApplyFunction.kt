/*
 * Wraps a one-argument Kotlin function as an RxJava Function. For lambdaId 0 to 2, apply hands the
 * input and the wrapped function to a static mapper. Any other id calls the function directly and
 * casts its result to ChangeDisplayNameResponseDto.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import io.reactivex.functions.Function
import uk.co.valroro.feature.account.data.ChangeDisplayNameResponseDto
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseItem
import uk.co.valroro.feature.search.data.NetworkSearchFolders

// Adapts a Kotlin function to an Rx Function, selected by lambdaId.
class WallFeedApplyFunction(
    @JvmField val function: Function1<Any?, Any?>,
    @JvmField val lambdaId: Int,
) : Function<Any?, Any?> {
    override fun apply(p0: Any?): Any? {
        return when (this.lambdaId) {
            0 -> WallPostPagingSource.applyPageMapper(p0, function)
            1 -> GoogleBillingPurchaseItem.applyMapper(p0, function)
            2 -> NetworkSearchFolders.applyOwnedProductsMapper(p0, function)
            else -> function(p0) as ChangeDisplayNameResponseDto
        }
    }
}
