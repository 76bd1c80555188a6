/*
 * Wraps a ProgressAlertDialog to show purchase progress. create builds the wrapper from a context
 * and lifecycle owner, and createAlert builds the alert. showStatus maps a purchase status onto
 * the dialog's progress state, while cancel and dismiss pass straight through to the wrapped
 * dialog.
 */
package uk.co.valroro.feature.purchase.ui

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.feature.purchase.ui.PurchasedItemStatusMapper.toDialogState
import uk.co.valroro.lib.dialog.ProgressAlertDialog

class PurchasedItemStatusDialog private constructor(
  private val context: Context,
  private val progressDialog: ProgressAlertDialog,
) : DialogInterface {

  /**
   * The caller's block runs after setCancelable(false), so it may re-enable back-press cancelling,
   * but cancelling by an outside touch is switched off after the dialog is built and cannot be
   * overridden here.
   */
  fun createAlert(configure: AlertDialog.Builder.() -> Unit = {}): AlertDialog {
    return progressDialog.create { configureAlert(configure) }
      .apply { setCanceledOnTouchOutside(false) }
  }

  override fun cancel() {
    progressDialog.cancel()
  }

  override fun dismiss() {
    progressDialog.dismiss()
  }

  fun showStatus(status: PurchasedItem.Status) {
    // Uses the context captured at creation to resolve the status text.
    progressDialog.setState(status.toDialogState(context))
  }

  companion object {
    fun create(context: Context, viewOwner: LifecycleOwner): PurchasedItemStatusDialog {
      return ProgressAlertDialog.create(context, viewOwner)
        .let { PurchasedItemStatusDialog(context, it) }
    }

    private fun AlertDialog.Builder.configureAlert(
      configure: AlertDialog.Builder.() -> Unit,
    ): Unit =
      buildAlert(configure)

    // The alert is never cancelable before the caller's configuration runs.
    private fun AlertDialog.Builder.buildAlert(
      configure: AlertDialog.Builder.() -> Unit,
    ): Unit =
      setCancelable(false)
        .configure()
  }
}
