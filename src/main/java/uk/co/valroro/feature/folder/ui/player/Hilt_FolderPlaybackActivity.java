/*
 * Hilt base class for FolderPlaybackActivity. It lazily builds an ActivityComponentManager and
 * injects the activity once, as soon as a context is available. It also ties a
 * SavedStateHandleHolder to the activity's lifetime. Construction registers the injection
 * listener, onCreate sets up the holder after the superclass has run, and onDestroy clears it. The
 * default ViewModel factory is wrapped so Hilt can supply ViewModels for this activity.
 */
package uk.co.valroro.feature.folder.ui.player;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_FolderPlaybackActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile, together with lock, supports the double-checked creation in
   * getActivityComponentManager.
   */
  private volatile ActivityComponentManager activityComponentManager;

  private final Object lock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Guards injectMembers so that a repeated call does not inject a second time.
   */
  private boolean injected = false;

  public Hilt_FolderPlaybackActivity() {
    super();
    _initHiltInternal();
  }

  public Hilt_FolderPlaybackActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void initSavedStateHolder() {
    // Only an application holding a Hilt component sets up a holder. Otherwise the field stays
    // null and onDestroy skips the clear.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getActivityComponentManager().getSavedStateHandleHolder();
      // The holder's extras are filled from the default creation extras only when it is
      // invalid. onDestroy clears it again.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
    @Override
    public void onContextAvailable(Context context) {
      injectMembers();
    }
    });
  }

  public final ActivityComponentManager getActivityComponentManager() {
    // The outer check avoids taking the lock once the manager exists. The inner check stops two
    // threads that both saw null from creating two managers.
    if (activityComponentManager == null) {
      synchronized (lock) {
        if (activityComponentManager == null) {
          activityComponentManager = createActivityComponentManager();
        }
      }
    }
    return activityComponentManager;

  }

  public GeneratedComponentManager componentManager() {
    return getActivityComponentManager();
  }

  public ActivityComponentManager createActivityComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void injectMembers() {
    if (!injected) {
      injected = true;
      ((FolderPlaybackActivity_GeneratedInjector) generatedComponent()).inject((FolderPlaybackActivity) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory is built around the superclass factory, which it receives as a
    // fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the holder is set up for an activity that has already been
    // created.
    initSavedStateHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
