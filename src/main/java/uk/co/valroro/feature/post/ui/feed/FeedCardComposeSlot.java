/*
 * Captures three objects and becomes a two-argument Kotlin function; when it is called, it passes
 * the captured objects plus both call arguments to one feed helper picked by the variant. Most
 * variants are Compose slots whose arguments are the Composer and the changed flags, but variant 3
 * instead expects an Action1 and a Question and forwards them to FeedItemFactory.onQuestionAction
 * together with the view model and two posts.
 */
package uk.co.valroro.feature.post.ui.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.runtime.Action1;
import uk.co.valroro.feature.poll.domain.Question;
import uk.co.valroro.feature.post.domain.Post;
import uk.co.valroro.lib.error.ErrorMapper;

public final class FeedCardComposeSlot implements Function2 {

    // Selects which delegate the switch below calls.
    public final int variant;

    public final Object first;

    public final Object second;

    public final Object third;

    public FeedCardComposeSlot(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return FeedCardContentKt.itemTextBlock((FeedItem) this.first, (TextStyle) this.second, (AnnotatedString) this.third, (Composer) obj, (Integer) obj2);
            case 1:
                return FeedCardHeaderKt.headerAuthorContent((FeedCardNavigation) this.first, (FeedItem.Author) this.second, (Function3) this.third, (Composer) obj, (Integer) obj2);
            case 2:
                return FeedCardMenuKt.menuButtonContent((Modifier) this.first, (Function0) this.second, (FeedItem.Data) this.third, (Composer) obj, (Integer) obj2);
            case 3:
                // Here the two call arguments are not Compose values, so this branch works only
                // when the caller invokes it with an Action1 and a Question.
                return FeedItemFactory.onQuestionAction((FeedItemViewModel) this.first, (Post) this.second, (Post) this.third, (Action1) obj, (Question) obj2);
            default:
                // Variant 4 and above render the paging error from the mapper, the paging items
                // and the captured throwable, with the Composer and flags that come from the call.
                ErrorMapper errorMapper = (ErrorMapper) this.first;
                Throwable error = (Throwable) this.second;
                return PostFeedKt.pageError(errorMapper, (LazyPagingItems) this.third, error, (Composer) obj, (Integer) obj2);
        }
    }
}
