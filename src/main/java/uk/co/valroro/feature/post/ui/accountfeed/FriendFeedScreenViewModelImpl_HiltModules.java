package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement
public final class FriendFeedScreenViewModelImpl_HiltModules {
  private FriendFeedScreenViewModelImpl_HiltModules() {
  }

  @dagger.Module
  @InstallIn
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the implementation into the ViewModel map under its class key, so Hilt can create it
     * by class.
     */
    @Binds
    @IntoMap
    @LazyClassKey
    @HiltViewModelMap
    public abstract ViewModel binds(FriendFeedScreenViewModelImpl vm);
  }

  @dagger.Module
  @InstallIn
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
