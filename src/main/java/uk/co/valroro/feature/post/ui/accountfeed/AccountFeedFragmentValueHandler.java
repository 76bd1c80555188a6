/*
 * One-argument callback that casts its argument and hands it, with the stored fragment, to an
 * AccountFeedFragment handler chosen by kind. Kind 0 (openPost) and kind 1 (openComments) take a
 * Long id, and any other kind passes a Bookmark to openBookmark.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.bookmark.domain.Bookmark;

public final class AccountFeedFragmentValueHandler implements Function1 {
    public final AccountFeedFragment fragment;
    // Selects which handler invoke() forwards to.
    public final int kind;

    public AccountFeedFragmentValueHandler(AccountFeedFragment accountFeedFragment, int kind) {
        this.kind = kind;
        this.fragment = accountFeedFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // Unboxing throws NullPointerException on a null argument, and the cast throws
                // ClassCastException if the argument is not a Long, before any handler runs.
                long longValue = ((Long) obj).longValue();
                return AccountFeedFragment.openPost(this.fragment, longValue);
            }
            case 1: {
                long longValue = ((Long) obj).longValue();
                return AccountFeedFragment.openComments(this.fragment, longValue);
            }
            // Kinds 2 and up, and negatives, land here; a non-Bookmark argument fails the cast.
            default:
                return AccountFeedFragment.openBookmark(this.fragment, (Bookmark) obj);
        }
    }
}
