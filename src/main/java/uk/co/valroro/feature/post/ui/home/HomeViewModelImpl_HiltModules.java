/*
 * Registers HomeViewModelImpl with Hilt's view model lookup through two map entries keyed by the
 * class. BindsModule, installed in the view model component, maps the key to the injected instance
 * as a ViewModel. KeyModule, installed in the activity-retained component, adds the same key to
 * Hilt's key set with the value true. Both entries use the same lazy class key, so they line up.
 */
package uk.co.valroro.feature.post.ui.home;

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

@OriginatingElement(topLevelClass = HomeViewModelImpl.class)
public final class HomeViewModelImpl_HiltModules {

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(HomeViewModelImpl.class)
        @HiltViewModelMap
        public abstract ViewModel binds(HomeViewModelImpl homeViewModelImpl);
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(HomeViewModelImpl.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }

    /**
     * Private constructor: the outer class only groups the two modules and is never instantiated.
     */
    private HomeViewModelImpl_HiltModules() {
    }
}
