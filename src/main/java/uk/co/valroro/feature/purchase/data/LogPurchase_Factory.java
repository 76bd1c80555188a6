/*
 * Dagger factory that builds a LogPurchase around an AppEvents instance. create() keeps the
 * provider, and each get() resolves it and constructs a new LogPurchase through newInstance.
 */
package uk.co.valroro.feature.purchase.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.lib.appevents.AppEvents;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogPurchase_Factory implements Factory<LogPurchase> {
  private final Provider<AppEvents> appEventsProvider;

  private LogPurchase_Factory(Provider<AppEvents> appEventsProvider) {
    this.appEventsProvider = appEventsProvider;
  }

  @Override
  public LogPurchase get() {
    // The AppEvents provider is asked on every call, and this factory reuses no LogPurchase.
    return newInstance(appEventsProvider.get());
  }

  public static LogPurchase_Factory create(Provider<AppEvents> appEventsProvider) {
    return new LogPurchase_Factory(appEventsProvider);
  }

  public static LogPurchase newInstance(AppEvents appEvents) {
    return new LogPurchase(appEvents);
  }
}
