/*
 * Packs a receiver and a long into a one-argument Kotlin function, so a stream stage can call back
 * into PlayerViewStateStream, LivestreamChatSession or MusicRepository with that stored long plus
 * each emitted item.
 */
package uk.co.valroro.feature.folder.ui.player;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamChatSession;
import uk.co.valroro.feature.music.data.MusicRepository;
import uk.co.valroro.feature.paywall.domain.Paywall;

// Shared callback for several streams; the variant picks which one.
public final class PlayerStreamCallback implements Function1 {
    public final int variant;
    public final long value;
    public final Object receiver;

    @Override
    public final Object invoke(Object obj) {
        // The receiver and the item are cast by variant: 0 needs a PlayerViewStateStream and a
        // Pair, 1 a LivestreamChatSession and a Long, any other value a MusicRepository and a
        // Paywall; a mismatch throws ClassCastException.
        switch (this.variant) {
            case 0:
                return PlayerViewStateStream.onPair((PlayerViewStateStream) this.receiver, this.value, (Pair) obj);
            case 1:
                return LivestreamChatSession.onTick((LivestreamChatSession) this.receiver, this.value, (Long) obj);
            default:
                return MusicRepository.onPaywall((MusicRepository) this.receiver, this.value, (Paywall) obj);
        }
    }

    public PlayerStreamCallback(long value, int variant, Object receiver) {
        this.variant = variant;
        this.receiver = receiver;
        this.value = value;
    }
}
