/*
 * Dagger factory that builds a DeleteAccountPageFactory from the Application supplied by its
 * provider.
 */
package uk.co.valroro.feature.account.ui.deleteaccount;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class DeleteAccountPageFactory_Factory implements Factory<DeleteAccountPageFactory> {
  private final Provider<Application> applicationProvider;

  private DeleteAccountPageFactory_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeleteAccountPageFactory get() {
    // Resolves the Application on every call and builds a new page factory each time, because this
    // class keeps no cached instance.
    return newInstance(applicationProvider.get());
  }

  public static DeleteAccountPageFactory_Factory create(
      Provider<Application> applicationProvider) {
    return new DeleteAccountPageFactory_Factory(applicationProvider);
  }

  /**
   * Lets callers that already hold an Application build the page factory without a provider.
   */
  public static DeleteAccountPageFactory newInstance(Application application) {
    return new DeleteAccountPageFactory(application);
  }
}
