/*
 * An RxJava Cancellable that undoes one subscription. When the stream is disposed, cancel detaches
 * the stored listener from the stored player; for the last kind it cancels a PubNub publish
 * instead. The two Object fields hold whatever the chosen branch casts them to, so the creator's
 * kind and values must agree.
 */
package uk.co.valroro.feature.folder.ui.player;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.pubnub.api.PubNub;
import com.pubnub.api.endpoints.pubsub.Publish;

import io.reactivex.functions.Cancellable;

import uk.co.valroro.feature.post.ui.video.PlayerViewRxKt;
import uk.co.valroro.feature.post.ui.video.PlayerViewRxKt$onPlaybackStateChanged$1$listener$1;
import uk.co.valroro.lib.pubnub.PubNubClientImpl;

public final class PlayerCancellable  implements Cancellable {
    public final int kind;
/**
 * Unlike the other adapters, kind comes first here; player and listener are untyped slots.
 */
public PlayerCancellable(int kind, Object player, Object listener) {
        this.kind = kind;
        this.player = player;
        this.listener = listener;
    }
    public final Object player;
    public final Object listener;
        @Override
    public final void cancel() {
        // Kinds 0 to 3 remove one of the PlayerRxKt listeners from a Player: error, is-playing,
        // media metadata and events, in that order. Kind 4 needs an ExoPlayer and removes a
        // playback-state listener through PlayerViewRxKt.
        switch (this.kind) {
            case 0:
                PlayerRxKt.removeErrorListener(
            (Player) this.player,
            (PlayerRxKt$onError$1$playerListener$1) this.listener
        );
                
                break;
            case 1:
                PlayerRxKt.removeIsPlayingChangedListener(
            (Player) this.player,
            (PlayerRxKt$onIsPlayingChanged$1$playerListener$1) this.listener
        );
                
                break;
            case 2:
                PlayerRxKt.removeMediaMetadataChangedListener(
            (Player) this.player,
            (PlayerRxKt$onMediaMetadataChanged$1$playerListener$1) this.listener
        );
                
                break;
            case 3:
                PlayerRxKt.removeEventsListener(
            (Player) this.player,
            (PlayerRxKt$onEvents$1$playerListener$1) this.listener
        );
                
                break;
            case 4:
                PlayerViewRxKt.removePlaybackStateListener(
            (ExoPlayer) this.player,
            (PlayerViewRxKt$onPlaybackStateChanged$1$listener$1) this.listener
        );
                
                break;
            // Any kind other than 0 to 4 reuses the slots differently: player holds the Publish
            // request and listener holds the PubNub client.
            default:
                
        PubNubClientImpl.cancelPublishFor(
            (Publish) this.player,
            (PubNub) this.listener
        );
            }
    }
}
