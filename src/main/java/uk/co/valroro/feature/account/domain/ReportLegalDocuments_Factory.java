/*
 * Dagger factory for ReportLegalDocuments. It passes the Retrofit provider through unresolved and
 * resolves GetConfiguration on each get call, so each new instance holds a configuration obtained
 * at the moment of that call.
 */
package uk.co.valroro.feature.account.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@DaggerGenerated
public final class ReportLegalDocuments_Factory implements Factory<ReportLegalDocuments> {
  /**
   * Handed on as a provider, which leaves it to the built object to decide when Retrofit is
   * created.
   */
  private final Provider<Retrofit> retrofit;

  private final Provider<GetConfiguration> configuration;

  private ReportLegalDocuments_Factory(Provider<Retrofit> retrofit,
      Provider<GetConfiguration> configuration) {
    this.retrofit = retrofit;
    this.configuration = configuration;
  }

  @Override
  public ReportLegalDocuments get() {
    // Builds a new instance per call; only the configuration provider is invoked here.
    return newInstance(retrofit, configuration.get());
  }

  public static ReportLegalDocuments_Factory create(Provider<Retrofit> retrofit,
      Provider<GetConfiguration> configuration) {
    return new ReportLegalDocuments_Factory(retrofit, configuration);
  }

  /**
   * Takes the Retrofit provider as a provider and the configuration as a resolved instance, in
   * constructor order.
   */
  public static ReportLegalDocuments newInstance(javax.inject.Provider<Retrofit> retrofit,
      GetConfiguration configuration) {
    return new ReportLegalDocuments(retrofit, configuration);
  }
}
