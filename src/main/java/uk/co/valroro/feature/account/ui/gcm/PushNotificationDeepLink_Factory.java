/*
 * Supplies PushNotificationDeepLink instances to Dagger from a single DeepLinkArgumentsFactory
 * provider. create wraps the provider. Each get resolves it and passes the value through
 * newInstance to the constructor, producing a new instance per call.
 */
package uk.co.valroro.feature.account.ui.gcm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;

@DaggerGenerated
public final class PushNotificationDeepLink_Factory implements Factory<PushNotificationDeepLink> {
  /**
   * The only dependency; it is read on every get rather than cached here.
   */
  private final Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;

  private PushNotificationDeepLink_Factory(
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider) {
    this.deepLinkArgumentsFactoryProvider = deepLinkArgumentsFactoryProvider;
  }

  @Override
  public PushNotificationDeepLink get() {
    return newInstance(deepLinkArgumentsFactoryProvider.get());
  }

  public static PushNotificationDeepLink_Factory create(
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider) {
    return new PushNotificationDeepLink_Factory(deepLinkArgumentsFactoryProvider);
  }

  /**
   * Lets code that already has a DeepLinkArgumentsFactory build the object without going through
   * the provider.
   */
  public static PushNotificationDeepLink newInstance(
      DeepLinkArgumentsFactory deepLinkArgumentsFactory) {
    return new PushNotificationDeepLink(deepLinkArgumentsFactory);
  }
}
