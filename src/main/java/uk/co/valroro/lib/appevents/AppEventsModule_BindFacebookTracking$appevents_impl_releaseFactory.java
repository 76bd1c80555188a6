/*
 * Supplies FacebookTracking to Dagger by taking a FacebookTrackingImpl from its provider and
 * passing it to AppEventsModule.bindFacebookTracking, whose return value is what get() yields. The
 * static provideTracking does the work and can be called without a factory instance; get() only
 * resolves the dependency and delegates to it.
 */
package uk.co.valroro.lib.appevents;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class AppEventsModule_BindFacebookTracking$appevents_impl_releaseFactory implements Factory<FacebookTracking> {
  private final Provider<FacebookTrackingImpl> implProvider;

  private AppEventsModule_BindFacebookTracking$appevents_impl_releaseFactory(
      Provider<FacebookTrackingImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public FacebookTracking get() {
    return provideTracking(implProvider.get());
  }

  public static AppEventsModule_BindFacebookTracking$appevents_impl_releaseFactory create(
      Provider<FacebookTrackingImpl> implProvider) {
    return new AppEventsModule_BindFacebookTracking$appevents_impl_releaseFactory(implProvider);
  }

  public static FacebookTracking provideTracking(FacebookTrackingImpl impl) {
    FacebookTracking tracking = AppEventsModule.INSTANCE.bindFacebookTracking$appevents_impl_release(impl);
    // A null returned by the module method fails here with Dagger's NullPointerException instead
    // of reaching an injection site.
    Preconditions.checkNotNullFromProvides(tracking);
    return tracking;
  }
}
