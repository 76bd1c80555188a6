package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Three-argument function bound to one target. The target's required type varies by kind, from a
 * MutableState to a Loaded view-model state.
 */
public final class ChatLambdaDispatcher implements Function3 {
    public final Object target;
    // Selects the lambda body to run.
    public final int kind;

    public ChatLambdaDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        switch (kind) {
            case 0:
                return ChatIndicatorKt.animatedContent((MutableState) target, (AnimatedVisibilityScope) arg1, (Composer) arg2, (Integer) arg3);
            case 1:
                return ChatScreenKt.rowActions((Function1) target, (RowScope) arg1, (Composer) arg2, (Integer) arg3);
            case 2:
                // Kinds 2 and 3 expect a ServiceMessage as the first call argument rather than a
                // Compose scope.
                return ChatScreenKt.groupServiceMessage((GroupChat) target, (ServiceMessage) arg1, (Composer) arg2, (Integer) arg3);
            case 3:
                return ChatScreenKt.oneOnOneServiceMessage((OneOnOneChat) target, (ServiceMessage) arg1, (Composer) arg2, (Integer) arg3);
            case 4:
                return ChatScreenKt.stateFlowItem((StateFlow) target, (LazyItemScope) arg1, (Composer) arg2, (Integer) arg3);
            case 5:
                return ChatScreenKt.loadedItem((ChatViewModel.Loaded) target, (LazyItemScope) arg1, (Composer) arg2, (Integer) arg3);
            case 6:
                return ChatScreenKt.contentItem((Function2) target, (LazyItemScope) arg1, (Composer) arg2, (Integer) arg3);
            case 7:
                return ChatScreenKt.remoteMessageContent((PlainMessage.RemoteOther) target, (ColumnScope) arg1, (Composer) arg2, (Integer) arg3);
            default:
                // Argument order differs here, with the scope placed before the captured member.
                // Kinds outside 0 to 7 end up here.
                return ComponentsKt.memberAvatar((BoxWithConstraintsScope) arg1, (ChatMember) target, (Composer) arg2, (Integer) arg3);
        }
    }

}
