/*
 * Builds StickersViewModel instances for Dagger injection from a saved-state handle and a sticker
 * repository, each obtained from its own provider. create wraps the two providers. get pulls a
 * fresh value from each provider on every call and hands them to newInstance. Nothing is cached,
 * so each call yields a new view model.
 */
package uk.co.valroro.feature.comment.ui.sticker;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.sticker.domain.StickersRepository;

@DaggerGenerated
public final class StickersViewModel_Factory implements Factory<StickersViewModel> {
    private final Provider<StickersRepository> repositoryProvider;
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    /**
     * Private, so instances come only from create, which takes the providers in this same order.
     */
    private StickersViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<StickersRepository> provider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.repositoryProvider = provider;
    }

    @Override // javax.inject.Provider
    public StickersViewModel get() {
        return newInstance(this.savedStateHandleProvider.get(), this.repositoryProvider.get());
    }

    public static StickersViewModel_Factory create(Provider<SavedStateHandle> provider,
            Provider<StickersRepository> provider2) {
        return new StickersViewModel_Factory(provider, provider2);
    }

    /**
     * Builds the view model directly for callers that already hold both dependencies. The handle
     * comes first and the repository second.
     */
    public static StickersViewModel newInstance(SavedStateHandle savedStateHandle,
            StickersRepository stickersRepository) {
        return new StickersViewModel(savedStateHandle, stickersRepository);
    }
}
