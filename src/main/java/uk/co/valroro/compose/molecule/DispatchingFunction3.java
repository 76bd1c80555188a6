/*
 * Captures the fifteen arguments of one of two composables so they can be replayed as a
 * three-argument composable lambda. Two constructors fill the same generic and boolean fields with
 * different meanings, and caseIndex tells invoke which casts to apply. In both branches invoke
 * passes the captured values in a fixed order, then the first lambda argument as the final content
 * parameter. The Composer and changed mask, taken from the second and third arguments, follow
 * last.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.feature.account.domain.onboarding.OnboardingSnippets;
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkError;
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkScreenKt;

/**
 * Three-argument composable lambda that re-invokes either the text field
 * decoration or the magic link code screen with its captured arguments.
 */
public final class DispatchingFunction3 implements Function3 {
    /**
     * Set to 0 for the text field decoration and 1 for the magic link code screen. invoke treats
     * any nonzero value as the code screen.
     */
    public final int caseIndex;
    /**
     * Field names do not describe contents because both cases share the fields. For example,
     * seventhArg holds FieldColors in case 0 but a Function0 in case 1, so each invoke branch must
     * cast it differently.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final TextFieldValue value;
    /**
     * In case 1 the three boolean fields carry other values: enabled holds showError, isError
     * holds sideEffect, and flag holds isInvokingState.
     */
    public final boolean enabled;
    public final Function thirdArg;
    public final Object fourthArg;
    public final Function fifthArg;
    public final Function sixthArg;
    public final boolean isError;
    public final Object seventhArg;
    public final Object eighthArg;
    public final Object interactionSource;
    public final boolean flag;
    public final Object shape;
    public final Object style;

    /**
     * Fields are filled to match the positions decoratedTextField reads in invoke. FieldColors
     * goes to seventhArg, the VisualTransformation to eighthArg, and the four trailing Function2
     * slots to thirdArg through sixthArg.
     */
    public DispatchingFunction3(Function2 secondaryLabel, TextFieldValue textFieldValue, Function2 label, FieldColors placeholder, boolean enabled, boolean isError, VisualTransformation visualTransformation, MutableInteractionSource interactionSource, boolean flag, Function2 trailingIcon, Function2 suffix, Function2 singleLine, Function2 maxLines, Shape shape, TextStyle style) {
        this.caseIndex = 0;
        this.firstArg = secondaryLabel;
        this.value = textFieldValue;
        this.secondArg = label;
        this.seventhArg = placeholder;
        this.enabled = enabled;
        this.isError = isError;
        this.eighthArg = visualTransformation;
        this.interactionSource = interactionSource;
        this.flag = flag;
        this.thirdArg = trailingIcon;
        this.fourthArg = suffix;
        this.fifthArg = singleLine;
        this.sixthArg = maxLines;
        this.shape = shape;
        this.style = style;
    }

    /**
     * Fills the same fields for the code screen: the string goes in firstArg, the snippets in
     * secondArg, and the SnackbarHostStateWrapper in interactionSource. The last two Function0
     * values are held in shape and style.
     */
    public DispatchingFunction3(String focusManager, OnboardingSnippets onboardingSnippets, TextFieldValue screenState, boolean showError, Function1 onEmailChange, MagicLinkError capturedAction, Function1 onSubmit, Function0 onCancel, boolean sideEffect, Function0 onResendCode, Function1 onOtpPaste, SnackbarHostStateWrapper onPageOpen, boolean isInvokingState, Function0 modifier, Function0 composable) {
        this.caseIndex = 1;
        this.firstArg = focusManager;
        this.secondArg = onboardingSnippets;
        this.value = screenState;
        this.enabled = showError;
        this.thirdArg = onEmailChange;
        this.fourthArg = capturedAction;
        this.fifthArg = onSubmit;
        this.sixthArg = onCancel;
        this.isError = sideEffect;
        this.seventhArg = onResendCode;
        this.eighthArg = onOtpPaste;
        this.interactionSource = onPageOpen;
        this.flag = isInvokingState;
        this.shape = modifier;
        this.style = composable;
    }

    @Override
    public final Object invoke(Object argument1, Object argument2, Object argument3) {
        switch (caseIndex) {
            case 0: {
                // In this branch the lambda's first argument is the inner content Function2, so
                // the Composer and the mask come from the second and third arguments.
                Composer composer = (Composer) argument2;
                int changedBits = (Integer) argument3;
                return TextFieldKt.decoratedTextField(
                        (Function2) this.firstArg,
                        this.value,
                        (Function2) this.secondArg,
                        (FieldColors) this.seventhArg,
                        this.enabled,
                        this.isError,
                        (VisualTransformation) this.eighthArg,
                        (MutableInteractionSource) this.interactionSource,
                        this.flag,
                        (Function2) this.thirdArg,
                        (Function2) this.fourthArg,
                        (Function2) this.fifthArg,
                        (Function2) this.sixthArg,
                        (Shape) this.shape,
                        (TextStyle) this.style,
                        (Function2) argument1,
                        composer,
                        changedBits);
            }
            default: {
                Composer composer = (Composer) argument2;
                int changedBits = (Integer) argument3;
                // argument1 is cast to ColumnScope here, so this branch only works when invoked as
                // content inside a ColumnScope receiver. Any other receiver throws
                // ClassCastException.
                return MagicLinkScreenKt.showCodeScreen(
                        (String) this.firstArg,
                        (OnboardingSnippets) this.secondArg,
                        this.value,
                        this.enabled,
                        (Function1) this.thirdArg,
                        (MagicLinkError) this.fourthArg,
                        (Function1) this.fifthArg,
                        (Function0) this.sixthArg,
                        this.isError,
                        (Function0) this.seventhArg,
                        (Function1) this.eighthArg,
                        (SnackbarHostStateWrapper) this.interactionSource,
                        this.flag,
                        (Function0) this.shape,
                        (Function0) this.style,
                        (ColumnScope) argument1,
                        composer,
                        changedBits);
            }
        }
    }
}
