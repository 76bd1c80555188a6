/*
 * Holds one untyped argument and, on invoke, casts it to the type the chosen target needs, calls
 * that target and returns its result. The constructor does not check that argument and variant
 * match; a mismatch throws ClassCastException only when invoke runs.
 */
package uk.co.valroro.feature.message.ui.chat;

import androidx.activity.OnBackPressedDispatcher;

import com.airbnb.lottie.compose.LottieAnimationState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;

public final class ChatSupplierDispatcher implements Function0 {
    public final int variant;
    /**
     * argument is a ChatViewModel, SnackbarHostStateWrapper, LottieAnimationState, String,
     * Function1, OnBackPressedDispatcher or EmojiPickerState for variants 0 to 6 respectively.
     */
    public final Object argument;    public ChatSupplierDispatcher(Object obj, int i2) {
        this.variant = i2;
        this.argument = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return SideEffects$OnChatLoadError$1$1$1.invokeOn((ChatViewModel) this.argument);
            case 1:
                return SideEffects$ShowSuccessSnackbar$1$1$1.invokeOn((SnackbarHostStateWrapper) this.argument);
            case 2:
                return ChatIndicatorKt.animationProgress((LottieAnimationState) this.argument);
            case 3:
                return ChatModals.newTextStateFrom((String) this.argument);
            case 4:
                return ChatScreenKt.onChatAction((Function1) this.argument);
            case 5:
                return ChatScreenKt.handleBackPress((OnBackPressedDispatcher) this.argument);
            // Values outside 0 to 5 all land here and need an EmojiPickerState.
            default:
                return EmojiPickerKt.hideEmojiPicker((EmojiPickerState) this.argument);
        }
    }
}
