/*
 * Packs up to three captured objects into a no-argument callback that, when invoked, calls one
 * feed-card click or submit handler with them cast back to their real types. The variant decides
 * both the handler and how the three slots are read, so the caller must fill the slots in the
 * order that variant expects.
 */
package uk.co.valroro.feature.post.ui.feed;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.domain.PostAttachment;
import uk.co.valroro.feature.post.domain.PostMedia;

public final class FeedCardCallback implements Function0 {

    // Selects which delegate the switch below calls.
    public final int variant;

    public final Object first;

    public final Object second;

    public final Object third;

    public FeedCardCallback(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixed to variant 1; it stores the data in third and the state in second, matching the casts
     * that the header-click branch makes.
     */
    public FeedCardCallback(FeedCardNavigation feedCardNavigation, FeedItem.Data data, MutableState mutableState) {
        this.variant = 1;
        this.first = feedCardNavigation;
        this.third = data;
        this.second = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 3 and any higher value take the text-submit path with a keyboard controller, a
        // Function1 and a TextFieldValue.
        switch (this.variant) {
            case 0:
                return FeedCardAttachmentKt.openAttachment((Context) this.first, (PostAttachment) this.second, (FeedItem.Data) this.third);
            case 1:
                return FeedCardHeaderKt.onHeaderClick((FeedCardNavigation) this.first, (FeedItem.Data) this.third, (MutableState) this.second);
            case 2:
                return FeedCardMediaKt.onMediaClick((FeedCardNavigation) this.first, (FeedItem) this.second, (PostMedia) this.third);
            default:
                return FeedCardMenuKt.onTextSubmit((SoftwareKeyboardController) this.first, (Function1) this.second, (TextFieldValue) this.third);
        }
    }
}
