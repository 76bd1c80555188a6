/*
 * Captures one MutableState and one Function0. When invoked with no arguments, it passes both to
 * one of four static targets picked by kind and returns that target's result. Both fields are
 * already typed, so no casts happen at invoke time.
 */
package uk.co.valroro.feature.message.ui.createchat;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.message.ui.messages.MessagesScreenKt;
import uk.co.valroro.feature.post.ui.feed.FeedCardMenuKt;

/** Shared callback that passes a state and an action to the target selected by {@code kind}. */
public final class CreateChatStateAction implements Function0<Object> {
    public final int kind;
    public final MutableState state;
    public final Function0 action;

    /**
     * Takes the action before the state, while every target receives the state first.
     */
    public CreateChatStateAction(Function0 function0, MutableState mutableState, int i) {
        this.kind = i;
        this.action = function0;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CreateChatScreenModalKt.handleModeAction(this.state, this.action);
            case 1:
                return MessagesScreenKt.dismissModalAndInvoke(this.state, this.action);
            case 2:
                return MessagesScreenKt.closeThenInvoke(this.state, this.action);
            default:
                return FeedCardMenuKt.hideAndInvoke(this.state, this.action);
        }
    }
}
