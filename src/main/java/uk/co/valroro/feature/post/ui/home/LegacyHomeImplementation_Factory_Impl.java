/*
 * Implements LegacyHomeImplementation.Factory by delegating create to
 * LegacyHomeImplementation_Factory.get with the same three assisted arguments.
 */
package uk.co.valroro.feature.post.ui.home;

import android.view.View;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class LegacyHomeImplementation_Factory_Impl implements LegacyHomeImplementation.Factory {
    private final LegacyHomeImplementation_Factory delegateFactory;

    public LegacyHomeImplementation_Factory_Impl(LegacyHomeImplementation_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public LegacyHomeImplementation create(Fragment fragment, HomeViewModel model, View view) {
        return delegateFactory.get(fragment, model, view);
    }

    /**
     * Wraps one new implementation in InstanceFactory, so every get on the returned provider
     * yields that same object; this javax.inject variant and the dagger.internal one below differ
     * only in the declared provider type.
     */
    public static Provider<LegacyHomeImplementation.Factory> createProvider(
        LegacyHomeImplementation_Factory delegateFactory) {
        return InstanceFactory.create(new LegacyHomeImplementation_Factory_Impl(delegateFactory));
    }

    public static dagger.internal.Provider<LegacyHomeImplementation.Factory> createDaggerProvider(
        LegacyHomeImplementation_Factory delegateFactory) {
        return InstanceFactory.create(new LegacyHomeImplementation_Factory_Impl(delegateFactory));
    }
}
