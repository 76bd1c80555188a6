/*
 * Renders a label with a click callback through one of three composables when invoked as a
 * (Composer, Int) lambda: a cancel button, a confirm button or the blocked members bottom sheet
 * header. The three-argument constructor takes the index from the caller, while the two-argument
 * one always selects the header.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.member.ui.blocked.BlockedMembersScreenKt;

/**
 * Composable lambda that renders a labelled, clickable element with one of
 * several composables, chosen by the case index.
 */
public final class StringCallbackComposable implements Function2 {
    public final int caseIndex;
    public final Function0 onClick;
    public final String label;

    public StringCallbackComposable(int caseIndex, String label, Function0 onClick) {
        this.caseIndex = caseIndex;
        this.onClick = onClick;
        this.label = label;
    }

    /**
     * Fixes caseIndex at 2, which invoke handles in its default branch.
     */
    public StringCallbackComposable(String label, Function0 onClick) {
        this.caseIndex = 2;
        this.label = label;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object argument1, Object argument2) {
        Composer composer = (Composer) argument1;
        int changedFlags = (Integer) argument2;
        switch (caseIndex) {
            case 0:
                AlertDialogKt.CancelButton(label, onClick, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                AlertDialogKt.ConfirmButton(label, onClick, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            // Catches 2 and any other unmatched index. Unlike the two button cases, which return
            // Unit, this branch returns the header composable's own result.
            default:
                return BlockedMembersScreenKt.bottomSheetHeaderContent(label, onClick, composer, changedFlags);
        }
    }
}
