/*
 * Captures a modifier, an item list and two ints so that a row of items can be drawn as a
 * Function2 of Composer and Integer. Kind 0 forwards them, in the same order, to
 * ChatIndicatorKt.indicatorContent, and any other kind to MembersRowKt.membersRowContent.
 */
package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.runtime.ImmutableList;
import uk.co.valroro.feature.post.ui.member.MembersRowKt;

public final class MembersRowFunction implements Function2 {
    public final Modifier modifier;
    public final ImmutableList items;
    public final int index;
    public final int count;
    // Selects the lambda body to run.
    public final int kind;

    /**
     * The parameter id is stored in index. Since it is passed positionally just before count,
     * swapping the two ints would go unnoticed by the types.
     */
    public MembersRowFunction(Modifier modifier,
                              ImmutableList items,
                              int id, int count, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.items = items;
        this.index = id;
        this.count = count;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0:
                return ChatIndicatorKt.indicatorContent(modifier, items, index, count, (Composer) arg1, (Integer) arg2);
            default:
                return MembersRowKt.membersRowContent(modifier, items, index, count, (Composer) arg1, (Integer) arg2);
        }
    }

}
