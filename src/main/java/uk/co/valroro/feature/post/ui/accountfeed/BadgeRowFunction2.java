/*
 * Turns a BadgeData into a two-argument composable lambda that Compose calls with a Composer and a
 * boxed int. Index 0 renders through renderPlainBadge and any other index through renderBadgeText.
 * Both targets get the same three values, and invoke returns Unit.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.organism.BadgeData;

public final class BadgeRowFunction2 implements Function2 {
    public final int caseIndex;

    public final BadgeData badgeData;

    public BadgeRowFunction2(BadgeData badgeData, int caseIndex) {
        this.caseIndex = caseIndex;
        this.badgeData = badgeData;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Unboxes the int that Compose passes alongside the Composer; a null here would throw
        // NullPointerException.
        int intValue = ((Integer) changedArg).intValue();
        switch (this.caseIndex) {
            case 0:
                MemberBadgesRowKt.renderPlainBadge(badgeData, composer, intValue); return kotlin.Unit.INSTANCE;
            default:
                MemberBadgesRowKt.renderBadgeText(badgeData, composer, intValue); return kotlin.Unit.INSTANCE;
        }
    }
}
