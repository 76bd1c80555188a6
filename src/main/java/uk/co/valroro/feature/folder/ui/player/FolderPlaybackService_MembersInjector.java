/*
 * Dagger members injector for FolderPlaybackService. injectMembers takes an
 * ApiMediaLibrarySessionCallback and a FolderPlayerSessionActivity from its two providers and
 * writes them into the service's sessionCallback and sessionActivity fields. Instances come only
 * from create, and the static per-field setters accept ready values directly.
 */
package uk.co.valroro.feature.folder.ui.player;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback;

@DaggerGenerated
public final class FolderPlaybackService_MembersInjector implements MembersInjector<FolderPlaybackService> {
  /**
   * Both providers are kept unresolved until injectServiceMembers calls get on them.
   */
  private final Provider<ApiMediaLibrarySessionCallback> callbackProvider;

  private final Provider<FolderPlayerSessionActivity> activityProvider;

  private FolderPlaybackService_MembersInjector(
      Provider<ApiMediaLibrarySessionCallback> callbackProvider,
      Provider<FolderPlayerSessionActivity> activityProvider) {
    this.callbackProvider = callbackProvider;
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<FolderPlaybackService> create(
      Provider<ApiMediaLibrarySessionCallback> callbackProvider,
      Provider<FolderPlayerSessionActivity> activityProvider) {
    return new FolderPlaybackService_MembersInjector(callbackProvider, activityProvider);
  }

  @Override
  public void injectMembers(FolderPlaybackService instance) {
    injectServiceMembers(instance);
  }

  @InjectedFieldSignature("uk.co.valroro.feature.folder.ui.player.FolderPlaybackService.sessionCallback")
  public static void injectSessionCallback(FolderPlaybackService instance,
      ApiMediaLibrarySessionCallback apiMediaLibrarySessionCallback) {
    instance.sessionCallback = apiMediaLibrarySessionCallback;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.folder.ui.player.FolderPlaybackService.sessionActivity")
  public static void injectSessionActivity(FolderPlaybackService instance,
      FolderPlayerSessionActivity folderPlayerSessionActivity) {
    instance.sessionActivity = folderPlayerSessionActivity;
  }

  /**
   * The callback is set before the activity. If the first provider throws, neither field is set;
   * if the second throws, only sessionCallback is.
   */
  public void injectServiceMembers(FolderPlaybackService instance) {
    injectSessionCallback(instance, callbackProvider.get());
    injectSessionActivity(instance, activityProvider.get());
  }
}
