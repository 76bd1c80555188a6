package uk.co.valroro.application;

import android.os.SystemClock;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import io.sentry.android.core.performance.AppStartMetrics;
import io.sentry.android.core.performance.TimeSpan;

import uk.co.valroro.feature.account.ObserveAccountModule;
import uk.co.valroro.feature.configuration.data.ConfigurationModule;
import uk.co.valroro.feature.configuration.data.StartupModule;
import uk.co.valroro.feature.group.GetAccountGroupsModule;
import uk.co.valroro.feature.group.GroupModule;
import uk.co.valroro.feature.paywall.GetPaywallModule;
import uk.co.valroro.feature.paywall.PaywallModule;
import uk.co.valroro.feature.purchase.PurchaseModule;
import uk.co.valroro.feature.purchase.VerifyPurchaseJobModule;
import uk.co.valroro.lib.version.VersionNameModule;

/**
 * Application base that owns the singleton component. onCreate is final here, so a subclass hooks
 * in through DiscipleApplication's onCreate, which runs after injection.
 */
public abstract class Hilt_DiscipleApplication_EntryPoint extends DiscipleApplication implements GeneratedComponentManagerHolder {
  /**
   * Hilt's ApplicationComponentManager calls this supplier on the first generatedComponent() call
   * and reuses the result, so the component is built once per manager.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
      @Override
      public final Object get() {
        DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.Builder builder = new DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.Builder();
        // The context module wraps this application instance, so it is always set here rather than
        // defaulted like the other modules.
        builder.applicationContextModule = new ApplicationContextModule(Hilt_DiscipleApplication_EntryPoint.this);
        // Any module still null gets a default instance, so the constructor below never receives a
        // null module.
        if (builder.apiModule == null) {
          builder.apiModule = new ApiModule();
        }
        if (builder.configurationModule == null) {
          builder.configurationModule = new ConfigurationModule();
        }
        if (builder.getAccountGroupsModule == null) {
          builder.getAccountGroupsModule = new GetAccountGroupsModule();
        }
        if (builder.getPaywallModule == null) {
          builder.getPaywallModule = new GetPaywallModule();
        }
        if (builder.groupModule == null) {
          builder.groupModule = new GroupModule();
        }
        if (builder.observeAccountModule == null) {
          builder.observeAccountModule = new ObserveAccountModule();
        }
        if (builder.paywallModule == null) {
          builder.paywallModule = new PaywallModule();
        }
        if (builder.purchaseModule == null) {
          builder.purchaseModule = new PurchaseModule();
        }
        if (builder.startupModule == null) {
          builder.startupModule = new StartupModule();
        }
        if (builder.verifyPurchaseJobModule == null) {
          builder.verifyPurchaseJobModule = new VerifyPurchaseJobModule();
        }
        if (builder.versionNameModule == null) {
          builder.versionNameModule = new VersionNameModule();
        }
        // Arguments follow the SingletonCImpl constructor order, with apiModule first and the
        // context module second.
        return new DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl(builder.apiModule,
            builder.applicationContextModule, builder.configurationModule, builder.getAccountGroupsModule,
            builder.getPaywallModule, builder.groupModule, builder.observeAccountModule, builder.paywallModule,
            builder.purchaseModule, builder.startupModule, builder.verifyPurchaseJobModule, builder.versionNameModule);
      }
    });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  public boolean injected = false;

  @Override
  public final void onCreate() {
    // Sentry app start timing for the application's onCreate
    AppStartMetrics sharedMetrics = AppStartMetrics.z;
    // Uptime is read before injection and super.onCreate, so both fall inside the measured span.
    long uptimeMillis = SystemClock.uptimeMillis();
    AppStartMetrics metrics = AppStartMetrics.b();
    TimeSpan onCreateSpan = metrics.o;
    // The span is stamped only while this value is 0, so a later pass keeps the first stamp.
    if (onCreateSpan.g == 0L) {
      onCreateSpan.c(uptimeMillis);
      metrics.g(this);
    }
    // The flag keeps injection to at most one run, even if onCreate is reached again.
    if (!injected) {
      injected = true;
      DiscipleApplication_EntryPoint_GeneratedInjector injector = (DiscipleApplication_EntryPoint_GeneratedInjector) componentManager.generatedComponent();
      // This cast throws ClassCastException if the instance is not a
      // DiscipleApplication.EntryPoint.
      DiscipleApplication.EntryPoint entryPoint = (DiscipleApplication.EntryPoint) this;
      // Nothing to inject; only the component and target types are checked
      injector.getClass();
    }
    // This runs after the component exists, so DiscipleApplication's own setup can read from it.
    super.onCreate();
    // This call comes after super.onCreate, so it runs only once the application setup above has
    // returned.
    AppStartMetrics.c(this);
  }
}
