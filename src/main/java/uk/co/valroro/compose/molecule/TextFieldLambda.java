/*
 * Captures the settings for a decorated text field row: interaction source, colours, enabled and
 * error flags, text style and two content lambdas. It forwards them unchanged to
 * TextFieldKt.decoratedTextRowWrapper each time Compose invokes it with a Composer and change
 * flags.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {

    public final MutableInteractionSource interactionSource;

    public final FieldColors colors;

    public final boolean enabled;

    public final boolean isError;

    public final Function2 content;

    public final TextStyle textStyle;

    public final Function2 trailingContent;

    /**
     * The main content is accepted only as a ComposableLambdaImpl but stored as a plain Function2,
     * while trailingContent may be any Function2.
     */
    public TextFieldLambda(MutableInteractionSource mutableInteractionSource, FieldColors fieldColors, boolean enabled, boolean isError, ComposableLambdaImpl composableLambdaImpl, TextStyle textStyle, Function2 trailingContent) {
        this.interactionSource = mutableInteractionSource;
        this.colors = fieldColors;
        this.enabled = enabled;
        this.isError = isError;
        this.content = composableLambdaImpl;
        this.textStyle = textStyle;
        this.trailingContent = trailingContent;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changed) {
        // Returns whatever decoratedTextRowWrapper returns instead of Unit.
        return TextFieldKt.decoratedTextRowWrapper(this.interactionSource, this.colors, this.enabled, this.isError, this.content, this.textStyle, this.trailingContent, (Composer) composerArg, ((Integer) changed).intValue());
    }
}
