/*
 * Registers FriendFeedScreenViewModelImpl with Hilt's view-model lookup through two modules keyed
 * by the same lazy class key. BindsModule, installed in the view-model component, puts the
 * instance into a map of ViewModel bindings. KeyModule, installed in the activity-retained
 * component, adds the same key to a key set.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(topLevelClass = FriendFeedScreenViewModelImpl.class)
public final class FriendFeedScreenViewModelImpl_HiltModules {
  private FriendFeedScreenViewModelImpl_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FriendFeedScreenViewModelImpl.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FriendFeedScreenViewModelImpl vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FriendFeedScreenViewModelImpl.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is constant; what registers the class is the presence of the map entry under
      // this key.
      return true;
    }
  }
}
