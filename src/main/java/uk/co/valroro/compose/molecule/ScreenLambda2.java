/*
 * Binds up to five screen arguments and a changed mask so that a (Composer, Int) call can render
 * one of five screens or surfaces. The kind number chooses the target and dictates how the untyped
 * fields first to fifth are cast. Kinds 1 to 4 return the helper's result, while kind 0 returns
 * Unit. A mismatch between kind and the stored objects shows up only at invoke, as a
 * ClassCastException.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.feature.account.ui.changepassword.ChangePasswordScreenKt;
import uk.co.valroro.feature.account.ui.changepassword.ChangePasswordScreenState;
import uk.co.valroro.feature.account.ui.startup.PageNavigation;
import uk.co.valroro.feature.account.ui.startup.StartupScreenDisplayState;
import uk.co.valroro.feature.account.ui.startup.StartupScreenKt;
import uk.co.valroro.feature.livestream.ui.compose.HostState;
import uk.co.valroro.feature.livestream.ui.compose.OnCloseScreenKt;
import uk.co.valroro.feature.message.ui.chat.ChatModals;
import uk.co.valroro.feature.message.ui.chat.PlainMessage;

public final class ScreenLambda2 implements Function2 {
    public final int kind;
    /**
     * Typed as Object because each kind stores a different type in each slot: for example, a
     * Modifier under kind 1 but a Function0 under kind 2.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int changed;

    /**
     * Typed constructor for the change password screen. It fixes kind to 1, so only that branch
     * can run.
     */
    public ScreenLambda2(Modifier first, ChangePasswordScreenState second, SnackbarHostStateWrapper third, Function0 fourth, Function0 fifth, int changed) { this.kind = 1; this.first = first; this.second = second; this.third = third; this.fourth = fourth; this.fifth = fifth; this.changed = changed; }

    /**
     * General constructor: the first argument goes into second, the second argument goes into
     * first, and the last argument becomes kind. For example, new ScreenLambda2(title, hostState,
     * a, b, c, 0, 3) stores title in second and hostState in first, matching kind 3's casts to
     * String and HostState.
     */
    public ScreenLambda2(Object second, Object first, Object third, Object fourth, Object fifth, int changed, int arity) { this.kind = arity; this.second = second; this.first = first; this.third = third; this.fourth = fourth; this.fifth = fifth; this.changed = changed; }

    @Override public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int updateFlags = ((Number) p2).intValue();
                // Like kinds 2, 3 and the default, this branch reads second as the leading
                // argument and first as the one after it.
                SnackbarKt.surfaceWithBoldAction(((androidx.compose.material3.SnackbarVisuals) second), ((Modifier) first), ((RoundedCornerShape) third), ((SnackbarColorScheme) fourth), ((Function3) fifth), changed, composer, updateFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int updateFlags = ((Number) p2).intValue();
                return ChangePasswordScreenKt.changePasswordContent(((Modifier) first), ((ChangePasswordScreenState) second), ((SnackbarHostStateWrapper) third), ((Function0) fourth), ((Function0) fifth), changed, composer, updateFlags);
            }
            case 2: {
                Composer composer = (Composer) p1;
                int updateFlags = ((Number) p2).intValue();
                return StartupScreenKt.startupContent(((StartupScreenDisplayState) second), ((Function0) first), ((Function1) third), ((NavHostController) fourth), ((PageNavigation) fifth), changed, composer, updateFlags);
            }
            case 3: {
                Composer composer = (Composer) p1;
                int updateFlags = ((Number) p2).intValue();
                return OnCloseScreenKt.onCloseContent(((String) second), ((HostState) first), ((Function0) third), ((Function2) fourth), ((Function0) fifth), changed, composer, updateFlags);
            }
            // Any kind other than 0 to 3, including negatives, renders the chat modals.
            default: {
                Composer composer = (Composer) p1;
                int updateFlags = ((Number) p2).intValue();
                return ChatModals.modalsContent(((ChatModals) second), ((PlainMessage.Personal) first), ((SnackbarHostStateWrapper) third), ((Function2) fourth), ((Function0) fifth), changed, composer, updateFlags);
            }
        }
    }
}
