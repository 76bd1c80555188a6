/*
 * Binds an int to a selector, and on invoke hands the int and the argument to a static helper for
 * participants, streams, mention tokens or circular reveal. Selectors 0 to 2 cast the argument to
 * Participant, Stream or AutoCompletionToken, while any other selector unboxes it as an Integer.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.domain.Participant;
import uk.co.valroro.feature.livestream.ui.compose.Stream;
import uk.co.valroro.feature.mention.ui.AutoCompletionToken;
import uk.co.valroro.feature.mention.ui.MultiAutoCompleteTextViewExtKt;
import uk.co.valroro.feature.post.ui.addpost.CircularReveal;

public final class IntSwitchFunction implements Function1 {
    public final int kind;
    public final int value;

    public IntSwitchFunction(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ParticipantsRepository.hasParticipantId(this.value, (Participant) obj);
            case 1:
                return StreamsRepository.hasStreamId(this.value, (Stream) obj);
            case 2:
                return MultiAutoCompleteTextViewExtKt.isTokenAt(this.value, (AutoCompletionToken) obj);
            default:
                // Every selector other than 0, 1 and 2 lands here, so the argument must be an
                // Integer; a null argument throws NullPointerException when it is unboxed.
                return CircularReveal.RevealViewModel.updateReveal(this.value, ((Integer) obj).intValue());
        }
    }
}
