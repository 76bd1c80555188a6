/*
 * Wraps one of nine callbacks as a two-argument function, choosing the target by `variant` and
 * always passing the stored `callback` first. Most branches read the arguments as a `Composer` and
 * a boxed `Integer` and pass them on unchanged. Variant 4 reads them as a `String` and a `Bundle`
 * instead. Branches 1 and 2 call methods whose result is not used and return `Unit`; the other
 * branches return whatever the target returns.
 */
package app.compose.screens;

import android.os.Bundle;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.molecule.DatePickerKt;
import uk.co.valroro.compose.molecule.ModalBottomSheetKt;
import uk.co.valroro.feature.account.ui.common.IntroComponents;
import uk.co.valroro.feature.account.ui.email.EmailConfirmationFragmentKt;
import uk.co.valroro.feature.bookmark.ui.BookmarkItemKt;
import uk.co.valroro.feature.message.ui.common.Modals;
import uk.co.valroro.feature.message.ui.messages.MessagesScreenKt;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedScreenKt;

public final class ComposableDispatcher implements Function2 {

    /**
     * Values 0 through 7 select an explicit case; every other value, including negatives, falls to
     * the default branch, the opt-in button.
     */
    public final int variant;
    public final Function0 callback;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return Modals.invokeDismissSheet(this.callback, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                DatePickerKt.dismissButtonBridge(this.callback, (Composer) obj, ((Integer) obj2).intValue());
                return kotlin.Unit.INSTANCE;
            case 2:
                ModalBottomSheetKt.dismissIconButton(this.callback, (Composer) obj, ((Integer) obj2).intValue());
                return kotlin.Unit.INSTANCE;
            case 3:
                return IntroComponents.showModalSheet(this.callback, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                // Unlike the other branches, this expects (`String`, `Bundle`), so passing a
                // `Composer` here throws `ClassCastException` at the cast.
                return EmailConfirmationFragmentKt.handleFragmentResult(this.callback, (String) obj, (Bundle) obj2);
            case 5:
                return BookmarkItemKt.runSheetBody(this.callback, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return MessagesScreenKt.leaveSheetEntry(this.callback, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return WallFeedScreenKt.showNotNowButton(this.callback, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return WallFeedScreenKt.showOptInButton(this.callback, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Both fields are final, so the branch and the callback are fixed once the object is built.
     */
    public ComposableDispatcher(int variant, Function0 callback) {
        this.variant = variant;
        this.callback = callback;
    }
}
