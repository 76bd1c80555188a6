/*
 * Fills the three injectable fields of an ArchiveFolderFragment that already exists. create stores
 * one provider per field. injectMembers takes a value from each provider and passes it to the
 * matching static inject method, which writes the value straight into the fragment's field. Each
 * static inject method sets exactly one field and can be called on its own.
 */
package uk.co.valroro.feature.folder.ui.main;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

import uk.co.valroro.feature.deeplink.INavigationHandler;

@DaggerGenerated
public final class ArchiveFolderFragment_MembersInjector implements MembersInjector<ArchiveFolderFragment> {
  private final Provider<LegacyArchiveFolderImplementation.Factory> legacyFactoryProvider;

  private final Provider<FolderNavigationImpl.Factory> folderNavigationFactoryProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  private ArchiveFolderFragment_MembersInjector(
      Provider<LegacyArchiveFolderImplementation.Factory> legacyFactoryProvider,
      Provider<FolderNavigationImpl.Factory> folderNavigationFactoryProvider,
      Provider<INavigationHandler> navigationHandlerProvider) {
    this.legacyFactoryProvider = legacyFactoryProvider;
    this.folderNavigationFactoryProvider = folderNavigationFactoryProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  public static MembersInjector<ArchiveFolderFragment> create(
      Provider<LegacyArchiveFolderImplementation.Factory> legacyFactoryProvider,
      Provider<FolderNavigationImpl.Factory> folderNavigationFactoryProvider,
      Provider<INavigationHandler> navigationHandlerProvider) {
    return new ArchiveFolderFragment_MembersInjector(legacyFactoryProvider, folderNavigationFactoryProvider, navigationHandlerProvider);
  }

  @Override
  public void injectMembers(ArchiveFolderFragment instance) {
    // Each provider's get is called once per injectMembers call, in this order: legacy factory,
    // folder navigation factory, then navigation handler.
    injectLegacyImplementationFactory(instance, legacyFactoryProvider.get());
    injectFolderNavigationFactory(instance, folderNavigationFactoryProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
  }

  /**
   * The string names the exact field this method assigns. The method writes the field directly, so
   * the field must stay non-private, keep this name and type, and stay in this package. Renaming
   * the field means changing this string as well.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.folder.ui.main.ArchiveFolderFragment.folderNavigationFactory")
  public static void injectFolderNavigationFactory(ArchiveFolderFragment instance,
      FolderNavigationImpl.Factory folderNavigationFactory) {
    instance.folderNavigationFactory = folderNavigationFactory;
  }

  /**
   * The same field-name rule applies as for folderNavigationFactory.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.folder.ui.main.ArchiveFolderFragment.legacyImplementationFactory")
  public static void injectLegacyImplementationFactory(ArchiveFolderFragment instance,
      LegacyArchiveFolderImplementation.Factory legacyImplementationFactory) {
    instance.legacyImplementationFactory = legacyImplementationFactory;
  }

  /**
   * The same field-name rule applies as for the other inject methods.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.folder.ui.main.ArchiveFolderFragment.navigationHandler")
  public static void injectNavigationHandler(ArchiveFolderFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }
}
