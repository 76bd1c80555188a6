/*
 * Implements LegacyBookmarkListImplementation.Factory by forwarding create, with its five
 * caller-supplied arguments in the same order, to
 * LegacyBookmarkListImplementation_Factory.createImpl. The two static methods wrap a new instance
 * in an InstanceFactory so it can be handed out as a provider of the Factory interface. They
 * differ only in the provider type they return: javax.inject.Provider, or Dagger's own Provider,
 * which is the type BookmarkListFragment_MembersInjector.create accepts.
 */
package uk.co.valroro.feature.bookmark.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LegacyBookmarkListImplementation_Factory_Impl implements LegacyBookmarkListImplementation.Factory {
  private final LegacyBookmarkListImplementation_Factory delegateFactory;

  public LegacyBookmarkListImplementation_Factory_Impl(
      LegacyBookmarkListImplementation_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LegacyBookmarkListImplementation create(Fragment fragment,
      BookmarkListViewModel boundaryModel, BookmarkViewModel model, View view,
      BookmarkNavigation navigation) {
    return delegateFactory.createImpl(fragment, boundaryModel, model, view, navigation);
  }

  public static Provider<LegacyBookmarkListImplementation.Factory> create(
      LegacyBookmarkListImplementation_Factory delegateFactory) {
    // InstanceFactory returns the same wrapped instance on every get, so every injection from one
    // provider receives the same factory object.
    return InstanceFactory.create(new LegacyBookmarkListImplementation_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<LegacyBookmarkListImplementation.Factory> createFactoryProvider(
      LegacyBookmarkListImplementation_Factory delegateFactory) {
    return InstanceFactory.create(new LegacyBookmarkListImplementation_Factory_Impl(delegateFactory));
  }
}
