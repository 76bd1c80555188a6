/*
 * Dagger members injector for LivestreamActivity that assigns two fields: folderPlayerConnection,
 * which receives a FolderPlayerController.Factory, and qaDebugOptionsEnabled. injectMembers
 * resolves each provider and hands the value to a static per-field setter, which can also be
 * called on its own.
 */
package uk.co.valroro.feature.livestream.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.configuration.domain.QaDebugOptionsEnabled;

@DaggerGenerated
public final class LivestreamActivity_MembersInjector implements MembersInjector<LivestreamActivity> {
  private final Provider<FolderPlayerController.Factory> folderPlayerControllerFactoryProvider;

  private final Provider<QaDebugOptionsEnabled> qaDebugOptionsEnabledProvider;

  /**
   * Private; create returns the injector typed as MembersInjector, so callers depend only on that
   * interface.
   */
  private LivestreamActivity_MembersInjector(
      Provider<FolderPlayerController.Factory> folderPlayerControllerFactoryProvider,
      Provider<QaDebugOptionsEnabled> qaDebugOptionsEnabledProvider) {
    this.folderPlayerControllerFactoryProvider = folderPlayerControllerFactoryProvider;
    this.qaDebugOptionsEnabledProvider = qaDebugOptionsEnabledProvider;
  }

  public static MembersInjector<LivestreamActivity> create(
      Provider<FolderPlayerController.Factory> folderPlayerControllerFactoryProvider,
      Provider<QaDebugOptionsEnabled> qaDebugOptionsEnabledProvider) {
    return new LivestreamActivity_MembersInjector(folderPlayerControllerFactoryProvider, qaDebugOptionsEnabledProvider);
  }

  @Override
  public void injectMembers(LivestreamActivity instance) {
    // Providers are resolved on each injectMembers call and the fields are written in this order;
    // a provider that throws leaves the later field unset.
    injectFolderPlayerConnection(instance, folderPlayerControllerFactoryProvider.get());
    injectQaDebugOptionsEnabled(instance, qaDebugOptionsEnabledProvider.get());
  }

  /**
   * The signature string names the target field for Dagger's metadata and must stay in step with
   * the field name in LivestreamActivity.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.livestream.ui.LivestreamActivity.folderPlayerConnection")
  public static void injectFolderPlayerConnection(LivestreamActivity instance,
      FolderPlayerController.Factory folderPlayerControllerFactory) {
    instance.folderPlayerConnection = folderPlayerControllerFactory;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.livestream.ui.LivestreamActivity.qaDebugOptionsEnabled")
  public static void injectQaDebugOptionsEnabled(LivestreamActivity instance,
      QaDebugOptionsEnabled qaDebugOptionsEnabled) {
    instance.qaDebugOptionsEnabled = qaDebugOptionsEnabled;
  }
}
