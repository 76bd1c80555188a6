/*
 * Adapts a four-argument call into AvatarGroupKt.avatarContent. It casts the arguments in order to
 * BoxWithConstraintsScope, ChatMember, Composer and Integer, and returns that function's result.
 */
package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function4;

public final class AvatarGroupFunction implements Function4 {
    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        return AvatarGroupKt.avatarContent((BoxWithConstraintsScope) arg1, (ChatMember) arg2, (Composer) arg3, (Integer) arg4);
    }

}
