/*
 * Registers HashtagFeedScreenViewModelImpl with Hilt's view model lookup in two parts. BindsModule
 * puts the instance into the view model map of the view model component. KeyModule puts a true
 * marker under the same lazy class key into the key set of the activity-retained component.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = HashtagFeedScreenViewModelImpl.class
)
public final class HashtagFeedScreenViewModelImpl_HiltModules {
  /**
   * Only holds the two nested modules and is never instantiated.
   */
  private HashtagFeedScreenViewModelImpl_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the concrete class as a ViewModel under its class key, so the map can be looked up
     * by class without naming the implementation type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(HashtagFeedScreenViewModelImpl.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HashtagFeedScreenViewModelImpl hashtagFeedScreenViewModelImpl);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HashtagFeedScreenViewModelImpl.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value carries no meaning; only the presence of the key in the set matters.
      return true;
    }
  }
}
