/*
 * Routes three paywall callbacks that need both the fragment and a PostDetailsViewModel.State
 * captured when the router was built. invoke casts its one argument to a snapshot or a comment,
 * calls the matching static fragment method, and always returns Unit.
 */
package uk.co.valroro.feature.post.ui.details;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.Comment;
import uk.co.valroro.feature.comment.ui.CommentInputSnapshot;

// Routes one-argument callbacks to the fragment together with the captured post state.
public final class StateCallbackRouter implements Function1 {
    public final int callbackId;
    public final PostDetailsFragment fragment;
    /**
     * Handlers receive this object as it was at construction, not one looked up when the callback
     * fires.
     */
    public final PostDetailsViewModel.State state;

    public StateCallbackRouter(PostDetailsFragment fragment, PostDetailsViewModel.State state, int callbackId) {
        this.callbackId = callbackId;
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (callbackId) {
            case 0: {
                CommentInputSnapshot snapshot = (CommentInputSnapshot) value;
                PostDetailsFragment.onOpenPaywallForSubmit(fragment, state, snapshot);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Comment comment = (Comment) value;
                PostDetailsFragment.onOpenPaywallForComment(fragment, state, comment);
                return kotlin.Unit.INSTANCE;
            }
            // Ids 0 and 2 both take a CommentInputSnapshot, so a wrong id between them still
            // passes the cast and reaches the other paywall handler. Any id other than 0 and 1
            // lands here.
            default: {
                CommentInputSnapshot snapshot = (CommentInputSnapshot) value;
                PostDetailsFragment.onOpenPaywallForSnapshot(fragment, state, snapshot);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
