/*
 * Stores the arguments of one of eight composable calls and, when invoked with a Composer and an
 * integer flag value, calls the matching recompose function again with those same arguments. Each
 * constructor sets variant to its own value from 0 to 7 and spreads its typed parameters across
 * five shared Object slots plus modifier, enabled, changed and defaults. invoke reads variant,
 * casts each slot back to the type that constructor stored, and returns whatever the target call
 * returns. All fields are final, so one instance re-invokes the same target with the same captured
 * values every time.
 */
package app.compose.adapters;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.Flow;

import uk.co.valroro.compose.molecule.ButtonColors;
import uk.co.valroro.compose.molecule.ButtonsKt;
import uk.co.valroro.compose.molecule.IconButtonColors;
import uk.co.valroro.compose.molecule.IconButtonKt;
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;
import uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordScreenKt;
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkError;
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkScreenKt;
import uk.co.valroro.feature.folder.ui.compose.VerticalCellKt;
import uk.co.valroro.feature.image.domain.Image;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamTextFieldKt;
import uk.co.valroro.feature.livestream.ui.compose.MessageSubmitState;
import uk.co.valroro.feature.message.ui.chat.ChatModals;

/**
 * Recomposition callback shared by several composables; the constructor used decides
 * {@code variant} and which composable is re-invoked with the captured arguments.
 */
public final class MultiCaseComposable implements Function2 {
    /**
     * Set only by the constructors, one code per overload (0 to 7); it is the sole input that
     * selects the branch in invoke, so a new overload needs a code no other constructor uses.
     */
    public final int variant;
    public final Modifier modifier;
    /**
     * Like onClick, colors, shape and interaction, this slot is typed Object because its meaning
     * changes per variant: content holds a Function3 in variants 0, 1, 2 and 4, an
     * IconButtonColors in 3, a TextFieldValue in 5, a MessageSubmitState in 6 and a ChatModals in
     * 7.
     */
    public final Object content;
    public final boolean enabled;
    public final Object onClick;
    /**
     * colors holds a String in variants 0, 4, 6 and 7, a ButtonColors in 1 and 2, a Function0 in 3
     * and a MagicLinkError in 5, so read it by variant rather than by name; the cast in the
     * matching invoke branch gives it its type.
     */
    public final Object colors;
    public final Object shape;
    public final Object interaction;
    /**
     * changed and defaults are captured at construction and passed to the target right after the
     * last slot, ahead of the composer and the flags that invoke receives at call time.
     */
    public final int changed;
    public final int defaults;

    /**
     * Variant 5; like every constructor here, it takes its parameters in the same order its target
     * call receives them, so each constructor can be matched to its invoke branch position by
     * position.
     */
    public MultiCaseComposable(Modifier modifier, TextFieldValue content, boolean enabled, Function1 onClick, MagicLinkError colors, Function1 shape, Function0 interaction, int changed, int defaults) {
        this.variant = 5;
        this.modifier = modifier;
        this.content = content;
        this.enabled = enabled;
        this.onClick = onClick;
        this.colors = colors;
        this.shape = shape;
        this.interaction = interaction;
        this.changed = changed;
        this.defaults = defaults;
    }

