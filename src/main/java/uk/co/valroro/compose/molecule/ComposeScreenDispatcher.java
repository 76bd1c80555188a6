/*
 * Runs one of several screen-level composable calls chosen by kind, each taking a Modifier plus
 * six stored arguments. Three constructors fill the same slots, first to sixth. Two of them fix
 * kind to 1 or 0 and place each parameter in the slot that branch reads. The general one takes
 * kind as a parameter and is the only way to reach kinds 2, 3 and the default. When invoked with a
 * Composer and a boxed int, the switch casts the slots back to the types that kind expects. It
 * then forwards them, with both flag words and the unboxed int, to the chosen function.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.feature.account.ui.changepassword.ChangePasswordScreenKt;
import uk.co.valroro.feature.account.ui.changepassword.ChangePasswordViewModel;
import uk.co.valroro.feature.account.ui.login.LoginViewModel;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenState;
import uk.co.valroro.feature.livestream.ui.compose.PermissionsWallKt;
import uk.co.valroro.feature.message.ui.chat.ChatMessage;
import uk.co.valroro.feature.message.ui.chat.ChatScreenKt;
import uk.co.valroro.feature.message.ui.chat.ChatViewModel;

public final class ComposeScreenDispatcher implements Function2 {
    /**
     * Branch selector: 0 field box, 1 bottom sheet, 2 change-password screen, 3 permissions wall,
     * and any other value the chat message item.
     */
    public final int kind;
    public final Modifier modifier;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Typed as Function rather than Object, because every branch stores a lambda type here:
     * Function2, Function3, Function0 or Function1.
     */
    public final Function sixth;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Puts function into the fifth slot and function1 into the sixth, so callers must pass
     * arguments in the order the target branch reads first to sixth.
     */
    public ComposeScreenDispatcher(Modifier modifier, Object first, Object second, Object third, Object fourth, Function function, Function function1, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = function;
        this.sixth = function1;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes kind to 1 and puts sheetState into the third slot and function2 into the fourth, which
     * differs from the parameter order; branch 1 reads the same swapped slots, so the two must
     * change together.
     */
    public ComposeScreenDispatcher(Modifier modifier, Function0 function0, Shape shape, Function2 function2, SheetState sheetState, ModalBottomSheetProperties modalBottomSheetProperties, Function3 function3, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.first = function0;
        this.second = shape;
        this.fourth = function2;
        this.third = sheetState;
        this.fifth = modalBottomSheetProperties;
        this.sixth = function3;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes kind to 0, with the FieldBox in the first slot and the Modifier in its own field; its
     * three Function2 parameters fill slots four to six.
     */
    public ComposeScreenDispatcher(FieldBox fieldBox, Modifier modifier, FocusRequester focusRequester, MutableInteractionSource mutableInteractionSource, Function2 function2, Function2 function22, Function2 function23, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.first = fieldBox;
        this.modifier = modifier;
        this.second = focusRequester;
        this.third = mutableInteractionSource;
        this.fourth = function2;
        this.fifth = function22;
        this.sixth = function23;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                FieldBox fieldBox = (FieldBox) this.first;
                FocusRequester focusRequester = (FocusRequester) this.second;
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) this.third;
                Function2 function2 = (Function2) this.fourth;
                Function2 function22 = (Function2) this.fifth;
                Function2 function23 = (Function2) this.sixth;
                Composer composer = (Composer) obj;
                FieldBox.fieldContent(fieldBox, this.modifier, focusRequester, mutableInteractionSource, function2, function22, function23, this.changedFlags, this.defaultFlags, composer, ((Integer) obj2).intValue());
                // Kinds 0 and 1 discard any callee result and return Unit.
                return kotlin.Unit.INSTANCE;
            case 1:
                Function0 onDismissRequest = (Function0) this.first;
                Shape sheetShape = (Shape) this.second;
                Function2 function24 = (Function2) this.fourth;
                SheetState sheetState = (SheetState) this.third;
                ModalBottomSheetProperties modalBottomSheetProperties = (ModalBottomSheetProperties) this.fifth;
                Function3 function3 = (Function3) this.sixth;
                Composer composer2 = (Composer) obj;
                ModalBottomSheetKt.modalBottomSheet(this.modifier, onDismissRequest, sheetShape, function24, sheetState, modalBottomSheetProperties, function3, this.changedFlags, this.defaultFlags, composer2, ((Integer) obj2).intValue());
                return kotlin.Unit.INSTANCE;
            case 2:
                ChangePasswordViewModel viewModel = (ChangePasswordViewModel) this.first;
                LoginViewModel loginViewModel = (LoginViewModel) this.second;
                // For this kind the third slot holds a String email, so it must be built with the
                // general constructor.
                String email = (String) this.third;
                Function0 onBackButtonPressed = (Function0) this.fourth;
                Function0 onShowLoadingSpinner = (Function0) this.fifth;
                Function0 onPasswordChangeRequired = (Function0) this.sixth;
                Composer composer3 = (Composer) obj;
                // Kinds 2, 3 and the default return the callee's result directly.
                return ChangePasswordScreenKt.changePasswordScreen(this.modifier, viewModel, loginViewModel, email, onBackButtonPressed, onShowLoadingSpinner, onPasswordChangeRequired, this.changedFlags, this.defaultFlags, composer3, ((Integer) obj2).intValue());
            case 3:
                LivestreamScreenState.Permission permission = (LivestreamScreenState.Permission) this.first;
                LivestreamScreenState.Permission permission2 = (LivestreamScreenState.Permission) this.second;
                Function0 onDismiss = (Function0) this.third;
                Function0 onGoToSettings = (Function0) this.fourth;
                Function1 onPermissionResult = (Function1) this.fifth;
                Function1 onPermissionDismissed = (Function1) this.sixth;
                Composer composer4 = (Composer) obj;
                return PermissionsWallKt.permissionsWall(this.modifier, permission, permission2, onDismiss, onGoToSettings, onPermissionResult, onPermissionDismissed, this.changedFlags, this.defaultFlags, composer4, ((Integer) obj2).intValue());
            // Reached by kind 4 and by any kind not listed above; if the slots do not hold these
            // types, a ClassCastException is thrown.
            default:
                ChatViewModel.Loaded state = (ChatViewModel.Loaded) this.first;
                ChatMessage chatMessage = (ChatMessage) this.second;
                ChatMessage chatMessage2 = (ChatMessage) this.third;
                SnackbarHostStateWrapper snackbarHostState = (SnackbarHostStateWrapper) this.fourth;
                Function1 updateText = (Function1) this.fifth;
                Function3 removeFileFun = (Function3) this.sixth;
                Composer composer5 = (Composer) obj;
                return ChatScreenKt.MessageItemContent(this.modifier, state, chatMessage, chatMessage2, snackbarHostState, updateText, removeFileFun, this.changedFlags, this.defaultFlags, composer5, ((Integer) obj2).intValue());
        }
    }
}
