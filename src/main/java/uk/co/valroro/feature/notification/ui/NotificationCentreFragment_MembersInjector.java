/*
 * Injects NotificationCentreFragment's fields. It stores providers for OpenDeeplink, ErrorMapper
 * and ThemeDrawables, and on each injection resolves all three in that order and assigns them
 * directly to the fragment's fields. For this to work the fields must not be private.
 */
package uk.co.valroro.feature.notification.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.deeplink.OpenDeeplink;
import uk.co.valroro.lib.error.ErrorMapper;
import uk.co.valroro.theme.ThemeDrawables;

@DaggerGenerated
public final class NotificationCentreFragment_MembersInjector implements MembersInjector<NotificationCentreFragment> {
  private final Provider<OpenDeeplink> openDeeplinkProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<ThemeDrawables> themeDrawablesProvider;

  /**
   * Only create() builds the injector. The three providers are kept for every later injection.
   */
  private NotificationCentreFragment_MembersInjector(Provider<OpenDeeplink> openDeeplinkProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<ThemeDrawables> themeDrawablesProvider) {
    this.openDeeplinkProvider = openDeeplinkProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.themeDrawablesProvider = themeDrawablesProvider;
  }

  public static MembersInjector<NotificationCentreFragment> create(
      Provider<OpenDeeplink> openDeeplinkProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<ThemeDrawables> themeDrawablesProvider) {
    return new NotificationCentreFragment_MembersInjector(openDeeplinkProvider, errorMapperProvider, themeDrawablesProvider);
  }

  @Override
  public void injectMembers(NotificationCentreFragment instance) {
    injectFields(instance);
  }

  /**
   * Each call resolves the providers again, so unscoped bindings give the fragment fresh objects.
   * The fields are set openDeeplink, then errorMapper, then themeDrawables.
   */
  public void injectFields(NotificationCentreFragment instance) {
    injectOpenDeeplink(instance, openDeeplinkProvider.get());
    injectErrorMapper(instance, errorMapperProvider.get());
    injectThemeDrawables(instance, themeDrawablesProvider.get());
  }

  /**
   * The annotation records which fragment field this static setter writes.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.notification.ui.NotificationCentreFragment.openDeeplink")
  public static void injectOpenDeeplink(NotificationCentreFragment instance,
      OpenDeeplink openDeeplink) {
    instance.openDeeplink = openDeeplink;
  }

  /**
   * Assigns the error mapper straight to the fragment field, with no null check.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.notification.ui.NotificationCentreFragment.errorMapper")
  public static void injectErrorMapper(NotificationCentreFragment instance, ErrorMapper errorMapper) {
    instance.errorMapper = errorMapper;
  }

  /**
   * Assigns the theme drawables straight to the fragment field, with no null check.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.notification.ui.NotificationCentreFragment.themeDrawables")
  public static void injectThemeDrawables(NotificationCentreFragment instance,
      ThemeDrawables themeDrawables) {
    instance.themeDrawables = themeDrawables;
  }
}
