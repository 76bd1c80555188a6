/*
 * Adapts one captured object to two callback shapes. As an RxJava Function, apply hands each value
 * and the captured object to one repository or network helper chosen by the integer kind. As an
 * OkHttp EventListener.Factory, create builds a listener for each call from the same captured
 * object. Both paths read only the two final fields set in the constructor, so an instance does
 * not change after construction. The kind and the runtime type of the captured object must agree,
 * because every branch casts it and create treats it as an EventListener.
 */
package app.data.listeners;

import app.functions.FunctionDispatcher;

import app.callbacks.CallbackDispatcher;

import app.callbacks2.CommentRepositoryEventFunction;
import app.callbacks2.CommentRepositoryDispatch;
import app.callbacks2.PresenceEventFunction;
import app.callbacks2.CommentRepositoryFunction;
import app.callbacks2.CommentHighlightFunction;
import app.callbacks2.CommentsElementsFunction;

import app.dispatch2.SwitchInvokeFunction;
import app.dispatch2.MultiDispatchFunction;
import app.dispatch2.CapturedArgsFunction;

import io.reactivex.functions.Function;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

import uk.co.valroro.feature.account.data.email.SendEmailConfirmation;
import uk.co.valroro.feature.article.domain.ArticleRepository;
import uk.co.valroro.feature.bookmark.data.NetworkGetBookmarks;
import uk.co.valroro.feature.bookmark.data.NetworkIsBookmarked;
import uk.co.valroro.feature.bookmark.data.NetworkToggleBookmark;
import uk.co.valroro.feature.comment.domain.CommentsRepository;

/* Rx mapper that forwards to repository helpers selected by kind; also an OkHttp EventListener.Factory over the wrapped listener. */
public final class RepositoryCallFunction implements EventListener.Factory, Function {
    /**
     * Chooses the helper that apply forwards to. It also fixes the type that source must have,
     * since each branch casts source differently. For example, kind 7 needs a SwitchInvokeFunction
     * and kind 3 a CallbackDispatcher.
     */
    public final int kind;
    /**
     * Passed to the selected helper, or to the listener helper in create. It is stored as Object,
     * so a wrong type is only caught by the cast when apply or create runs, not at construction.
     */
    public final Object source;

    /**
     * The captured object comes first and the selector second, the reverse of the field order.
     */
    public RepositoryCallFunction(Object input, int kind) {
        this.kind = kind;
        this.source = input;
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object value) {
        // Each case casts source to the type its helper takes and returns that helper's result
        // unchanged. If kind and source don't match, for instance kind 1 with a
        // CommentHighlightFunction, apply throws ClassCastException on the first emitted value.
        switch (this.kind) {
            case 1:
                return SendEmailConfirmation.invokeWrapper((FunctionDispatcher) this.source, value);
            case 2:
                return ArticleRepository.dispatchArticle((FunctionDispatcher) this.source, value);
            case 3:
                return ArticleRepository.mapArticle((CallbackDispatcher) this.source, value);
            case 4:
                return ArticleRepository.mapArticleResult((CallbackDispatcher) this.source, value);
            case 5:
                return NetworkGetBookmarks.mapBookmarks((CallbackDispatcher) this.source, value);
            case 6:
                return NetworkGetBookmarks.dispatchBookmarks((FunctionDispatcher) this.source, value);
            case 7:
                return NetworkGetBookmarks.switchBookmarks((SwitchInvokeFunction) this.source, value);
            case 8:
                return NetworkGetBookmarks.multiDispatchBookmarks((MultiDispatchFunction) this.source, value);
            case 9:
                return NetworkGetBookmarks.applyCapturedBookmarks((CapturedArgsFunction) this.source, value);
            case 10:
                return NetworkGetBookmarks.mapBookmarksResult((CallbackDispatcher) this.source, value);
            case 11:
                return NetworkGetBookmarks.dispatchBookmarksResult((FunctionDispatcher) this.source, value);
            case 12:
                return NetworkIsBookmarked.dispatchIsBookmarked((FunctionDispatcher) this.source, value);
            case 13:
                return NetworkIsBookmarked.dispatchIsBookmarkedResult((FunctionDispatcher) this.source, value);
            case 14:
                return NetworkToggleBookmark.mapToggleResult((CallbackDispatcher) this.source, value);
            case 15:
                return CommentsRepository.mapHighlight((CommentHighlightFunction) this.source, value);
            case 16:
                return CommentsRepository.mapComment((CommentRepositoryFunction) this.source, value);
            case 17:
                return CommentsRepository.mapCommentResult((CommentRepositoryFunction) this.source, value);
            case 18:
                return CommentsRepository.mapElements((CommentsElementsFunction) this.source, value);
            case 19:
                return CommentsRepository.dispatchComments((FunctionDispatcher) this.source, value);
            case 20:
                return CommentsRepository.mapCommentResponse((CommentRepositoryFunction) this.source, value);
            case 21:
                return CommentsRepository.mapCommentUpdate((CommentRepositoryFunction) this.source, value);
            case 22:
                return CommentsRepository.mapEvent((CommentRepositoryEventFunction) this.source, value);
            case 23:
                return CommentsRepository.mapEventResult((CommentRepositoryEventFunction) this.source, value);
            case 24:
                return CommentsRepository.mapHighlightResult((CommentHighlightFunction) this.source, value);
            case 25:
                return CommentsRepository.mapDispatch((CommentRepositoryDispatch) this.source, value);
            case 26:
                return CommentsRepository.mapHighlightResponse((CommentHighlightFunction) this.source, value);
            case 27:
                return CommentsRepository.mapPresence((PresenceEventFunction) this.source, value);
            case 28:
                return CommentsRepository.mapElementsResult((CommentsElementsFunction) this.source, value);
            // Covers kind 29 and every value outside 1..28, including 0 and negatives, so any
            // unknown kind goes to dispatchCommentsResult and needs a FunctionDispatcher.
            default:
                return CommentsRepository.dispatchCommentsResult((FunctionDispatcher) this.source, value);
        }
    }

    /**
     * Ignores kind completely. source must be an EventListener, and it is combined with the given
     * call to produce the listener returned for that call.
     */
    @Override // okhttp3.EventListener.Factory
    public EventListener create(Call call) {
        return _UtilJvmKt.b((EventListener) this.source, call);
    }
}
