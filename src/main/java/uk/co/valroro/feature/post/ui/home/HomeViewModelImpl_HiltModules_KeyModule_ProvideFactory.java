/*
 * Exposes KeyModule's provide binding as a Factory of Boolean. create returns one shared instance
 * held in InstanceHolder. get boxes the true returned by KeyModule.provide.
 */
package uk.co.valroro.feature.post.ui.home;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class HomeViewModelImpl_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    /**
     * The holder class delays building the shared factory until create first touches it, and class
     * initialization makes sure only one instance is made, even with concurrent callers.
     */
    public static final class InstanceHolder {
        static final HomeViewModelImpl_HiltModules_KeyModule_ProvideFactory packageFactory = new HomeViewModelImpl_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static HomeViewModelImpl_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.packageFactory;
    }

    public static boolean provide() {
        return HomeViewModelImpl_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }
}
