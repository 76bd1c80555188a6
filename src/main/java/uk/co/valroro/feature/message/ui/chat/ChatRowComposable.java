/*
 * Supplies six row or field content functions that share one captured label string. invoke casts
 * the first argument to RowScope or FieldBox, as the kind requires. It then forwards label, that
 * scope, the Composer and the Integer, and returns the callee's result.
 */
package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.molecule.FieldBox;

public final class ChatRowComposable implements Function3 {
    public final String label;
    // Selects the lambda body to run.
    public final int kind;

    public ChatRowComposable(String label, int kind) {
        this.kind = kind;
        this.label = label;
    }
    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        // Kinds 0, 1 and 5 take a RowScope, and kinds 2 to 4 take a FieldBox, so handing the wrong
        // scope type fails the cast. Any kind outside 0 to 4 runs actionRow.
        switch (kind) {
            case 0:
                return ChatModals.labelRow(label, (RowScope) arg1, (Composer) arg2, (Integer) arg3);
            case 1:
                return ChatModals.titleRow(label, (RowScope) arg1, (Composer) arg2, (Integer) arg3);
            case 2:
                return ChatModals.hintField(label, (FieldBox) arg1, (Composer) arg2, (Integer) arg3);
            case 3:
                return ChatModals.placeholderField(label, (FieldBox) arg1, (Composer) arg2, (Integer) arg3);
            case 4:
                return ChatModals.labelField(label, (FieldBox) arg1, (Composer) arg2, (Integer) arg3);
            default:
                return ChatModals.actionRow(label, (RowScope) arg1, (Composer) arg2, (Integer) arg3);
        }
    }

}
