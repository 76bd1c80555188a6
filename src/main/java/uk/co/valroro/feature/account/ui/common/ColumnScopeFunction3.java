/*
 * Bundles three Compose content lambdas of the shape (scope, Composer, int) into one Function3
 * class. Each constructor stores its captured values in the shared fields and fixes a selector.
 * invoke switches on that selector, casts the fields back and forwards them, with the three call
 * arguments, to IntroComponents, ForgotPasswordScreenKt or HostPortraitScreenKt. The fields are
 * slots whose meaning depends on the selector, so a constructor and the invoke branch it selects
 * must agree on which slot holds which value. All fields are final, so an instance always takes
 * the same branch.
 */
package uk.co.valroro.feature.account.ui.common;

import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;
import uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordScreenKt;
import uk.co.valroro.feature.livestream.compose.atom.LivestreamColorScheme;
import uk.co.valroro.feature.livestream.ui.compose.HostPortraitScreenKt;
import uk.co.valroro.feature.livestream.ui.compose.ParticipantList;

// Shared scoped composable Function3; each constructor sets the selector and the captured arguments.
public final class ColumnScopeFunction3 implements Function3 {
    /**
     * 0 routes to the scrollable intro content, 1 to the forgot-password body, and any other value
     * to the participant sheet; the three constructors set it to 0, 2 and 1 respectively.
     */
    public final int selector;
    public final Object first;
    public final boolean enabled;
    public final Object second;
    /**
     * Holds a String for selectors 0 and 1 but a Function2 callback for selector 2, hence the
     * Object type.
     */
    public final Object label;
    /**
     * Typed as the Function supertype so it can hold a Function3 for selectors 0 and 1 and a
     * Function1 for selector 2; each branch of invoke casts it back to its own type.
     */
    public final Function content;

    public ColumnScopeFunction3(ScrollState scrollState, boolean enabled, OnBackPressedDispatcher onBackPressedDispatcher, String label, Function3 content) {
        this.selector = 0;
        this.first = scrollState;
        this.enabled = enabled;
        this.second = onBackPressedDispatcher;
        this.label = label;
        this.content = content;
    }

    /**
     * Sets selector 2, so invoke takes the default branch; the callback is stored in label and the
     * action in content, and the default branch reads them back in that order.
     */
    public ColumnScopeFunction3(LivestreamColorScheme livestreamColorScheme, ParticipantList participantList, boolean enabled, Function2 callback, Function1 action) {
        this.selector = 2;
        this.first = livestreamColorScheme;
        this.second = participantList;
        this.enabled = enabled;
        this.label = callback;
        this.content = action;
    }

    /**
     * Unlike the first constructor, this one puts the SnackbarHostStateWrapper in first and the
     * second Function3 in second, matching the casts in case 1.
     */
    public ColumnScopeFunction3(boolean enabled, String label, Function3 content, SnackbarHostStateWrapper snackbarHostStateWrapper, Function3 secondContent) {
        this.selector = 1;
        this.enabled = enabled;
        this.label = label;
        this.content = content;
        this.first = snackbarHostStateWrapper;
        this.second = secondContent;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Reading label and content into locals once lets every branch cast them to the type it
        // expects.
        Object label = this.label;
        Function content = this.content;
        switch (this.selector) {
            case 0: {
                ScrollState scrollState = (ScrollState) this.first;
                OnBackPressedDispatcher onBackPressedDispatcher = (OnBackPressedDispatcher) this.second;
                String text = (String) label;
                Function3 innerContent = (Function3) content;
                BoxWithConstraintsScope boxWithConstraintsScope = (BoxWithConstraintsScope) p1;
                Composer composer = (Composer) p2;
                // Unboxing p3 throws NullPointerException if the caller passes null, and an
                // argument of the wrong type throws ClassCastException; the composer and the int
                // are passed on unchanged.
                int intValue = (Integer) p3;
                return IntroComponents.invokeScrollableContent(scrollState, this.enabled, onBackPressedDispatcher, text, innerContent, boxWithConstraintsScope, composer, intValue);
            }
            case 1: {
                String text = (String) label;
                Function3 innerContent = (Function3) content;
                SnackbarHostStateWrapper snackbarHostStateWrapper = (SnackbarHostStateWrapper) this.first;
                Function3 secondContent = (Function3) this.second;
                ColumnScope columnScope = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                int intValue = (Integer) p3;
                return ForgotPasswordScreenKt.introBody(this.enabled, text, innerContent, snackbarHostStateWrapper, secondContent, columnScope, composer, intValue);
            }
            // Selector 2 lands here, and so would any value outside 0 to 2, since no branch
            // rejects it.
            default: {
                LivestreamColorScheme livestreamColorScheme = (LivestreamColorScheme) this.first;
                ParticipantList participantList = (ParticipantList) this.second;
                Function2 callback = (Function2) label;
                Function1 action = (Function1) content;
                ColumnScope columnScope = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                int intValue = (Integer) p3;
                return HostPortraitScreenKt.renderParticipantSheetContent(livestreamColorScheme, participantList, this.enabled, callback, action, columnScope, composer, intValue);
            }
        }
    }
}
