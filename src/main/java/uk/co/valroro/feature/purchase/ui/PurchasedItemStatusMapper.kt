/*
 * Maps each purchase status to a progress percentage and a localized message for the progress
 * dialog: 50 once purchased through Google, 75 after API verification and 100 once acknowledged.
 */
package uk.co.valroro.feature.purchase.ui

import android.content.Context
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.lib.dialog.ProgressDialogState
import uk.co.valroro.lib.resources.R

object PurchasedItemStatusMapper {

  fun PurchasedItem.Status.toDialogState(context: Context): ProgressDialogState {
    // The when has no else branch, so adding a status value forces a new mapping here.
    return when (this) {
      PurchasedItem.Status.GOOGLE_PURCHASED -> {
        ProgressDialogState(
          50,
          context.getString(R.string.B8),
        )
      }
      PurchasedItem.Status.API_VERIFIED -> {
        ProgressDialogState(
          75,
          context.getString(R.string.z8),
        )
      }
      PurchasedItem.Status.GOOGLE_ACKNOWLEDGED -> {
        ProgressDialogState(
          100,
          context.getString(R.string.A8),
        )
      }
    }
  }
}
