/*
 * Builds a ForceUpgradeDialogFactory for Dagger from a FragmentActivity provider and a
 * UrlNavAction provider. create stores the providers, and get reads both and passes them to
 * newInstance, which calls the constructor directly.
 */
package uk.co.valroro.feature.account.ui.startup;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.deeplink.UrlNavAction;

@DaggerGenerated
public final class ForceUpgradeDialogFactory_Factory implements Factory<ForceUpgradeDialogFactory> {
    private final Provider<FragmentActivity> activityProvider;
    private final Provider<UrlNavAction> urlNavActionProvider;

    /**
     * Private, so instances are made only through create.
     */
    private ForceUpgradeDialogFactory_Factory(Provider<FragmentActivity> provider, Provider<UrlNavAction> provider2) {
        this.activityProvider = provider;
        this.urlNavActionProvider = provider2;
    }

    public static ForceUpgradeDialogFactory_Factory create(Provider<FragmentActivity> provider, Provider<UrlNavAction> provider2) {
        return new ForceUpgradeDialogFactory_Factory(provider, provider2);
    }

    public static ForceUpgradeDialogFactory newInstance(FragmentActivity fragmentActivity, UrlNavAction urlNavAction) {
        return new ForceUpgradeDialogFactory(fragmentActivity, urlNavAction);
    }

    @Override
    public ForceUpgradeDialogFactory get() {
        // Reads both providers on every call, so each get returns a new dialog factory.
        return newInstance(this.activityProvider.get(), this.urlNavActionProvider.get());
    }
}
