/*
 * Adapts two Kotlin callbacks for the log-out dialog on the delete page to static helpers on
 * DeletePageDialogs, and returns whatever those helpers return.
 */
package uk.co.valroro.feature.account.ui.deleteaccount;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.dialog.MessageDialogBuilder;

// Kind 0 handles a dialog button, kind 1 configures the dialog builder.
public final class DeleteDialogCallback implements Function1 {
  public final int kind;
  public final Fragment fragment;
  public final LogOutAction logOutAction;
  /**
   * The argument order selects the kind: (LogOutAction, Fragment) builds kind 0, the button
   * handler.
   */
  public DeleteDialogCallback(LogOutAction logOutAction, Fragment fragment) {
    this.kind = 0;
    this.logOutAction = logOutAction;
    this.fragment = fragment;
  }

  /**
   * (Fragment, LogOutAction) builds kind 1, the builder configurator, so swapping the arguments
   * changes the behaviour and not just the order.
   */
  public DeleteDialogCallback(Fragment fragment, LogOutAction logOutAction) {
    this.kind = 1;
    this.fragment = fragment;
    this.logOutAction = logOutAction;
  }
  @Override
  public final Object invoke(Object obj) {
    switch (kind) {
      case 0:
        Fragment fragment = this.fragment;
        DialogInterface dialogInterface = (DialogInterface) obj;
        return DeletePageDialogs.onLogOutClicked(this.logOutAction, fragment, dialogInterface);
      // Any kind other than 0 reaches this branch, so the argument is cast to
      // MessageDialogBuilder.
      default:
        LogOutAction logOutAction = this.logOutAction;
        MessageDialogBuilder messageDialogBuilder = (MessageDialogBuilder) obj;
        return DeletePageDialogs.configureLogOutDialog(this.fragment, logOutAction, messageDialogBuilder);
    }
  }
}
