/*
 * Dagger members injector that sets the PlayerViewStateStream and RxNetwork fields of a
 * FolderPlaybackActivity. Instances come only from create, since the constructor is private.
 * injectMembers resolves each provider and writes the result straight into the activity's field.
 * The static per-field methods can set a single field from a ready value without a provider.
 */
package uk.co.valroro.feature.folder.ui.player;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

import uk.co.valroro.lib.rx.network.RxNetwork;

@DaggerGenerated
public final class FolderPlaybackActivity_MembersInjector implements MembersInjector<FolderPlaybackActivity> {
  /**
   * Providers are held rather than values, so nothing is resolved until injection runs.
   */
  private final Provider<PlayerViewStateStream> streamProvider;

  private final Provider<RxNetwork> networkProvider;

  private FolderPlaybackActivity_MembersInjector(Provider<PlayerViewStateStream> streamProvider,
      Provider<RxNetwork> networkProvider) {
    this.streamProvider = streamProvider;
    this.networkProvider = networkProvider;
  }

  public static MembersInjector<FolderPlaybackActivity> create(
      Provider<PlayerViewStateStream> streamProvider, Provider<RxNetwork> networkProvider) {
    return new FolderPlaybackActivity_MembersInjector(streamProvider, networkProvider);
  }

  @Override
  public void injectMembers(FolderPlaybackActivity instance) {
    injectActivityMembers(instance);
  }

  @InjectedFieldSignature("uk.co.valroro.feature.folder.ui.player.FolderPlaybackActivity.playerViewStateStream")
  public static void injectPlayerViewStateStream(FolderPlaybackActivity instance,
      PlayerViewStateStream playerViewStateStream) {
    instance.playerViewStateStream = playerViewStateStream;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.folder.ui.player.FolderPlaybackActivity.rxNetwork")
  public static void injectRxNetwork(FolderPlaybackActivity instance, RxNetwork rxNetwork) {
    instance.rxNetwork = rxNetwork;
  }

  /**
   * The stream is assigned before the network client, so a provider that throws on the second get
   * leaves only playerViewStateStream set. Whether a value is shared or new depends on how its
   * provider is bound.
   */
  public void injectActivityMembers(FolderPlaybackActivity instance) {
    injectPlayerViewStateStream(instance, streamProvider.get());
    injectRxNetwork(instance, networkProvider.get());
  }
}
