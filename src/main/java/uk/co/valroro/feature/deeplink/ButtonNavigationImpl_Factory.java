/*
 * Builds ButtonNavigationImpl for Dagger from five providers: an activity, a NavigationHandler, a
 * DeepLinkExecutor, a DeepLinkArgumentsFactory and a UrlNavAction. get() resolves each provider
 * and passes the results to newInstance. newInstance is also public, so callers that hold ready
 * objects can construct the impl directly.
 */
package uk.co.valroro.feature.deeplink;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class ButtonNavigationImpl_Factory implements Factory<ButtonNavigationImpl> {
  /**
   * Providers are kept rather than values, so each get() call fetches its dependencies at that
   * moment.
   */
  private final Provider<FragmentActivity> activityProvider;

  private final Provider<NavigationHandler> handlerProvider;

  private final Provider<DeepLinkExecutor> executorProvider;

  private final Provider<DeepLinkArgumentsFactory> argumentsFactoryProvider;

  private final Provider<UrlNavAction> actionProvider;

  private ButtonNavigationImpl_Factory(Provider<FragmentActivity> activityProvider,
      Provider<NavigationHandler> handlerProvider, Provider<DeepLinkExecutor> executorProvider,
      Provider<DeepLinkArgumentsFactory> argumentsFactoryProvider,
      Provider<UrlNavAction> actionProvider) {
    this.activityProvider = activityProvider;
    this.handlerProvider = handlerProvider;
    this.executorProvider = executorProvider;
    this.argumentsFactoryProvider = argumentsFactoryProvider;
    this.actionProvider = actionProvider;
  }

  @Override
  public ButtonNavigationImpl get() {
    // Every call runs all five provider lookups and constructs a fresh ButtonNavigationImpl. The
    // argument order here must match newInstance's parameter list exactly.
    return newInstance(activityProvider.get(), handlerProvider.get(), executorProvider.get(), argumentsFactoryProvider.get(), actionProvider.get());
  }

  /**
   * The private constructor makes this the single entry point for building the factory.
   */
  public static ButtonNavigationImpl_Factory create(Provider<FragmentActivity> activityProvider,
      Provider<NavigationHandler> handlerProvider, Provider<DeepLinkExecutor> executorProvider,
      Provider<DeepLinkArgumentsFactory> argumentsFactoryProvider,
      Provider<UrlNavAction> actionProvider) {
    return new ButtonNavigationImpl_Factory(activityProvider, handlerProvider, executorProvider, argumentsFactoryProvider, actionProvider);
  }

  public static ButtonNavigationImpl newInstance(FragmentActivity activity,
      NavigationHandler handler, DeepLinkExecutor executor,
      DeepLinkArgumentsFactory argumentsFactory, UrlNavAction action) {
    return new ButtonNavigationImpl(activity, handler, executor, argumentsFactory, action);
  }
}
