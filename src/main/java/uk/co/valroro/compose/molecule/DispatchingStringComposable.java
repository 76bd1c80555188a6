/*
 * Renders a captured string through one of five single-text composables when invoked as a
 * (Composer, Int) lambda: dialog headline, dialog body, bottom sheet title, form text content or
 * scheduled feed toolbar title. invoke casts the Composer and mask once, makes the chosen call and
 * returns Unit.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.account.ui.common.FormFields;
import uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedScreenKt;

/**
 * Composable lambda that renders the captured text with one of several
 * composables, chosen by the case index.
 */
public final class DispatchingStringComposable implements Function2 {
    public final int caseIndex;
    public final String text;

    public DispatchingStringComposable(String text, int caseIndex) {
        this.caseIndex = caseIndex;
        this.text = text;
    }

    @Override
    public final Object invoke(Object argument1, Object argument2) {
        Composer composer = (Composer) argument1;
        int changedFlags = (Integer) argument2;
        // Indices 0 to 3 pick a specific composable. Index 4 and any other value, including
        // negatives, reach ScheduledFeedToolbarTitle.
        switch (caseIndex) {
            case 0:
                AlertDialogKt.DialogHeadline(text, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                AlertDialogKt.DialogBody(text, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            case 2:
                ModalBottomSheetKt.titleText(text, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            case 3:
                FormFields.textContent(text, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                ScheduledFeedScreenKt.ScheduledFeedToolbarTitle(text, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
        }
    }
}
