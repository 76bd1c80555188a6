package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * One class serves two no-argument actions that share the captured lazy view model and fragment.
 */
public final class FriendFeedFragmentAction implements Function0 {
  // Selects which lambda body this instance runs.
  public final int functionId;

  public final Lazy viewModelLazy;

  public final FriendFeedFragment fragment;

  public FriendFeedFragmentAction(Lazy viewModelLazy, FriendFeedFragment fragment,
      int functionId) {
    this.functionId = functionId;
    this.viewModelLazy = viewModelLazy;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    // Only id 0 selects following. Every other id, including unknown ones, runs followers.
    switch(functionId) {
      case 0:
        FriendFeedFragment.onFollowingClicked(viewModelLazy, fragment); return kotlin.Unit.INSTANCE;
      default:
        FriendFeedFragment.onFollowersClicked(viewModelLazy, fragment); return kotlin.Unit.INSTANCE;
    }
  }
}
