/*
 * Hilt base class for FolderPlaybackService, a MediaLibraryService. It lazily creates a single
 * ServiceComponentManager and injects the service's fields from that component once, in onCreate,
 * before the media library service's own setup runs.
 */
package uk.co.valroro.feature.folder.ui.player;

import androidx.annotation.CallSuper;
import androidx.media3.session.MediaLibraryService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_FolderPlaybackService extends MediaLibraryService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager serviceComponentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  public Hilt_FolderPlaybackService() {}

  @Override
  public final Object generatedComponent() {
    return getServiceComponentManager().generatedComponent();
  }

  public ServiceComponentManager createServiceComponentManager() {
    return new ServiceComponentManager(this);
  }

  public final ServiceComponentManager getServiceComponentManager() {
    // Double-checked locking on the volatile field means only one manager is created even when
    // threads race on first use.
    if (serviceComponentManager == null) {
      synchronized (lock) {
        if (serviceComponentManager == null) {
          serviceComponentManager = createServiceComponentManager();
        }
      }
    }
    return serviceComponentManager;
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes first so the injected fields are set before super.onCreate runs. The
    // injected flag stops a second call from injecting again.
    injectMembers();
    super.onCreate();
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return getServiceComponentManager();
  }

  public void injectMembers() {
    if (!injected) {
      injected = true;
      ((FolderPlaybackService_GeneratedInjector) generatedComponent()).inject((FolderPlaybackService) this);
    }
  }
}
