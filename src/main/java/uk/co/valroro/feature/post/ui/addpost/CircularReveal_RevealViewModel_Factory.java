/*
 * Dagger factory for CircularReveal.RevealViewModel. It keeps the SavedStateHandle provider given
 * to create. On each get, it reads a handle from that provider and passes it to newInstance, which
 * constructs a new view model.
 */
package uk.co.valroro.feature.post.ui.addpost;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class CircularReveal_RevealViewModel_Factory implements Factory<CircularReveal.RevealViewModel> {
  private final Provider<SavedStateHandle> handleProvider;

  private CircularReveal_RevealViewModel_Factory(Provider<SavedStateHandle> handleProvider) {
    this.handleProvider = handleProvider;
  }

  @Override
  public CircularReveal.RevealViewModel get() {
    // The handle is read again on every call, so each result gets whatever the provider supplies
    // at that moment.
    return newInstance(handleProvider.get());
  }

  public static CircularReveal_RevealViewModel_Factory create(
      Provider<SavedStateHandle> handleProvider) {
    return new CircularReveal_RevealViewModel_Factory(handleProvider);
  }

  public static CircularReveal.RevealViewModel newInstance(SavedStateHandle handle) {
    return new CircularReveal.RevealViewModel(handle);
  }
}
