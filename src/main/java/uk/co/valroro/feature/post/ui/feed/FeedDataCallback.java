/*
 * Binds a FeedItem.Data to one of two handlers and forwards the argument of invoke to it. Variant
 * 0 treats the argument as a selected menu option string. Any other variant treats it as a poll
 * Question.
 */
package uk.co.valroro.feature.post.ui.feed;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.poll.domain.Question;

public final class FeedDataCallback implements Function1 {

    // Selects which handler invoke forwards to.
    public final int variant;
    public final FeedItem.Data data;

    public FeedDataCallback(FeedItem.Data data, int variant) {
        this.variant = variant;
        this.data = data;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // obj must be a String here; any other type throws ClassCastException at the cast.
                return FeedCardMenuKt.menuOptionSelected(this.data, (String) obj);
            default:
                return FeedCardPollKt.questionSelected(this.data, (Question) obj);
        }
    }
}
