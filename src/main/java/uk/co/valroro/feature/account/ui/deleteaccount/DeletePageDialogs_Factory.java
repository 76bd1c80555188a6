/*
 * Dagger factory that builds DeletePageDialogs from a view model provider, a back navigation and a
 * log-out action.
 */
package uk.co.valroro.feature.account.ui.deleteaccount;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class DeletePageDialogs_Factory implements Factory<DeletePageDialogs> {
  private final Provider<DeleteAccountViewModel> viewModelProvider;

  private final Provider<BackNavigation> backNavigationProvider;

  private final Provider<LogOutAction> logOutActionProvider;

  private DeletePageDialogs_Factory(Provider<DeleteAccountViewModel> viewModelProvider,
      Provider<BackNavigation> backNavigationProvider,
      Provider<LogOutAction> logOutActionProvider) {
    this.viewModelProvider = viewModelProvider;
    this.backNavigationProvider = backNavigationProvider;
    this.logOutActionProvider = logOutActionProvider;
  }

  @Override
  public DeletePageDialogs get() {
    // Hands the view model provider over unresolved, so DeletePageDialogs can obtain the view
    // model later. Back navigation and the log-out action are resolved on each get(), and every
    // call returns a new DeletePageDialogs.
    return newInstance(viewModelProvider, backNavigationProvider.get(), logOutActionProvider.get());
  }

  public static DeletePageDialogs_Factory create(
      Provider<DeleteAccountViewModel> viewModelProvider,
      Provider<BackNavigation> backNavigationProvider,
      Provider<LogOutAction> logOutActionProvider) {
    return new DeletePageDialogs_Factory(viewModelProvider, backNavigationProvider, logOutActionProvider);
  }

  /**
   * Takes a javax.inject.Provider to match the DeletePageDialogs constructor, and get() passes its
   * dagger.internal.Provider field straight in.
   */
  public static DeletePageDialogs newInstance(javax.inject.Provider<DeleteAccountViewModel> viewModelProvider,
      BackNavigation backNavigation, LogOutAction logOutAction) {
    return new DeletePageDialogs(viewModelProvider, backNavigation, logOutAction);
  }
}
