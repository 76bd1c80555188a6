/*
 * Wraps the show, positive and negative callbacks of two dialog builders so the activity's
 * immersive mode is switched back on when the dialog closes. Any callback already set is kept and
 * called after the immersive-mode step. Each function reads and replaces the builder's current
 * callbacks, so it must run after those callbacks are assigned and before the dialog is shown.
 */
@file:JvmName("ThemedDialogExtKt")

package uk.co.valroro.lib.dialog

import androidx.fragment.app.FragmentActivity

import uk.co.valroro.lib.view.setActivityImmersiveMode

// Restores immersive mode whenever the dialog is dismissed, cancelled or one of its buttons is pressed.
fun MessageDialogBuilder.applyToMessageDialog(fragmentActivity: FragmentActivity) {
    // The earlier callback is captured first because reading onShow inside the new lambda would
    // reach the wrapper itself and recurse without end.
    val showAction = onShow
    onShow = { dialog ->
        dialog.setOnDismissListener { fragmentActivity.setActivityImmersiveMode(true) }
        dialog.setOnCancelListener { fragmentActivity.setActivityImmersiveMode(true) }
        showAction?.invoke(dialog)
    }
    val positiveAction = onPositive
    onPositive = { dialogInterface ->
        fragmentActivity.setActivityImmersiveMode(true)
        positiveAction?.invoke(dialogInterface)
    }
    val negativeAction = onNegative
    onNegative = { dialogInterface ->
        fragmentActivity.setActivityImmersiveMode(true)
        negativeAction?.invoke(dialogInterface)
    }
}

// Restores immersive mode whenever the dialog is dismissed, cancelled or one of its buttons is pressed.
fun ThemedDialog.Builder.applyToThemedDialog(fragmentActivity: FragmentActivity) {
    val showAction = onShow
    // The dismiss and cancel listeners are set on the shown dialog, replacing any such listener
    // set on it before.
    onShow = { dialog ->
        dialog.setOnDismissListener { fragmentActivity.setActivityImmersiveMode(true) }
        dialog.setOnCancelListener { fragmentActivity.setActivityImmersiveMode(true) }
        showAction?.invoke(dialog)
    }
    val positiveAction = onPositive
    onPositive = { dialogInterface ->
        fragmentActivity.setActivityImmersiveMode(true)
        positiveAction?.invoke(dialogInterface)
    }
    val negativeAction = onNegative
    onNegative = { dialogInterface ->
        fragmentActivity.setActivityImmersiveMode(true)
        negativeAction?.invoke(dialogInterface)
    }
}
