/*
 * Builds OpenDeeplinkImpl for Dagger from a DeepLinkExecutor, DeepLinkArgumentsFactory, activity
 * and NavigationHandler, each held as a provider. get() resolves all four on every call and passes
 * them to newInstance. newInstance is public, so code with ready objects can construct the impl
 * without the factory.
 */
package uk.co.valroro.feature.deeplink;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class OpenDeeplinkImpl_Factory implements Factory<OpenDeeplinkImpl> {
  private final Provider<DeepLinkExecutor> executorProvider;

  private final Provider<DeepLinkArgumentsFactory> argumentsFactoryProvider;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<NavigationHandler> handlerProvider;

  private OpenDeeplinkImpl_Factory(Provider<DeepLinkExecutor> executorProvider,
      Provider<DeepLinkArgumentsFactory> argumentsFactoryProvider,
      Provider<FragmentActivity> activityProvider, Provider<NavigationHandler> handlerProvider) {
    this.executorProvider = executorProvider;
    this.argumentsFactoryProvider = argumentsFactoryProvider;
    this.activityProvider = activityProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public OpenDeeplinkImpl get() {
    // Every call builds a new OpenDeeplinkImpl. The argument order is executor, arguments factory,
    // activity, handler, matching newInstance.
    return newInstance(executorProvider.get(), argumentsFactoryProvider.get(), activityProvider.get(), handlerProvider.get());
  }

  /**
   * The constructor is private, so create is how this factory is obtained.
   */
  public static OpenDeeplinkImpl_Factory create(Provider<DeepLinkExecutor> executorProvider,
      Provider<DeepLinkArgumentsFactory> argumentsFactoryProvider,
      Provider<FragmentActivity> activityProvider, Provider<NavigationHandler> handlerProvider) {
    return new OpenDeeplinkImpl_Factory(executorProvider, argumentsFactoryProvider, activityProvider, handlerProvider);
  }

  public static OpenDeeplinkImpl newInstance(DeepLinkExecutor executor,
      DeepLinkArgumentsFactory argumentsFactory, FragmentActivity activity,
      NavigationHandler handler) {
    return new OpenDeeplinkImpl(executor, argumentsFactory, activity, handler);
  }
}