    public MultiCaseComposable(Modifier modifier, String colors, String shape, boolean enabled, SnackbarHostStateWrapper interaction, Function3 content, Function3 onClick, int changed, int defaults) {
        this.variant = 4;
        this.modifier = modifier;
        this.colors = colors;
        this.shape = shape;
        this.enabled = enabled;
        this.interaction = interaction;
        this.content = content;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    public MultiCaseComposable(Modifier modifier, String colors, boolean enabled, MessageSubmitState content, TextFieldColors onClick, FocusRequester shape, Function1 interaction, int changed, int defaults) {
        this.variant = 6;
        this.modifier = modifier;
        this.colors = colors;
        this.enabled = enabled;
        this.content = content;
        this.onClick = onClick;
        this.shape = shape;
        this.interaction = interaction;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 2, told apart from the variant 1 overload only by parameter types and order
     * (Modifier first, PaddingValues where variant 1 takes BorderStroke); overloads must keep
     * distinct signatures or the class does not compile.
     */
    public MultiCaseComposable(Modifier modifier, Function0 onClick, boolean enabled, ButtonColors colors, PaddingValues shape, Shape interaction, Function3 content, int changed, int defaults) {
        this.variant = 2;
        this.modifier = modifier;
        this.onClick = onClick;
        this.enabled = enabled;
        this.colors = colors;
        this.shape = shape;
        this.interaction = interaction;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 0 stores an Image in interaction and a String in shape; these typed parameters are
     * the only check on slot types, since a mismatch would otherwise surface as a
     * ClassCastException in invoke.
     */
    public MultiCaseComposable(Modifier modifier, Function3 content, Function3 onClick, boolean enabled, String colors, Image interaction, String shape, int changed, int defaults) {
        this.variant = 0;
        this.modifier = modifier;
        this.content = content;
        this.onClick = onClick;
        this.enabled = enabled;
        this.colors = colors;
        this.interaction = interaction;
        this.shape = shape;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 3 puts an IconButtonColors in content and a MutableInteractionSource in onClick;
     * invoke casts them back from exactly those slots.
     */
    public MultiCaseComposable(Modifier modifier, boolean enabled, IconButtonColors content, MutableInteractionSource onClick, Function0 colors, Function0 shape, Function2 interaction, int changed, int defaults) {
        this.variant = 3;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = content;
        this.onClick = onClick;
        this.colors = colors;
        this.shape = shape;
        this.interaction = interaction;
        this.changed = changed;
        this.defaults = defaults;
    }

    public MultiCaseComposable(Function0 onClick, Modifier modifier, boolean enabled, ButtonColors colors, BorderStroke shape, MutableInteractionSource interaction, Function3 content, int changed, int defaults) {
        this.variant = 1;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.shape = shape;
        this.interaction = interaction;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 7, the code reached through the default branch; its ChatModals argument becomes the
     * first argument of the static ChatModals.recomposeChatModals call.
     */
    public MultiCaseComposable(ChatModals content, Modifier modifier, Flow onClick, String colors, Function0 shape, boolean enabled, Function2 interaction, int changed, int defaults) {
        this.variant = 7;
        this.content = content;
        this.modifier = modifier;
        this.onClick = onClick;
        this.colors = colors;
        this.shape = shape;
        this.enabled = enabled;
        this.interaction = interaction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerValue;
                int flags = ((Integer) flagsValue).intValue();
                // Example: an instance built with the Function3, Function3, boolean, String,
                // Image, String overload lands here and hands back content, onClick, enabled,
                // colors, interaction and shape in that order.
                return VerticalCellKt.recomposeVerticalCell(this.modifier, (Function3) this.content, (Function3) this.onClick, this.enabled, (String) this.colors, (Image) this.interaction, (String) this.shape, this.changed, this.defaults, composer, flags);
            }
            case 1: {
                Composer composer = (Composer) composerValue;
                int flags = ((Integer) flagsValue).intValue();
                return ButtonsKt.recomposeBorderButton((Function0) this.onClick, this.modifier, this.enabled, (ButtonColors) this.colors, (BorderStroke) this.shape, (MutableInteractionSource) this.interaction, (Function3) this.content, this.changed, this.defaults, composer, flags);
            }
            case 2: {
                Composer composer = (Composer) composerValue;
                int flags = ((Integer) flagsValue).intValue();
                return ButtonsKt.recomposePaddedButton(this.modifier, (Function0) this.onClick, this.enabled, (ButtonColors) this.colors, (PaddingValues) this.shape, (Shape) this.interaction, (Function3) this.content, this.changed, this.defaults, composer, flags);
            }
            case 3: {
                Composer composer = (Composer) composerValue;
                int flags = ((Integer) flagsValue).intValue();
                return IconButtonKt.recomposeIconButton(this.modifier, this.enabled, (IconButtonColors) this.content, (MutableInteractionSource) this.onClick, (Function0) this.colors, (Function0) this.shape, (Function2) this.interaction, this.changed, this.defaults, composer, flags);
            }
            case 4: {
                Composer composer = (Composer) composerValue;
                int flags = ((Integer) flagsValue).intValue();
                return ForgotPasswordScreenKt.recomposeForgotPasswordScreen(this.modifier, (String) this.colors, (String) this.shape, this.enabled, (SnackbarHostStateWrapper) this.interaction, (Function3) this.content, (Function3) this.onClick, this.changed, this.defaults, composer, flags);
            }
            case 5: {
                Composer composer = (Composer) composerValue;
                int flags = ((Integer) flagsValue).intValue();
                return MagicLinkScreenKt.recomposeMagicLinkScreen(this.modifier, (TextFieldValue) this.content, this.enabled, (Function1) this.onClick, (MagicLinkError) this.colors, (Function1) this.shape, (Function0) this.interaction, this.changed, this.defaults, composer, flags);
            }
            case 6: {
                Composer composer = (Composer) composerValue;
                int flags = ((Integer) flagsValue).intValue();
                return LivestreamTextFieldKt.recomposeLivestreamTextField(this.modifier, (String) this.colors, this.enabled, (MessageSubmitState) this.content, (TextFieldColors) this.onClick, (FocusRequester) this.shape, (Function1) this.interaction, this.changed, this.defaults, composer, flags);
            }
            // Only the ChatModals constructor sets variant 7, and since variant is final and every
            // constructor assigns a value from 0 to 7, no other value reaches this branch.
            default: {
                Composer composer = (Composer) composerValue;
                int flags = ((Integer) flagsValue).intValue();
                return ChatModals.recomposeChatModals((ChatModals) this.content, this.modifier, (Flow) this.onClick, (String) this.colors, (Function0) this.shape, this.enabled, (Function2) this.interaction, this.changed, this.defaults, composer, flags);
            }
        }
    }
}
