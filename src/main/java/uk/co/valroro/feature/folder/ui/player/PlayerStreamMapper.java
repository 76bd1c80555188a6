/*
 * Wraps a receiver, one extra argument and a long into a Kotlin function, so each emitted item is
 * mapped by a static helper that also sees the captured values. The two constructors fix the
 * shape: the first captures a PlayerViewStateStream and a Player with a caller-chosen variant, and
 * the second captures FetchLiveStreamUrl and a Single with the variant set to 2.
 */
package uk.co.valroro.feature.folder.ui.player;

import androidx.media3.common.Player;

import io.reactivex.Single;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.livestream.domain.FetchLiveStreamUrl;

// Shared mapping function for several streams; the variant picks which one.
public final class PlayerStreamMapper implements Function1 {
    public final int variant;
    public final long value;
    public final Object receiver;
    public final Object argument;

    @Override
    public final Object invoke(Object obj) {
        // Variants 0 and 1 give the stream helpers the same Player and long, and differ only in
        // whether the item is a Long tick or a PlayerViewState; any other variant treats the item
        // as a Configuration.
        switch (this.variant) {
            case 0:
                return PlayerViewStateStream.onTick((PlayerViewStateStream) this.receiver, (Player) this.argument, this.value, (Long) obj);
            case 1:
                return PlayerViewStateStream.onViewState((PlayerViewStateStream) this.receiver, (Player) this.argument, this.value, (PlayerViewState) obj);
            default:
                return FetchLiveStreamUrl.onConfiguration((FetchLiveStreamUrl) this.receiver, this.value, (Single) this.argument, (Configuration) obj);
        }
    }

    /**
     * Callers should pass 0 or 1 here, since any other variant sends invoke to the branch that
     * casts the receiver to FetchLiveStreamUrl.
     */
    public PlayerStreamMapper(PlayerViewStateStream playerViewStateStream, Player player, long value, int variant) {
        this.variant = variant;
        this.receiver = playerViewStateStream;
        this.argument = player;
        this.value = value;
    }

    public PlayerStreamMapper(FetchLiveStreamUrl fetchLiveStreamUrl, long value, Single single) {
        this.variant = 2;
        this.receiver = fetchLiveStreamUrl;
        this.value = value;
        this.argument = single;
    }
}
