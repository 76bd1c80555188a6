/*
 * Registers FoldersScreenViewModelImpl with Hilt's view-model lookup through two modules that
 * share the same class key. BindsModule is installed in ViewModelComponent and adds the instance
 * to the map of ViewModel bindings. KeyModule is installed in ActivityRetainedComponent and adds a
 * true entry under the same key to the set of known view-model keys.
 */
package uk.co.valroro.feature.folder.ui.main;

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
    topLevelClass = FoldersScreenViewModelImpl.class
)
public final class FoldersScreenViewModelImpl_HiltModules {
  /**
   * The constructor is private because the class only groups the two nested modules.
   */
  private FoldersScreenViewModelImpl_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete instance as a ViewModel map value rather than creating one, so
     * construction still goes through FoldersScreenViewModelImpl_Factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(FoldersScreenViewModelImpl.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FoldersScreenViewModelImpl vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FoldersScreenViewModelImpl.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence carries meaning; the value is always true.
      return true;
    }
  }
}
