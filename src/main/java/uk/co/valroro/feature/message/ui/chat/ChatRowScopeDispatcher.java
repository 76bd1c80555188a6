/*
 * Holds seven stateless three-argument functions in one class, chosen by kind alone. Nothing is
 * captured, so every input comes from the invoke arguments. Kind 0 treats its arguments as a
 * ChatMember, a String and a Boolean. The other kinds treat theirs as a scope or ToolbarIcons, a
 * Composer and an Integer.
 */
package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.organism.ToolbarIcons;

public final class ChatRowScopeDispatcher implements Function3 {
    // Selects the lambda body to run.
    public final int kind;

    public ChatRowScopeDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        switch (kind) {
            case 0:
                // Unlike the other kinds, this one receives no Composer. The Boolean cast itself
                // accepts a null third argument.
                return ChatViewModel.Loaded.memberWithFlagLambda((ChatMember) arg1, (String) arg2, (Boolean)  arg3);
            case 1:
                return ComposableSingletons$ChatModalsKt.modalRowContent((RowScope) arg1, (Composer) arg2, (Integer) arg3);
            case 2:
                return ComposableSingletons$ChatScreenKt.lazyItemContent((LazyItemScope) arg1, (Composer) arg2, (Integer) arg3);
            case 3:
                return ComposableSingletons$ChatScreenKt.rowActionContent((RowScope) arg1, (Composer) arg2, (Integer) arg3);
            case 4:
                return ComposableSingletons$ChatScreenKt.toolbarIconsContent((ToolbarIcons) arg1, (Composer) arg2, (Integer) arg3);
            case 5:
                return ComposableSingletons$ChatScreenKt.rowContent((RowScope) arg1, (Composer) arg2, (Integer) arg3);
            // Any kind outside 0 to 5, including negative values, runs componentsRowContent.
            default:
                return ComposableSingletons$ComponentsKt.componentsRowContent((RowScope) arg1, (Composer) arg2, (Integer) arg3);
        }
    }

}
