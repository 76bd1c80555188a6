/*
 * Pairs a PubNub channel name and a payload of any type with a selector. On invoke it forwards
 * both, plus the argument, to a PubNubInterop.Session handler and returns Unit, so it fits a
 * Kotlin callback that yields no result.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.pubnub.PubNubClient;

public final class ChannelSwitchFunction implements Function1 {
    public final int kind;
    public final PubNubClient.ChannelName channelName;
    public final Object payload;

    public ChannelSwitchFunction(PubNubClient.ChannelName channelName, Object payload, int kind) {
        this.kind = kind;
        this.channelName = channelName;
        this.payload = payload;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selector 0 casts the argument to Disposable for the subscribed handler; every other
        // selector casts it to Throwable, so passing the other type throws ClassCastException.
        switch (this.kind) {
            case 0:
                PubNubInterop.Session.handleChannelSubscribed(this.channelName, this.payload, (Disposable) obj);
                return kotlin.Unit.INSTANCE;
            default:
                PubNubInterop.Session.handleChannelError(this.channelName, this.payload, (Throwable) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
