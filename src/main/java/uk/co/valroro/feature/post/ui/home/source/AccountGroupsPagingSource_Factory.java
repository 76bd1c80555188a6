/*
 * Dagger factory that builds a new AccountGroupsPagingSource each time get is called, taking an
 * ObserveAccountGroups from the stored provider at that moment. The static create wraps a
 * provider, and newInstance builds the source directly from a ready instance.
 */
package uk.co.valroro.feature.post.ui.home.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.group.domain.ObserveAccountGroups;

@DaggerGenerated
public final class AccountGroupsPagingSource_Factory implements Factory<AccountGroupsPagingSource> {
    private final Provider<ObserveAccountGroups> provider;

    private AccountGroupsPagingSource_Factory(Provider<ObserveAccountGroups> provider) {
        this.provider = provider;
    }

    @Override
    public AccountGroupsPagingSource get() {
        // The provider is read on every get, and this class caches no source of its own.
        return newInstance(this.provider.get());
    }

    /**
     * The constructor is private, so this is the only way to obtain the factory.
     */
    public static AccountGroupsPagingSource_Factory create(Provider<ObserveAccountGroups> provider) {
        return new AccountGroupsPagingSource_Factory(provider);
    }

    public static AccountGroupsPagingSource newInstance(ObserveAccountGroups observeAccountGroups) {
        return new AccountGroupsPagingSource(observeAccountGroups);
    }
}
