/*
 * Dagger factory that builds TermsPolicyViewModel from five providers: saved-state handle,
 * configuration, terms-policy state, legal-document reporting and error mapping. create stores the
 * providers, get pulls one value from each and passes them to newInstance, which calls the
 * constructor directly.
 */
package uk.co.valroro.feature.account.ui.policy;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.ReportLegalDocuments;
import uk.co.valroro.feature.account.domain.policy.GetTermsPolicyState;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.lib.error.ErrorMapper;

@DaggerGenerated
public final class TermsPolicyViewModel_Factory implements Factory<TermsPolicyViewModel> {
  private final Provider<SavedStateHandle> handleProvider;

  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<GetTermsPolicyState> stateProvider;

  private final Provider<ReportLegalDocuments> documentsProvider;

  private final Provider<ErrorMapper> mapperProvider;

  /**
   * Private, so instances come only from create. The providers are stored as given and not called
   * until get.
   */
  private TermsPolicyViewModel_Factory(Provider<SavedStateHandle> handleProvider,
      Provider<GetConfiguration> configurationProvider,
      Provider<GetTermsPolicyState> stateProvider,
      Provider<ReportLegalDocuments> documentsProvider, Provider<ErrorMapper> mapperProvider) {
    this.handleProvider = handleProvider;
    this.configurationProvider = configurationProvider;
    this.stateProvider = stateProvider;
    this.documentsProvider = documentsProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public TermsPolicyViewModel get() {
    // Each call asks every provider again, so each get builds a fresh view model; whether its
    // dependencies are shared depends on how the providers are scoped.
    return newInstance(handleProvider.get(), configurationProvider.get(), stateProvider.get(), documentsProvider.get(), mapperProvider.get());
  }

  public static TermsPolicyViewModel_Factory create(Provider<SavedStateHandle> handleProvider,
      Provider<GetConfiguration> configurationProvider,
      Provider<GetTermsPolicyState> stateProvider,
      Provider<ReportLegalDocuments> documentsProvider, Provider<ErrorMapper> mapperProvider) {
    return new TermsPolicyViewModel_Factory(handleProvider, configurationProvider, stateProvider, documentsProvider, mapperProvider);
  }

  /**
   * Static, so callers that already hold the five values can build the view model without
   * providers. Argument order must match the TermsPolicyViewModel constructor.
   */
  public static TermsPolicyViewModel newInstance(SavedStateHandle handle,
      GetConfiguration configuration, GetTermsPolicyState state, ReportLegalDocuments documents,
      ErrorMapper mapper) {
    return new TermsPolicyViewModel(handle, configuration, state, documents, mapper);
  }
}
