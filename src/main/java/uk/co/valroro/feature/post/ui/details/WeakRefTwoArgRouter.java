/*
 * Routes two-argument callbacks to the fragment while holding it only through a WeakReference. The
 * reference is passed unresolved to the static handlers, so this router does not keep the fragment
 * alive. Ids 0 and 1 take two strings, and any other id takes a comment and the selected popup
 * menu item. Every branch returns Unit.
 */
package uk.co.valroro.feature.post.ui.details;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.comment.domain.Comment;
import uk.co.valroro.lib.design.popup.ThemedPopupMenu;

// Routes two-argument callbacks to the fragment held by a weak reference; callbackId selects the handler.
public final class WeakRefTwoArgRouter implements Function2 {
    public final int callbackId;
    /**
     * Not dereferenced here; a cleared reference is passed on as is.
     */
    public final WeakReference fragmentReference;

    public WeakRefTwoArgRouter(WeakReference fragmentReference, int callbackId) {
        this.callbackId = callbackId;
        this.fragmentReference = fragmentReference;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (callbackId) {
            case 0: {
                String firstText = (String) first;
                String secondText = (String) second;
                PostDetailsFragment.onLoadMoreReplies(fragmentReference, firstText, secondText);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                String firstText = (String) first;
                String secondText = (String) second;
                // Same argument types as id 0, so the cast cannot catch a swapped id.
                PostDetailsFragment.onLoadReplies(fragmentReference, firstText, secondText);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Comment comment = (Comment) first;
                ThemedPopupMenu.Item menuItem = (ThemedPopupMenu.Item) second;
                PostDetailsFragment.onCommentMenuItemSelected(fragmentReference, comment, menuItem);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
