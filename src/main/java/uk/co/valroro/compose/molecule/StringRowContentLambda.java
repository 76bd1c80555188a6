/*
 * Wraps a single String into a three-argument composable content lambda that receives a layout
 * scope, a Composer and change flags. It hands the text to one of ten label or text composables
 * chosen by kind. The scope the caller supplies must suit the kind: kinds 0 to 3 and 5 to 8 need a
 * RowScope, kind 4 a ColumnScope and all others a BoxWithConstraintsScope, because each case casts
 * the scope before calling.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import uk.co.valroro.feature.account.ui.common.IntroComponents;
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkScreenKt;
import uk.co.valroro.feature.account.ui.openid.SSOOpenidScreenKt;
import uk.co.valroro.feature.account.ui.policy.TermsPolicyScreenKt;
import uk.co.valroro.feature.account.ui.saml.SamlScreenKt;
import uk.co.valroro.feature.bookmark.ui.PostImageProviderKt;

public final class StringRowContentLambda implements Function3 {
    // Selects which composable body this lambda runs
    public final int kind;

    /**
     * The only captured value; every target receives it as its first argument.
     */
    public final String text;

    public StringRowContentLambda(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composerArg, Object changed) {
        // Each case casts its three arguments itself, so a mismatched scope or a non-Integer flag
        // argument throws ClassCastException when invoke runs, not at construction.
        switch (this.kind) {
            case 0:
                RowScope rowScope = (RowScope) scope;
                Composer composer = (Composer) composerArg;
                AlertDialogKt.confirmButtonLabel(this.text, rowScope, composer, ((Integer) changed).intValue());
                // Cases 0 to 8 discard their target's result and return Unit.
                return kotlin.Unit.INSTANCE;
            case 1:
                RowScope rowScope2 = (RowScope) scope;
                Composer composer2 = (Composer) composerArg;
                AlertDialogKt.dismissButtonLabel(this.text, rowScope2, composer2, ((Integer) changed).intValue());
                return kotlin.Unit.INSTANCE;
            case 2:
                RowScope rowScope3 = (RowScope) scope;
                Composer composer3 = (Composer) composerArg;
                SnackbarKt.outlinedButtonTextWrapper(this.text, rowScope3, composer3, ((Integer) changed).intValue());
                return kotlin.Unit.INSTANCE;
            case 3:
                RowScope rowScope4 = (RowScope) scope;
                Composer composer4 = (Composer) composerArg;
                SnackbarKt.buttonTextWrapper(this.text, rowScope4, composer4, ((Integer) changed).intValue());
                return kotlin.Unit.INSTANCE;
            case 4:
                // Kind 4 is the one case built on a ColumnScope rather than a RowScope.
                ColumnScope columnScope = (ColumnScope) scope;
                Composer composer5 = (Composer) composerArg;
                IntroComponents.showSheetText(this.text, columnScope, composer5, ((Integer) changed).intValue());
                return kotlin.Unit.INSTANCE;
            case 5:
                RowScope rowScope5 = (RowScope) scope;
                Composer composer6 = (Composer) composerArg;
                // Kinds 5 to 8 each forward to a different screen's label composable, with the
                // same argument list as kinds 0 to 3.
                MagicLinkScreenKt.showOutlinedButtonLabel(this.text, rowScope5, composer6, ((Integer) changed).intValue());
                return kotlin.Unit.INSTANCE;
            case 6:
                RowScope rowScope6 = (RowScope) scope;
                Composer composer7 = (Composer) composerArg;
                SSOOpenidScreenKt.showButtonText(this.text, rowScope6, composer7, ((Integer) changed).intValue());
                return kotlin.Unit.INSTANCE;
            case 7:
                RowScope rowScope7 = (RowScope) scope;
                Composer composer8 = (Composer) composerArg;
                TermsPolicyScreenKt.renderButtonLabel(this.text, rowScope7, composer8, ((Integer) changed).intValue());
                return kotlin.Unit.INSTANCE;
            case 8:
                RowScope rowScope8 = (RowScope) scope;
                Composer composer9 = (Composer) composerArg;
                SamlScreenKt.ButtonLabel(this.text, rowScope8, composer9, ((Integer) changed).intValue());
                return kotlin.Unit.INSTANCE;
            // Kind 9 and any other unlisted value take this branch, which expects a
            // BoxWithConstraintsScope and, unlike the others, returns avatarImageSourceScope's own
            // result.
            default:
                BoxWithConstraintsScope boxWithConstraintsScope = (BoxWithConstraintsScope) scope;
                Composer composer10 = (Composer) composerArg;
                return PostImageProviderKt.avatarImageSourceScope(this.text, boxWithConstraintsScope, composer10, ((Integer) changed).intValue());
        }
    }
}
