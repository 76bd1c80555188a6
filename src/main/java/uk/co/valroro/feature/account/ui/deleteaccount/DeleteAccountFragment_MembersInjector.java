/*
 * Dagger member injector that fills three fields of a DeleteAccountFragment from providers passed
 * once to create. injectMembers works in a fixed order: it stores the view model provider without
 * resolving it, and it resolves back navigation and the dialogs at injection time. Each static
 * inject method writes one field and can be called on its own.
 */
package uk.co.valroro.feature.account.ui.deleteaccount;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
public final class DeleteAccountFragment_MembersInjector implements MembersInjector<DeleteAccountFragment> {
  private final Provider<DeleteAccountViewModel> viewModelProvider;

  private final Provider<BackNavigation> backNavigationProvider;

  private final Provider<DeletePageDialogs> dialogsProvider;

  private DeleteAccountFragment_MembersInjector(
      Provider<DeleteAccountViewModel> viewModelProvider,
      Provider<BackNavigation> backNavigationProvider, Provider<DeletePageDialogs> dialogsProvider) {
    this.viewModelProvider = viewModelProvider;
    this.backNavigationProvider = backNavigationProvider;
    this.dialogsProvider = dialogsProvider;
  }

  public static MembersInjector<DeleteAccountFragment> create(
      Provider<DeleteAccountViewModel> viewModelProvider,
      Provider<BackNavigation> backNavigationProvider, Provider<DeletePageDialogs> dialogsProvider) {
    return new DeleteAccountFragment_MembersInjector(viewModelProvider, backNavigationProvider, dialogsProvider);
  }

  @Override
  public void injectMembers(DeleteAccountFragment instance) {
    // Passing the provider itself rather than the result of get() leaves the fragment to decide
    // when, and how often, a view model is obtained.
    injectViewModelProvider(instance, viewModelProvider);
    // Each injectMembers call invokes get() on these two providers, so whether fragments share
    // instances depends on how those providers are bound.
    injectBackNavigation(instance, backNavigationProvider.get());
    injectDeletePageDialogs(instance, dialogsProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountFragment.backNavigation")
  public static void injectBackNavigation(DeleteAccountFragment instance,
      BackNavigation backNavigation) {
    instance.backNavigation = backNavigation;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountFragment.deletePageDialogs")
  public static void injectDeletePageDialogs(DeleteAccountFragment instance, DeletePageDialogs dialogs) {
    instance.deletePageDialogs = dialogs;
  }

  /**
   * Takes a javax.inject.Provider, and injectMembers passes its dagger.internal.Provider field
   * here as is.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountFragment.viewModelProvider")
  public static void injectViewModelProvider(DeleteAccountFragment instance,
      javax.inject.Provider<DeleteAccountViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
