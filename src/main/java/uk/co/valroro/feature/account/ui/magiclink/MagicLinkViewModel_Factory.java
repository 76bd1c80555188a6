/*
 * Builds MagicLinkViewModel instances for Dagger. create captures seven providers, and get pulls
 * one value from each provider and hands them to newInstance, which calls the view model
 * constructor. The providers are held unresolved until get runs, so every get reads them afresh.
 * newInstance can also be called directly with ready values, bypassing the providers.
 */
package uk.co.valroro.feature.account.ui.magiclink;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.ReportLegalDocuments;
import uk.co.valroro.feature.account.domain.onboarding.GetOnboardingSnippets;
import uk.co.valroro.feature.account.domain.onboarding.RefreshUserSession;
import uk.co.valroro.lib.error.ErrorMapper;

@DaggerGenerated
public final class MagicLinkViewModel_Factory implements Factory<MagicLinkViewModel> {
  /**
   * One provider per constructor argument, kept in the same order as the MagicLinkViewModel
   * constructor parameters.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<RefreshUserSession> refreshUserSessionProvider;

  private final Provider<ReportLegalDocuments> reportLegalDocumentsProvider;

  private final Provider<GetOnboardingSnippets> getOnboardingSnippetsProvider;

  /**
   * Private so that instances come only through create.
   */
  private MagicLinkViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<RefreshUserSession> refreshUserSessionProvider,
      Provider<ReportLegalDocuments> reportLegalDocumentsProvider,
      Provider<GetOnboardingSnippets> getOnboardingSnippetsProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateProvider = savedStateProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.refreshUserSessionProvider = refreshUserSessionProvider;
    this.reportLegalDocumentsProvider = reportLegalDocumentsProvider;
    this.getOnboardingSnippetsProvider = getOnboardingSnippetsProvider;
  }

  /**
   * Resolves the providers left to right, in constructor-parameter order, on every call, so each
   * call constructs a new view model. If any provider's get throws, no view model is built.
   */
  @Override
  public MagicLinkViewModel get() {
    return newInstance(applicationProvider.get(), savedStateProvider.get(), accountRepositoryProvider.get(), errorMapperProvider.get(), refreshUserSessionProvider.get(), reportLegalDocumentsProvider.get(), getOnboardingSnippetsProvider.get());
  }

  /**
   * Only wraps the given providers and calls none of them, so a provider that cannot yet supply a
   * value does not fail until get runs.
   */
  public static MagicLinkViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<RefreshUserSession> refreshUserSessionProvider,
      Provider<ReportLegalDocuments> reportLegalDocumentsProvider,
      Provider<GetOnboardingSnippets> getOnboardingSnippetsProvider) {
    return new MagicLinkViewModel_Factory(applicationProvider, savedStateProvider, accountRepositoryProvider, errorMapperProvider, refreshUserSessionProvider, reportLegalDocumentsProvider, getOnboardingSnippetsProvider);
  }

  /**
   * Passes the arguments straight to the constructor in the same order. Because get relies on this
   * method, any change to the constructor's parameters must also be made in get, create and the
   * provider fields.
   */
  public static MagicLinkViewModel newInstance(Application application, SavedStateHandle savedState,
      AccountRepository accountRepository, ErrorMapper errorMapper,
      RefreshUserSession refreshUserSession, ReportLegalDocuments reportLegalDocuments,
      GetOnboardingSnippets getOnboardingSnippets) {
    return new MagicLinkViewModel(application, savedState, accountRepository, errorMapper, refreshUserSession, reportLegalDocuments, getOnboardingSnippets);
  }
}
