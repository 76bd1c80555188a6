/*
 * Groups nine three-argument functions behind one Function3. Each receives the single captured
 * target plus a scope or message, a Composer and an Integer. The kind picks which static function
 * runs. Kinds 0 to 7 return kotlin.Unit.INSTANCE after the call, while any other kind returns
 * avatarImageUrl's result directly.
 */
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

public final class ChatLambdaDispatcher implements Function3 {
    /**
     * Holds the one captured value. Its expected type depends on kind, ranging from a MutableState
     * for kind 0 to a ChatMember for the default branch. It is cast only when invoke runs, so a
     * mismatch with the kind surfaces at that point rather than at construction.
     */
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
                ChatIndicatorKt.animatedContent((MutableState) target, (AnimatedVisibilityScope) arg1, (Composer) arg2, (Integer) arg3);
                return kotlin.Unit.INSTANCE;
            case 1:
                // Here and in kinds 5 and 6 the scope argument comes before target in the call. In
                // kinds 0, 2, 3 and 4, target leads instead.
                ChatScreenKt.HeaderCloseButton((RowScope) arg1, (Function1) target, (Composer) arg2, (Integer) arg3);
                return kotlin.Unit.INSTANCE;
            case 2:
                ChatScreenKt.RenderGroupServiceMessage((GroupChat) target, (ServiceMessage) arg1, (Composer) arg2, (Integer) arg3);
                return kotlin.Unit.INSTANCE;
            case 3:
                ChatScreenKt.RenderOneOneServiceMessage((OneOnOneChat) target, (ServiceMessage) arg1, (Composer) arg2, (Integer) arg3);
                return kotlin.Unit.INSTANCE;
            case 4:
                ChatScreenKt.typingIndicatorItem((StateFlow) target, (LazyItemScope) arg1, (Composer) arg2, (Integer) arg3);
                return kotlin.Unit.INSTANCE;
            case 5:
                ChatScreenKt.LoadedListItem((LazyItemScope) arg1, (ChatViewModel.Loaded) target, (Composer) arg2, (Integer) arg3);
                return kotlin.Unit.INSTANCE;
            case 6:
                ChatScreenKt.ContentListItem((LazyItemScope) arg1, (Function2) target, (Composer) arg2, (Integer) arg3);
                return kotlin.Unit.INSTANCE;
            case 7:
                ChatScreenKt.OtherMessageContent((ColumnScope) arg1, (PlainMessage.RemoteOther) target, (Composer) arg2, (Integer) arg3);
                return kotlin.Unit.INSTANCE;
            default:
                // Reached by kind 8 and by any value outside 0 to 7, for example 42 or -1. This is
                // the only branch whose callee result is returned.
                return ComponentsKt.avatarImageUrl((ChatMember) target, (BoxWithConstraintsScope) arg1, (Composer) arg2, (Integer) arg3);
        }
    }

}
