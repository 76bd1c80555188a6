/*
 * Dagger factory for FriendsPagerActivityVM: create stores providers for the saved-state handle,
 * the friends-and-followings repository and ObserveAccount, and each get call pulls one value from
 * every provider and passes them to newInstance, which calls the constructor.
 */
package uk.co.valroro.feature.member.ui.follower;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.member.data.FriendsAndFollowingsRepository;

@DaggerGenerated
public final class FriendsPagerActivityVM_Factory implements Factory<FriendsPagerActivityVM> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FriendsAndFollowingsRepository> repositoryProvider;

  private final Provider<ObserveAccount> observeAccountProvider;

  private FriendsPagerActivityVM_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FriendsAndFollowingsRepository> repositoryProvider,
      Provider<ObserveAccount> observeAccountProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.observeAccountProvider = observeAccountProvider;
  }

  @Override
  public FriendsPagerActivityVM get() {
    // Every call builds a new view model; the providers are read in constructor-argument order, so
    // reordering the constructor's parameters means changing this call and newInstance together.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), observeAccountProvider.get());
  }

  public static FriendsPagerActivityVM_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FriendsAndFollowingsRepository> repositoryProvider,
      Provider<ObserveAccount> observeAccountProvider) {
    return new FriendsPagerActivityVM_Factory(savedStateHandleProvider, repositoryProvider, observeAccountProvider);
  }

  /**
   * Static, so code that already holds all three dependencies can build the view model without
   * going through providers.
   */
  public static FriendsPagerActivityVM newInstance(SavedStateHandle savedStateHandle,
      FriendsAndFollowingsRepository repository, ObserveAccount observeAccount) {
    return new FriendsPagerActivityVM(savedStateHandle, repository, observeAccount);
  }
}
