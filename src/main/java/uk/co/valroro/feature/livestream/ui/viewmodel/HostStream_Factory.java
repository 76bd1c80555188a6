/*
 * Dagger factory for HostStream. It holds five Providers: one for the PubNub interop layer and one
 * each for the create, stop, status-update and go-live use cases. create() captures the Providers.
 * Each get() resolves all five and hands them to newInstance, which invokes the HostStream
 * constructor.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.livestream.domain.CreateLiveStream;
import uk.co.valroro.feature.livestream.domain.StopLiveStream;
import uk.co.valroro.feature.livestream.domain.StreamGoLive;
import uk.co.valroro.feature.livestream.domain.UpdateLiveStreamStatus;

@DaggerGenerated
public final class HostStream_Factory implements Factory<HostStream> {
  /**
   * Resolved on every get(), so whether HostStream instances share a PubNubInterop depends on how
   * this Provider is bound, not on this factory.
   */
  private final Provider<PubNubInterop> interopProvider;

  private final Provider<CreateLiveStream> createStreamProvider;

  private final Provider<StopLiveStream> stopStreamProvider;

  private final Provider<UpdateLiveStreamStatus> updateStatusProvider;

  private final Provider<StreamGoLive> goLiveProvider;

  private HostStream_Factory(Provider<PubNubInterop> interopProvider,
      Provider<CreateLiveStream> createStreamProvider,
      Provider<StopLiveStream> stopStreamProvider,
      Provider<UpdateLiveStreamStatus> updateStatusProvider,
      Provider<StreamGoLive> goLiveProvider) {
    this.interopProvider = interopProvider;
    this.createStreamProvider = createStreamProvider;
    this.stopStreamProvider = stopStreamProvider;
    this.updateStatusProvider = updateStatusProvider;
    this.goLiveProvider = goLiveProvider;
  }

  @Override
  public HostStream get() {
    // The order matches HostStream's constructor: interop, create, stop, update status, go live.
    // Each get() builds a new HostStream.
    return newInstance(interopProvider.get(), createStreamProvider.get(), stopStreamProvider.get(), updateStatusProvider.get(), goLiveProvider.get());
  }

  public static HostStream_Factory create(Provider<PubNubInterop> interopProvider,
      Provider<CreateLiveStream> createStreamProvider,
      Provider<StopLiveStream> stopStreamProvider,
      Provider<UpdateLiveStreamStatus> updateStatusProvider,
      Provider<StreamGoLive> goLiveProvider) {
    return new HostStream_Factory(interopProvider, createStreamProvider, stopStreamProvider, updateStatusProvider, goLiveProvider);
  }

  /**
   * Static entry point that skips the Providers, so callers can pass concrete dependencies
   * directly.
   */
  public static HostStream newInstance(PubNubInterop interop, CreateLiveStream createStream,
      StopLiveStream stopStream, UpdateLiveStreamStatus updateStatus, StreamGoLive goLive) {
    return new HostStream(interop, createStream, stopStream, updateStatus, goLive);
  }
}
