/*
 * Carries two long values into a draw lambda. Index 0 calls drawAvatarRing with a ContentDrawScope
 * and any other index calls drawHalfAndFullCirclesEntry with a plain DrawScope, returning the
 * target's result.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

public final class GradientDrawFunction1 implements Function1 {
    public final int caseIndex;

    /**
     * Both targets receive firstValue first and secondValue second, the same order the constructor
     * takes.
     */
    public final long firstValue;

    public final long secondValue;

    public GradientDrawFunction1(long firstValue, long secondValue, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object invoke(Object scope) {
        int i = this.caseIndex;
        long second = this.secondValue;
        long first = this.firstValue;
        switch (i) {
            case 0:
                // This cast needs a ContentDrawScope, which is narrower than the DrawScope the
                // default branch accepts.
                return AccountFeedScreenKt.drawAvatarRing(first, second, (ContentDrawScope) scope);
            default:
                return FriendFeedScreenKt.drawHalfAndFullCirclesEntry(first, second, (DrawScope) scope);
        }
    }
}
