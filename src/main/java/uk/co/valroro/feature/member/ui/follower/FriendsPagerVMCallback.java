/*
 * Delivers a loaded value to one of three FriendsPagerActivityVM handlers, chosen by kind, and
 * returns Unit so it can stand in as a Kotlin one-argument function.
 */
package uk.co.valroro.feature.member.ui.follower;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.list.EndlessList;
import uk.co.valroro.feature.account.domain.Account;

public final class FriendsPagerVMCallback implements Function1 {
  // Selects the handler: 0 and 1 take an EndlessList, anything else an Account
  private final int kind;
  private final FriendsPagerActivityVM viewModel;

  public FriendsPagerVMCallback(final FriendsPagerActivityVM viewModel, final int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object value) {
    switch (this.kind) {
      case 0:
        FriendsPagerActivityVM.onFollowersLoaded(this.viewModel, (EndlessList) value);
        return Unit.INSTANCE;
      case 1:
        FriendsPagerActivityVM.onFollowingsLoaded(this.viewModel, (EndlessList) value);
        return Unit.INSTANCE;
      // For example, kind 2 or 5 ends up here; passing an EndlessList with such a kind throws
      // ClassCastException at this cast, as does passing an Account with kind 0 or 1.
      default:
        FriendsPagerActivityVM.onAccountLoaded(this.viewModel, (Account) value);
        return Unit.INSTANCE;
    }
  }
}
