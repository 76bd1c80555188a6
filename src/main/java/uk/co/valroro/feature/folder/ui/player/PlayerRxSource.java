/*
 * Bridges a media3 Player to RxJava: when an observable created from this source is subscribed,
 * subscribe passes the player and that subscriber's emitter to one of four PlayerRxKt helpers. The
 * variant is fixed at construction, so one instance always routes to the same helper.
 */
package uk.co.valroro.feature.folder.ui.player;

import androidx.media3.common.Player;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

// Shared subscriber for several player observables; the variant picks which one.
public final class PlayerRxSource implements ObservableOnSubscribe {
    public final int variant;
    public final Player player;

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        // Variants 0 to 2 pick events, state and position; the routing does no listening or
        // emitting itself.
        switch (this.variant) {
            case 0:
                PlayerRxKt.subscribeToPlayerEvents(this.player, observableEmitter);
                return;
            case 1:
                PlayerRxKt.subscribeToPlayerState(this.player, observableEmitter);
                return;
            case 2:
                PlayerRxKt.subscribeToPlayerPosition(this.player, observableEmitter);
                return;
            // Any other variant, negative ones included, falls through to the error subscription
            // instead of throwing.
            default:
                PlayerRxKt.subscribeToPlayerErrors(this.player, observableEmitter);
                return;
        }
    }

    public PlayerRxSource(Player player, int variant) {
        this.variant = variant;
        this.player = player;
    }
}
