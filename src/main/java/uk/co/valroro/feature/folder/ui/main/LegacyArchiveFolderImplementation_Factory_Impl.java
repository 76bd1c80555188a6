/*
 * Implements LegacyArchiveFolderImplementation.Factory by passing each create call unchanged to a
 * LegacyArchiveFolderImplementation_Factory, which adds the injected dependencies. The two static
 * methods wrap a new instance in an InstanceFactory so it can be handed out as a provider, one
 * typed as javax.inject.Provider and one as dagger.internal.Provider.
 */
package uk.co.valroro.feature.folder.ui.main;

import android.view.View;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel;

@DaggerGenerated
public final class LegacyArchiveFolderImplementation_Factory_Impl implements LegacyArchiveFolderImplementation.Factory {
  private final LegacyArchiveFolderImplementation_Factory delegateFactory;

  public LegacyArchiveFolderImplementation_Factory_Impl(LegacyArchiveFolderImplementation_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LegacyArchiveFolderImplementation create(Fragment fragment, ArchiveViewModel viewModel,
      BookmarkViewModel bookmarkViewModel, View popupAnchorView) {
    return delegateFactory.createImplementation(fragment, viewModel, bookmarkViewModel, popupAnchorView);
  }

  public static Provider<LegacyArchiveFolderImplementation.Factory> createProvider(LegacyArchiveFolderImplementation_Factory delegateFactory) {
    // Every get on the returned provider yields this same Impl instance; a new Impl is built only
    // when createProvider itself is called again.
    return InstanceFactory.create(new LegacyArchiveFolderImplementation_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<LegacyArchiveFolderImplementation.Factory> createProviderInstance(
      LegacyArchiveFolderImplementation_Factory delegateFactory) {
    return InstanceFactory.create(new LegacyArchiveFolderImplementation_Factory_Impl(delegateFactory));
  }
}
