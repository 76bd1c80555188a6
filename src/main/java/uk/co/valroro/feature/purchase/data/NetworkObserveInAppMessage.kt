/*
 * Asks the billing client to show transactional in-app messages over the given Activity and
 * reduces the result to an InAppMessage. Each call creates its own client from the factory and
 * closes it whether the Single succeeds, fails or is disposed.
 */
package uk.co.valroro.feature.purchase.data

import android.app.Activity
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResult
import io.reactivex.Single
import timber.log.Timber
import uk.co.valroro.feature.purchase.domain.InAppMessage
import uk.co.valroro.feature.purchase.domain.ObserveInAppMessage
import uk.co.valroro.lib.billingclient.BillingClientRx
import javax.inject.Inject

class NetworkObserveInAppMessage @Inject internal constructor(
  private val billingClientFactory: BillingClientRx.Factory
) : ObserveInAppMessage {

  override fun invoke(activity: Activity): Single<InAppMessage> {
    val params = InAppMessageParams.newBuilder()
      .addInAppMessageCategoryToShow(IN_APP_MESSAGE_CATEGORY_TRANSACTIONAL)
      .build()
    val client = billingClientFactory.create()
    // On success, logResponse runs first, then the mapping, then close; if the mapping throws, the
    // error path closes the client instead.
    return client.showInAppMessage(activity, params)
      .doOnSuccess { logResponse(it) }
      .map { it.toMessage() }
      .doOnDispose { client.close() }
      .doOnSuccess { client.close() }
      .doOnError { client.close() }
  }

  companion object {

    private const val IN_APP_MESSAGE_CATEGORY_TRANSACTIONAL = 2

    private const val SUBSCRIPTION_STATUS_UPDATED = 1

    private fun logResponse(result: InAppMessageResult) {
      Timber.d("responseCode ${result.responseCode} purchaseToken ${result.purchaseToken}")
    }

    private fun InAppMessageResult.toMessage(): InAppMessage {
      val purchaseToken = purchaseToken
      // For example, SUBSCRIPTION_STATUS_UPDATED with token "abc" gives PurchaseUpdated("abc").
      // The same code with a null or blank token, or any other response code, gives
      // NoActionNeeded.
      return if (responseCode == SUBSCRIPTION_STATUS_UPDATED && !purchaseToken.isNullOrBlank()) {
        InAppMessage.PurchaseUpdated(purchaseToken)
      } else {
        InAppMessage.NoActionNeeded
      }
    }
  }
}
