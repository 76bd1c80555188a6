/*
 * Registers AccountFeedScreenViewModelImpl with Hilt's view model support through two Dagger
 * modules that use the view model class as their map key. KeyModule, in the activity-retained
 * component, adds that key to the set of known view model keys. BindsModule, in the view model
 * component, maps the same key to the concrete view model.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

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
    topLevelClass = AccountFeedScreenViewModelImpl.class
)
public final class AccountFeedScreenViewModelImpl_HiltModules {
  private AccountFeedScreenViewModelImpl_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AccountFeedScreenViewModelImpl.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true; the entry's key is what marks the class.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AccountFeedScreenViewModelImpl.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AccountFeedScreenViewModelImpl vm);
  }
}
