/*
 * Combines three composable lambdas, each capturing eight values, into one Function2: a password
 * field, the startup screen content and the livestream screen content. Each constructor fixes its
 * selector and spreads its arguments across model, callback and the six argN slots. invoke casts
 * those slots back in the order its target function expects and adds the Composer and the int
 * last. Slot meaning varies by selector, so arg1 is a FieldBox for 0, a CoroutineScope for 1 and a
 * MutableState for 2.
 */
package uk.co.valroro.feature.account.ui.common;

import androidx.activity.ComponentActivity;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.navigation.NavHostController;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import uk.co.valroro.compose.molecule.FieldBox;
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;
import uk.co.valroro.feature.account.ui.startup.PageNavigation;
import uk.co.valroro.feature.account.ui.startup.StartupScreenKt;
import uk.co.valroro.feature.account.ui.startup.StartupViewModel;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenSideEffects;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenState;

// Shared composable Function2; each constructor sets the selector and the captured arguments.
public final class ScreenContentFunction2 implements Function2 {
    public final int selector;
    /**
     * A String for selector 0, a StartupViewModel for 1 and a LivestreamScreenState for 2.
     */
    public final Object model;
    /**
     * Held as the Function supertype because selectors 0 and 1 store a Function1 and selector 2
     * stores a Function2.
     */
    public final Function callback;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;

    public ScreenContentFunction2(String text, Function1 firstCallback, FieldBox fieldBox, TextFieldValue textFieldValue, Function1 secondCallback, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, MutableState mutableState) {
        this.selector = 0;
        this.model = text;
        this.callback = firstCallback;
        this.arg1 = fieldBox;
        this.arg2 = textFieldValue;
        this.arg3 = secondCallback;
        this.arg4 = keyboardOptions;
        this.arg5 = keyboardActions;
        this.arg6 = mutableState;
    }

    /**
     * The activity goes to arg3 and the scope to arg1, yet case 1 passes the activity before the
     * scope, so storage order and call order differ here.
     */
    public ScreenContentFunction2(StartupViewModel startupViewModel, ComponentActivity componentActivity, CoroutineScope coroutineScope, SnackbarHostStateWrapper snackbarHostStateWrapper, MutableState mutableState, Function1 callback, NavHostController navHostController, PageNavigation pageNavigation) {
        this.selector = 1;
        this.model = startupViewModel;
        this.arg3 = componentActivity;
        this.arg1 = coroutineScope;
        this.arg2 = snackbarHostStateWrapper;
        // Stored as a MutableState but read back as a State in case 1, which works because
        // MutableState extends State.
        this.arg4 = mutableState;
        this.callback = callback;
        this.arg5 = navHostController;
        this.arg6 = pageNavigation;
    }

    /**
     * firstState goes to arg6 and secondState to arg1; the default branch passes arg6 before arg1,
     * so firstState still comes before secondState in the call.
     */
    public ScreenContentFunction2(LivestreamScreenState livestreamScreenState, Function2 callback, Function0 action, MutableState firstState, MutableState secondState, Modifier modifier, LivestreamScreenSideEffects livestreamScreenSideEffects, SnackbarHostStateWrapper snackbarHostStateWrapper) {
        this.selector = 2;
        this.model = livestreamScreenState;
        this.callback = callback;
        this.arg3 = action;
        this.arg6 = firstState;
        this.arg1 = secondState;
        this.arg2 = modifier;
        this.arg4 = livestreamScreenSideEffects;
        this.arg5 = snackbarHostStateWrapper;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = (Integer) p2;
        // Only 0 and 1 are matched; selector 2, and any other value, falls to
        // LivestreamScreenKt.ScreenContentArgs.
        switch (this.selector) {
            case 0:
                return FormFields.passwordFieldCallback((String) this.model, (Function1) this.callback, (FieldBox) this.arg1, (TextFieldValue) this.arg2, (Function1) this.arg3, (KeyboardOptions) this.arg4, (KeyboardActions) this.arg5, (MutableState) this.arg6, composer, intValue);
            case 1:
                return StartupScreenKt.startupContent((StartupViewModel) this.model, (ComponentActivity) this.arg3, (CoroutineScope) this.arg1, (SnackbarHostStateWrapper) this.arg2, (State) this.arg4, (Function1) this.callback, (NavHostController) this.arg5, (PageNavigation) this.arg6, composer, intValue);
            default:
                return LivestreamScreenKt.ScreenContentArgs((LivestreamScreenState) this.model, (Function2) this.callback, (Function0) this.arg3, (MutableState) this.arg6, (MutableState) this.arg1, (Modifier) this.arg2, (LivestreamScreenSideEffects) this.arg4, (SnackbarHostStateWrapper) this.arg5, composer, intValue);
        }
    }
}
