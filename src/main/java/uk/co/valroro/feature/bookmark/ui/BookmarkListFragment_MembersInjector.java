/*
 * Fills BookmarkListFragment's legacyImplementationFactory field from a Provider. create only
 * stores the provider. Each injectMembers call asks the provider for a factory and hands it to the
 * static setter, which writes the field. The static setter can also be called with a factory the
 * caller already holds.
 */
package uk.co.valroro.feature.bookmark.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BookmarkListFragment_MembersInjector implements MembersInjector<BookmarkListFragment> {
  private final Provider<LegacyBookmarkListImplementation.Factory> factoryProvider;

  private BookmarkListFragment_MembersInjector(
      Provider<LegacyBookmarkListImplementation.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public void injectMembers(BookmarkListFragment instance) {
    injectLegacyImplementationFactory(instance, factoryProvider.get());
  }

  public static MembersInjector<BookmarkListFragment> create(
      Provider<LegacyBookmarkListImplementation.Factory> factoryProvider) {
    return new BookmarkListFragment_MembersInjector(factoryProvider);
  }

  // Assigns the field directly rather than through a setter, so the field has to stay visible from
  // this package. The annotation records which field is filled.
  @InjectedFieldSignature("uk.co.valroro.feature.bookmark.ui.BookmarkListFragment.legacyImplementationFactory")
  public static void injectLegacyImplementationFactory(BookmarkListFragment instance,
      LegacyBookmarkListImplementation.Factory legacyImplementationFactory) {
    instance.legacyImplementationFactory = legacyImplementationFactory;
  }
}
