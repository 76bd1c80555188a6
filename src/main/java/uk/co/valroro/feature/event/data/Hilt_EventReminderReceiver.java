/*
 * Base class that injects EventReminderReceiver's dependencies the first time a broadcast reaches
 * a given receiver object. onReceive calls inject, which uses double-checked locking on the
 * injected flag. Concurrent or repeated broadcasts therefore run the component injection at most
 * once per receiver object.
 */
package uk.co.valroro.feature.event.data;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.OnReceiveBytecodeInjectionMarker;
import dagger.hilt.internal.GeneratedComponentManager;

@OnReceiveBytecodeInjectionMarker
public abstract class Hilt_EventReminderReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  public Hilt_EventReminderReceiver() {
  }

  /**
   * Subclasses must call super.onReceive before they touch injected fields, as the CallSuper
   * annotation signals.
   */
  @Override
  @CallSuper
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  public void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          Application application = Contexts.getApplication(context.getApplicationContext());
          if (application instanceof GeneratedComponentManager) {
            ((EventReminderReceiver_GeneratedInjector) ((GeneratedComponentManager) application).generatedComponent()).injectEventReminderReceiver((EventReminderReceiver) this);
          } else {
            throw new IllegalArgumentException("Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: "
                + application.getClass());
          }
          // The flag is set only after injection succeeds, so an IllegalArgumentException leaves
          // it false and the next broadcast tries again.
          injected = true;
        }
      }
    }
  }
}
