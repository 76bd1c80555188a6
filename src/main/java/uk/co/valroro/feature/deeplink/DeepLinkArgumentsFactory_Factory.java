/*
 * Supplies DeepLinkArgumentsFactory instances, each built from one String fetched from the stored
 * provider at the time of the call.
 */
package uk.co.valroro.feature.deeplink;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class DeepLinkArgumentsFactory_Factory implements Factory<DeepLinkArgumentsFactory> {
  private final Provider<String> stringProvider;

  private DeepLinkArgumentsFactory_Factory(Provider<String> stringProvider) {
    this.stringProvider = stringProvider;
  }

  @Override
  public DeepLinkArgumentsFactory get() {
    // A new DeepLinkArgumentsFactory is constructed on every get(). The string is read again each
    // time, so a provider returning different values yields factories holding different strings.
    return newInstance(stringProvider.get());
  }

  public static DeepLinkArgumentsFactory_Factory create(Provider<String> stringProvider) {
    return new DeepLinkArgumentsFactory_Factory(stringProvider);
  }

  public static DeepLinkArgumentsFactory newInstance(String string) {
    return new DeepLinkArgumentsFactory(string);
  }
}
