/*
 * Each instance pairs one PostDetailsFragment with an integer id fixed at construction, so this
 * single class can stand in for twenty-three different one-argument callbacks. invoke casts its
 * argument to the type the chosen handler expects and forwards it, with the fragment, to a static
 * method on PostDetailsFragment. The handler's return value is passed back unchanged. Ids 0 to 21
 * map one-to-one to handlers, and every other id, including negatives, goes to the wall-widget
 * handler.
 */
package uk.co.valroro.feature.post.ui.details;

import android.view.View;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.Comment;
import uk.co.valroro.feature.comment.ui.CommentInputSnapshot;
import uk.co.valroro.feature.comment.ui.CommentsViewModel;
import uk.co.valroro.feature.comment.ui.UIReadyListData;
import uk.co.valroro.feature.message.domain.SearchMentionUser;
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget;

// Routes one-argument callbacks to the fragment; callbackId selects the handler.
public final class FragmentCallbackRouter implements Function1 {
    /**
     * Fixed at construction, so every later invoke on one instance reaches the same handler.
     */
    public final int callbackId;
    /**
     * Passed as the first argument to each handler except the list-data one, where it comes
     * second.
     */
    public final PostDetailsFragment fragment;

    /**
     * The id is not range-checked; an id outside 0 to 21 is accepted and later routes to the
     * wall-widget handler.
     */
    public FragmentCallbackRouter(PostDetailsFragment fragment, int callbackId) {
        this.callbackId = callbackId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        int callbackId = this.callbackId;
        PostDetailsFragment fragment = this.fragment;
        // Each branch casts before calling, so a value of the wrong type for an id throws
        // ClassCastException. A null value passes every cast and reaches the handler as null.
        switch (callbackId) {
            case 0:
                return PostDetailsFragment.onCreateCommentEvent(fragment, (CommentsViewModel.OnCreateComment) value);
            case 1:
                return PostDetailsFragment.onSearchMention(fragment, (SearchMentionUser.Params) value);
            case 2:
                return PostDetailsFragment.onViewClick(fragment, (View) value);
            case 3:
                return PostDetailsFragment.onTextReceived(fragment, (String) value);
            case 4:
                // Ids 4, 5, 8, 9, 20 and 21 all take a CommentInputSnapshot, so using the wrong
                // one of these ids still passes the cast and silently reaches another handler.
                return PostDetailsFragment.onCommentSnapshot(fragment, (CommentInputSnapshot) value);
            case 5:
                return PostDetailsFragment.onReplySnapshot(fragment, (CommentInputSnapshot) value);
            case 6:
                return PostDetailsFragment.onPostPageLoadingError(fragment, (PostDetailsViewModel.OnPageLoadingError) value);
            case 7:
                return PostDetailsFragment.onCommentsPageLoadingError(fragment, (CommentsViewModel.OnPageLoadingError) value);
            case 8:
                return PostDetailsFragment.onEditSnapshot(fragment, (CommentInputSnapshot) value);
            case 9:
                return PostDetailsFragment.onRetrySnapshot(fragment, (CommentInputSnapshot) value);
            case 10:
                return PostDetailsFragment.onDeleteComment(fragment, (CommentsViewModel.OnDeleteComment) value);
            case 11:
                return PostDetailsFragment.onReportComment(fragment, (CommentsViewModel.OnReportComment) value);
            case 12:
                return PostDetailsFragment.onCommentClick(fragment, (Comment) value);
            case 13:
                return PostDetailsFragment.onCommentAction(fragment, (Comment) value);
            case 14:
                // Argument order is reversed here: the list data comes first and the fragment
                // second, to match this handler's signature.
                return PostDetailsFragment.onCommentListData((UIReadyListData) value, fragment);
            case 15:
                return PostDetailsFragment.onCommentUploadProgress(fragment, (CommentsViewModel.OnCommentUploadProgress) value);
            case 16:
                return PostDetailsFragment.onUpdateComment(fragment, (CommentsViewModel.OnUpdateComment) value);
            case 17:
                return PostDetailsFragment.onPostLoading(fragment, (PostDetailsViewModel.OnLoading) value);
            case 18:
                return PostDetailsFragment.onCommentsLoading(fragment, (CommentsViewModel.OnLoading) value);
            case 19:
                // Ids 3 and 19 both take a String, so the cast cannot tell them apart either.
                return PostDetailsFragment.onTextChanged(fragment, (String) value);
            case 20:
                return PostDetailsFragment.onSendSnapshot(fragment, (CommentInputSnapshot) value);
            case 21:
                return PostDetailsFragment.onDraftSnapshot(fragment, (CommentInputSnapshot) value);
            // Reached by id 22 and by any id not listed above, so a mistaken id shows up only as a
            // failed WallWidget cast, if at all.
            default:
                return PostDetailsFragment.onWallWidgetReady(fragment, (WallWidget) value);
        }
    }
}
