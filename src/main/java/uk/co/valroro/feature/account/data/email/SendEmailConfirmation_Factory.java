/*
 * Supplies SendEmailConfirmation instances whose only dependency is a Retrofit provider, passed
 * through without being resolved.
 */
package uk.co.valroro.feature.account.data.email;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
public final class SendEmailConfirmation_Factory implements Factory<SendEmailConfirmation> {
  private final Provider<Retrofit> retrofitProvider;

  private SendEmailConfirmation_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SendEmailConfirmation get() {
    // This factory never calls get() on the provider. Passing the provider rather than a Retrofit
    // leaves SendEmailConfirmation to decide when, or whether, to resolve it.
    return newInstance(retrofitProvider);
  }

  public static SendEmailConfirmation_Factory create(Provider<Retrofit> retrofitProvider) {
    return new SendEmailConfirmation_Factory(retrofitProvider);
  }

  public static SendEmailConfirmation newInstance(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new SendEmailConfirmation(retrofitProvider);
  }
}
