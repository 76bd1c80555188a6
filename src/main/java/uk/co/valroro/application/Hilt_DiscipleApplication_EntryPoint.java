/*
 * Sets up the dependency-injection component for the application and records Sentry app-start
 * timing around onCreate. The component manager holds a supplier that builds the singleton
 * component from an ApplicationContextModule wrapping this application, and both
 * generatedComponent and onCreate go through that one manager. onCreate stamps the start of the
 * onCreate span, runs the injection block guarded by injected, calls the superclass onCreate and
 * then tells Sentry the post-create point was reached.
 */
package uk.co.valroro.application;

import android.os.SystemClock;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import io.sentry.android.core.performance.AppStartMetrics;
import io.sentry.android.core.performance.TimeSpan;


public abstract class Hilt_DiscipleApplication_EntryPoint extends DiscipleApplication implements GeneratedComponentManagerHolder {
  /**
   * Shared by componentManager() and generatedComponent(), so both work through the same manager.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
      @Override
      public final Object get() {
        // The context module wraps this application instance; Dagger supplies the other modules.
        return DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.builder()
            .applicationContextModule(new ApplicationContextModule(Hilt_DiscipleApplication_EntryPoint.this))
            .build();
      }
    });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  /**
   * Guards the injection block in onCreate so it runs at most once per instance, even if onCreate
   * is called again.
   */
  public boolean injected = false;

  @Override
  public final void onCreate() {
    // Sentry app start timing for the application's onCreate
    AppStartMetrics sharedMetrics = AppStartMetrics.getInstance();
    // Read before any other work so the recorded start is as close to entry as possible.
    long uptimeMillis = SystemClock.uptimeMillis();
    AppStartMetrics metrics = AppStartMetrics.getInstance();
    TimeSpan onCreateSpan = metrics.getApplicationOnCreateTimeSpan();
    // A start of 0 means nothing set the span yet, so only the first caller stamps it and
    // registers lifecycle callbacks; a later call keeps the earlier start.
    if (onCreateSpan.getStartUptimeMs() == 0L) {
      onCreateSpan.setStartedAt(uptimeMillis);
      metrics.registerLifecycleCallbacks(this);
    }
    if (!injected) {
      injected = true;
      // Makes the manager build the component, if not yet built, before super.onCreate runs.
      DiscipleApplication_EntryPoint_GeneratedInjector injector = (DiscipleApplication_EntryPoint_GeneratedInjector) componentManager.generatedComponent();
      DiscipleApplication.EntryPoint entryPoint = (DiscipleApplication.EntryPoint) this;
      // Nothing to inject; only the component and target types are checked
      injector.getClass();
    }
    super.onCreate();
    // Called after super.onCreate so the recorded point includes the superclass's startup work.
    AppStartMetrics.onApplicationPostCreate(this);
  }
}
