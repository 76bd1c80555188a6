/*
 * Turns one of nine helpers, each given the same captured MutableState, into a no-argument
 * callback, with functionId choosing the helper.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class FriendFeedScreenStateAction implements Function0 {
  // Selects which lambda body this instance runs.
  public final int functionId;

  public final MutableState state;

  public FriendFeedScreenStateAction(MutableState state, int functionId) {
    this.functionId = functionId;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    // Ids 0 to 5 go to FriendFeedScreenKt and ids 6 and 7 to MemberBadgesRowKt; the helper's
    // return value is passed back unchanged.
    switch(functionId) {
      case 0:
        return FriendFeedScreenKt.setOptionsFlagTrueEntry(state);
      case 1:
        return FriendFeedScreenKt.setReportFlagTrueEntry(state);
      case 2:
        return FriendFeedScreenKt.setReportFlagFalseEntry(state);
      case 3:
        return FriendFeedScreenKt.setOptionsFlagFalseEntry(state);
      case 4:
        return FriendFeedScreenKt.setSheetFlagTrueEntry(state);
      case 5:
        return FriendFeedScreenKt.setSheetFlagFalseEntry(state);
      case 6:
        return MemberBadgesRowKt.resetSelectedBadge(state);
      case 7:
        return MemberBadgesRowKt.toggleExpandedAction(state);
      // Every id other than 0 to 7, negatives included, reaches
      // MemberFieldsRowKt.toggleFilterExpanded.
      default:
        return MemberFieldsRowKt.toggleFilterExpanded(state);
    }
  }
}
