/*
 * Packs two unrelated Function3 lambdas into one class with untyped captures: primary and
 * secondary change meaning with caseIndex, while value is passed through as an int. Index 0
 * renders a badge list column, reading primary as an ImmutableList, secondary as a MutableState
 * and the scope as a ColumnScope. Any other index renders a menu text field, reading primary as a
 * TextFieldValue, secondary as a Function1 and the scope as a FieldBox.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.molecule.FieldBox;
import uk.co.valroro.compose.runtime.ImmutableList;
import uk.co.valroro.feature.post.ui.feed.FeedCardMenuKt;

public final class FieldBoxFunction3 implements Function3 {
    public final int caseIndex;

    public final Object primary;

    public final int value;

    public final Object secondary;

    /**
     * The parameter order differs from the field order: caseIndex comes third, before secondary.
     */
    public FieldBoxFunction3(Object primary, int value, int caseIndex, Object secondary) {
        this.caseIndex = caseIndex;
        this.primary = primary;
        this.value = value;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // The casts sit inside each branch because the types depend on the index; captures built
        // for one index throw ClassCastException on invoke if used with the other.
        switch (this.caseIndex) {
            case 0:
                return MemberBadgesRowKt.renderBadgeListColumn((ImmutableList) this.primary, this.value, (MutableState) this.secondary, (ColumnScope) scopeArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                return FeedCardMenuKt.renderMenuTextField((TextFieldValue) this.primary, this.value, (Function1) this.secondary, (FieldBox) scopeArg, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
