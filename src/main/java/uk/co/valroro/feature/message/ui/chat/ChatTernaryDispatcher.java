/*
 * Bundles five three-argument functions, each capturing two values in first and second and
 * forwarding them with a scope, a Composer and an Integer. Kind 0 returns avatarGroupItem's
 * result, and the rest return kotlin.Unit.INSTANCE after their call. Kind 0 expects first to be an
 * AvatarGroupFunction, the class that forwards to avatarContent.
 */
package uk.co.valroro.feature.message.ui.chat;

import android.content.Context;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.runtime.ImmutableList;

public final class ChatTernaryDispatcher implements Function3 {
    // Selects the lambda body to run.
    public final int kind;
    public final Object first;
    public final Object second;

    public ChatTernaryDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        switch (kind) {
            case 0:
                // The captured AvatarGroupFunction and ChatMember are passed ahead of the scope,
                // so avatarGroupItem receives both the member and the function that renders it.
                return AvatarGroupKt.avatarGroupItem((AvatarGroupFunction) first, (ChatMember) second, (BoxWithConstraintsScope) arg1, (Composer) arg2, (Integer) arg3);
            case 1:
                ChatModals.optionColumn((Function0) first, (String) second, (ColumnScope) arg1, (Composer) arg2, (Integer) arg3);
                return kotlin.Unit.INSTANCE;
            case 2:
                ChatScreenKt.optionsColumn((ImmutableList) first, (Function1) second, (ColumnScope) arg1, (Composer) arg2, (Integer) arg3);
                return kotlin.Unit.INSTANCE;
            case 3:
                ChatScreenKt.remoteMessageColumn((PlainMessage.RemoteOther) first, (AnnotatedString) second, (ColumnScope) arg1, (Composer) arg2, (Integer) arg3);
                return kotlin.Unit.INSTANCE;
            default:
                // Reached by kind 4 and any other unlisted value. Here the LazyItemScope argument
                // goes first, ahead of the captured ChatMessage and Context.
                ChatScreenKt.MessageTextItem((LazyItemScope) arg1, (ChatMessage) first, (Context) second, (Composer) arg2, (Integer) arg3);
                return kotlin.Unit.INSTANCE;
        }
    }

}
