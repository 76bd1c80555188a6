/*
 * Implements FolderNavigationImpl.Factory by forwarding each create call to one
 * FolderNavigationImpl_Factory. The static methods wrap this adapter in an InstanceFactory so it
 * can be injected as a provider.
 */
package uk.co.valroro.feature.folder.ui.main;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class FolderNavigationImpl_Factory_Impl implements FolderNavigationImpl.Factory {
  private final FolderNavigationImpl_Factory delegateFactory;

  public FolderNavigationImpl_Factory_Impl(FolderNavigationImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FolderNavigationImpl create(Fragment fragment, FoldersScreenViewModel viewModel) {
    return delegateFactory.createFolderNavigation(fragment, viewModel);
  }

  /**
   * Both static methods return a provider that yields the one wrapper object built here. They
   * differ only in whether the declared type is javax.inject.Provider or dagger.internal.Provider.
   */
  public static Provider<FolderNavigationImpl.Factory> create(
      FolderNavigationImpl_Factory delegateFactory) {
    return InstanceFactory.create(new FolderNavigationImpl_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FolderNavigationImpl.Factory> createFactoryProvider(
      FolderNavigationImpl_Factory delegateFactory) {
    return InstanceFactory.create(new FolderNavigationImpl_Factory_Impl(delegateFactory));
  }
}
