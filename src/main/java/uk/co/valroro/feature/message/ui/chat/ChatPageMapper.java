/*
 * Packs five one-argument functions, each pairing the captured source with the incoming argument.
 * Kind 0 maps a Page through ChatMessageSource.mapPage and returns that mapped value. Kinds 1 to 3
 * and the default run their call and return kotlin.Unit.INSTANCE.
 */
package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.pagination.domain.Page;

public final class ChatPageMapper implements Function1 {
    /**
     * Cast separately per kind inside invoke: a ChatMessageSource for kind 0, a
     * PlainMessage.RemoteOther for 1, a ChatViewModel.Loaded for 2, a Function1 for 3 and a State
     * otherwise. It must therefore match the kind chosen at construction.
     */
    public final Object source;
    // Selects the lambda body to run.
    public final int kind;

    public ChatPageMapper(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                return ChatMessageSource.mapPage((ChatMessageSource) source, (Page) arg);
            case 1:
                ChatScreenKt.reportOtherMessage((PlainMessage.RemoteOther) source, (String) arg);
                return kotlin.Unit.INSTANCE;
            case 2:
                ChatScreenKt.renameLoadedChat((ChatViewModel.Loaded) source, (String) arg);
                return kotlin.Unit.INSTANCE;
            case 3:
                ComponentsKt.notifyInputChange((Function1) source, (TextFieldValue) arg);
                return kotlin.Unit.INSTANCE;
            default:
                MessageDraggableModifierKt.applyDragOffset((State) source, (GraphicsLayerScope) arg);
                return kotlin.Unit.INSTANCE;
        }
    }

}
