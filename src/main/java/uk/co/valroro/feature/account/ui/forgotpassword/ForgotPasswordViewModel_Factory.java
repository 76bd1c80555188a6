/*
 * Dagger factory that builds a ForgotPasswordViewModel from a saved-state handle, an account
 * repository and an error mapper. The three providers are fixed through create, and each get pulls
 * one value from every provider and passes them to the view model's constructor.
 */
package uk.co.valroro.feature.account.ui.forgotpassword;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.lib.error.ErrorMapper;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  // Private, so instances come only from create.
  private ForgotPasswordViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // Providers are read on each call, not at construction, so every get returns a newly
    // constructed view model. Arguments go in the order savedStateHandle, accountRepository,
    // errorMapper.
    return newInstance(savedStateHandleProvider.get(), accountRepositoryProvider.get(), errorMapperProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    return new ForgotPasswordViewModel_Factory(savedStateHandleProvider, accountRepositoryProvider, errorMapperProvider);
  }

  // Static path that skips the providers, for callers that already hold the three dependencies.
  public static ForgotPasswordViewModel newInstance(SavedStateHandle savedStateHandle,
      AccountRepository accountRepository, ErrorMapper errorMapper) {
    return new ForgotPasswordViewModel(savedStateHandle, accountRepository, errorMapper);
  }
}
