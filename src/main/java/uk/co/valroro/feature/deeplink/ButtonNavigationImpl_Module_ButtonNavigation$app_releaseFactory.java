/*
 * Exposes ButtonNavigationImpl as the ButtonNavigation interface. get() takes an impl from the
 * stored provider and routes it through the Module singleton's provideButtonNavigation.
 */
package uk.co.valroro.feature.deeplink;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class ButtonNavigationImpl_Module_ButtonNavigation$app_releaseFactory implements Factory<ButtonNavigation> {
  private final Provider<ButtonNavigationImpl> implProvider;

  private ButtonNavigationImpl_Module_ButtonNavigation$app_releaseFactory(
      Provider<ButtonNavigationImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public ButtonNavigation get() {
    return proxyButtonNavigation(implProvider.get());
  }

  public static ButtonNavigationImpl_Module_ButtonNavigation$app_releaseFactory create(
      Provider<ButtonNavigationImpl> implProvider) {
    return new ButtonNavigationImpl_Module_ButtonNavigation$app_releaseFactory(implProvider);
  }

  /**
   * Static, so other code can apply the same binding to an impl it already holds without going
   * through get().
   */
  public static ButtonNavigation proxyButtonNavigation(ButtonNavigationImpl impl) {
    ButtonNavigation navigation = ButtonNavigationImpl.Module.INSTANCE.provideButtonNavigation(impl);
    // A null from provideButtonNavigation ends in a NullPointerException here rather than reaching
    // injected ButtonNavigation fields.
    Preconditions.checkNotNullFromProvides(navigation);
    return navigation;
  }
}
