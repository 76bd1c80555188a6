/*
 * Dagger factory for AnalyticsDbHelper. It keeps a provider of the Application, and each get hands
 * the current Application to newInstance, which passes it to the helper's constructor as its
 * context.
 */
package uk.co.valroro.feature.analytics;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalyticsDbHelper_Factory implements Factory<AnalyticsDbHelper> {
  private final Provider<Application> contextProvider;

  private AnalyticsDbHelper_Factory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsDbHelper get() {
    // Nothing is cached here, so each get call constructs a new AnalyticsDbHelper.
    return newInstance(contextProvider.get());
  }

  public static AnalyticsDbHelper_Factory create(Provider<Application> contextProvider) {
    return new AnalyticsDbHelper_Factory(contextProvider);
  }

  public static AnalyticsDbHelper newInstance(Application context) {
    return new AnalyticsDbHelper(context);
  }
}
