/*
 * Builds a DeepLinkBanner.ViewModel for Dagger from four providers: Application,
 * SettingsRepository, GcmManager and PushNotificationsRepository. create stores the providers
 * once. Each get then resolves them again and passes the values through newInstance to the view
 * model constructor, so whether dependencies are shared between view models depends on how those
 * providers are scoped.
 */
package uk.co.valroro.feature.account.ui.gcm;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.account.domain.SettingsRepository;
import uk.co.valroro.feature.deeplink.PushNotificationsRepository;

@DaggerGenerated
public final class DeepLinkBanner_ViewModel_Factory implements Factory<DeepLinkBanner.ViewModel> {
  private final Provider<Application> application;

  private final Provider<SettingsRepository> settingsRepository;

  private final Provider<GcmManager> gcmManager;

  private final Provider<PushNotificationsRepository> pushNotificationsRepository;

  private DeepLinkBanner_ViewModel_Factory(Provider<Application> application,
      Provider<SettingsRepository> settingsRepository, Provider<GcmManager> gcmManager,
      Provider<PushNotificationsRepository> pushNotificationsRepository) {
    this.application = application;
    this.settingsRepository = settingsRepository;
    this.gcmManager = gcmManager;
    this.pushNotificationsRepository = pushNotificationsRepository;
  }

  @Override
  public DeepLinkBanner.ViewModel get() {
    // The providers are read in constructor-parameter order. Each call builds a new view model
    // rather than reusing one.
    return newInstance(application.get(), settingsRepository.get(), gcmManager.get(), pushNotificationsRepository.get());
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory.
   */
  public static DeepLinkBanner_ViewModel_Factory create(Provider<Application> application,
      Provider<SettingsRepository> settingsRepository, Provider<GcmManager> gcmManager,
      Provider<PushNotificationsRepository> pushNotificationsRepository) {
    return new DeepLinkBanner_ViewModel_Factory(application, settingsRepository, gcmManager, pushNotificationsRepository);
  }

  /**
   * Bypasses the providers for callers that already hold all four dependencies.
   */
  public static DeepLinkBanner.ViewModel newInstance(Application application,
      SettingsRepository settingsRepository, GcmManager gcmManager,
      PushNotificationsRepository pushNotificationsRepository) {
    return new DeepLinkBanner.ViewModel(application, settingsRepository, gcmManager, pushNotificationsRepository);
  }
}
