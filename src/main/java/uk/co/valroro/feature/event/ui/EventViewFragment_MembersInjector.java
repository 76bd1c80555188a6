/*
 * Fills the five injected fields of an EventViewFragment from providers it holds from construction
 * on. create builds the injector, and injectMembers takes a value from four of the providers and
 * hands each one to its static setter, which writes the fragment's field directly. The server URL
 * is the exception: the fragment gets the provider itself. Each setter can also be called alone to
 * set one field.
 */
package uk.co.valroro.feature.event.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

import uk.co.valroro.feature.deeplink.ButtonNavigation;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.lib.error.ErrorMapper;
import uk.co.valroro.lib.network.ServerUrl;

@DaggerGenerated
public final class EventViewFragment_MembersInjector implements MembersInjector<EventViewFragment> {
  /**
   * Providers are stored rather than values, so every injectMembers call asks them again for what
   * to inject.
   */
  private final Provider<ButtonNavigation> buttonNavigationProvider;

  /**
   * Passed on unread to the fragment, whose serverUrl field holds a provider of String.
   */
  private final Provider<String> serverUrlProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<EventTimeFactory> eventTimeFactoryProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private EventViewFragment_MembersInjector(Provider<ButtonNavigation> buttonNavigationProvider,
      Provider<String> serverUrlProvider, Provider<INavigationHandler> navigationHandlerProvider,
      Provider<EventTimeFactory> eventTimeFactoryProvider, Provider<ErrorMapper> errorMapperProvider) {
    this.buttonNavigationProvider = buttonNavigationProvider;
    this.serverUrlProvider = serverUrlProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.eventTimeFactoryProvider = eventTimeFactoryProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  /**
   * The only way to build the injector, since the constructor is private; the providers are only
   * stored here, so nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<EventViewFragment> create(
      Provider<ButtonNavigation> buttonNavigationProvider, Provider<String> serverUrlProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<EventTimeFactory> eventTimeFactoryProvider, Provider<ErrorMapper> errorMapperProvider) {
    return new EventViewFragment_MembersInjector(buttonNavigationProvider, serverUrlProvider,
        navigationHandlerProvider, eventTimeFactoryProvider, errorMapperProvider);
  }

  /**
   * The setters run in field order, so a provider that throws in get leaves the fields after it
   * unset.
   */
  @Override
  public void injectMembers(EventViewFragment instance) {
    injectButtonNavigation(instance, buttonNavigationProvider.get());
    // The provider itself is kept, so the server URL is read when a calendar link is built.
    injectServerUrl(instance, serverUrlProvider);
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectEventTimeFactory(instance, eventTimeFactoryProvider.get());
    injectErrorMapper(instance, errorMapperProvider.get());
  }

  /**
   * Writes the field directly, which needs the fragment's field to be visible within this package.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.event.ui.EventViewFragment.buttonNavigation")
  public static void injectButtonNavigation(EventViewFragment instance,
      ButtonNavigation buttonNavigation) {
    instance.buttonNavigation = buttonNavigation;
  }

  /**
   * Takes javax.inject.Provider, and the dagger.internal.Provider from injectMembers is passed to
   * it as it is.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.event.ui.EventViewFragment.serverUrl")
  @ServerUrl
  public static void injectServerUrl(EventViewFragment instance,
      javax.inject.Provider<String> serverUrl) {
    instance.serverUrl = serverUrl;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.event.ui.EventViewFragment.navigationHandler")
  public static void injectNavigationHandler(EventViewFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.event.ui.EventViewFragment.eventTimeFactory")
  public static void injectEventTimeFactory(EventViewFragment instance,
      EventTimeFactory eventTimeFactory) {
    instance.eventTimeFactory = eventTimeFactory;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.event.ui.EventViewFragment.errorMapper")
  public static void injectErrorMapper(EventViewFragment instance, ErrorMapper errorMapper) {
    instance.errorMapper = errorMapper;
  }
}
