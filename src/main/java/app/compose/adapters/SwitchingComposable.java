/*
 * Holds the arguments for one of two composables and re-invokes it when called with a Composer and
 * an integer flag value. The two constructors set variant to 0 or 1 and store into the same slots;
 * invoke casts each slot back and passes the values in constructor order, followed by changed,
 * defaults, the composer and the flags.
 */
package app.compose.adapters;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.feature.folder.ui.compose.HorizontalCellKt;
import uk.co.valroro.feature.image.domain.Image;
import uk.co.valroro.feature.message.ui.chat.ChatMember;
import uk.co.valroro.feature.message.ui.chat.ComponentsKt;
import uk.co.valroro.feature.message.ui.chat.EmojiPickerState;

/**
 * Recomposition callback that re-invokes one of two composables with the captured arguments,
 * chosen by {@code variant}.
 */
public final class SwitchingComposable implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final Object body;
    public final Object input;
    /**
     * Typed as the base Function so that it can hold the Function3 of variant 0 and the Function1
     * of variant 1 in a single slot.
     */
    public final Function renderer;
    public final Object state;
    public final String text;
    public final boolean enabled;
    /**
     * A String in variant 0 and a Function0 in variant 1; text, by contrast, is a String in both
     * variants.
     */
    public final Object callback;
    public final int changed;
    public final int defaults;

    public SwitchingComposable(Modifier modifier, Function2 body, Function3 input, Function3 renderer, Image state, String text, boolean enabled, String callback, int changed, int defaults) {
        this.variant = 0;
        this.modifier = modifier;
        this.body = body;
        this.input = input;
        this.renderer = renderer;
        this.state = state;
        this.text = text;
        this.enabled = enabled;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Takes enabled before text, the reverse of the variant 0 constructor, matching the order of
     * the recomposeChatInput call in invoke.
     */
    public SwitchingComposable(Modifier modifier, ChatMember body, TextFieldValue input, Function1 renderer, EmojiPickerState state, boolean enabled, String text, Function0 callback, int changed, int defaults) {
        this.variant = 1;
        this.modifier = modifier;
        this.body = body;
        this.input = input;
        this.renderer = renderer;
        this.state = state;
        this.enabled = enabled;
        this.text = text;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerValue;
                int flags = ((Integer) flagsValue).intValue();
                return HorizontalCellKt.recomposeHorizontalCell(this.modifier, (Function2) this.body, (Function3) this.input, (Function3) this.renderer, (Image) this.state, this.text, this.enabled, (String) this.callback, this.changed, this.defaults, composer, flags);
            }
            // Handles variant 1, the only other value the constructors can set.
            default: {
                Composer composer = (Composer) composerValue;
                int flags = ((Integer) flagsValue).intValue();
                return ComponentsKt.recomposeChatInput(this.modifier, (ChatMember) this.body, (TextFieldValue) this.input, (Function1) this.renderer, (EmojiPickerState) this.state, this.enabled, this.text, (Function0) this.callback, this.changed, this.defaults, composer, flags);
            }
        }
    }
}
