/*
 * Holds the two Hilt modules that register BookmarksScreenViewModel for Hilt's view model lookup.
 * KeyModule, installed in the singleton component, adds the class to the key set that marks Hilt
 * view models. BindsModule, installed in the view model component, maps the same class key to the
 * concrete instance as a ViewModel. Both use the same lazy class key so the two maps line up.
 */
package uk.co.valroro.feature.bookmark.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = BookmarksScreenViewModel.class
)
public final class BookmarksScreenViewModel_HiltModules {
  private BookmarksScreenViewModel_HiltModules() {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BookmarksScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value only marks the entry. The presence of the key in the map is what registers the
      // class.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BookmarksScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BookmarksScreenViewModel vm);
  }
}
