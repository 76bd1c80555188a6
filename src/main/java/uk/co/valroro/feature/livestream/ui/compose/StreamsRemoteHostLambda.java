/*
 * Holds the arguments of a screen-cast layout built around a remote host and a list of streams, so
 * Compose can render it later with a Composer and an int. Variant 0 renders the portrait form and
 * any other variant the landscape form. Both receive the modifier, remote host, streams, list
 * state, item content and changed and defaults flags in the same order.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class StreamsRemoteHostLambda implements Function2 {
    // Selects which composable this instance renders.
    public final int variant;
    /**
     * The caller's LazyListState is passed on as the same object rather than a new one, so the
     * list's scroll state stays with the caller.
     */
    public final LazyListState listState;
    public final Function4 content;
    public final Modifier modifier;
    public final Stream.RemoteHost remoteHost;
    public final List streams;
    public final int changed;
    public final int defaults;

    public StreamsRemoteHostLambda(Modifier modifier, Stream.RemoteHost remoteHost, List streams, LazyListState listState, Function4 content, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.remoteHost = remoteHost;
        this.streams = streams;
        this.listState = listState;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p1;
                StreamsLayoutKt.screenCastPortrait(this.modifier, this.remoteHost, this.streams, this.listState, this.content, this.changed, this.defaults, composer, ((Integer) p2).intValue());
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                StreamsLayoutKt.screenCastLandscape(this.modifier, this.remoteHost, this.streams, this.listState, this.content, this.changed, this.defaults, composer2, ((Integer) p2).intValue());
                return kotlin.Unit.INSTANCE;
        }
    }
}
