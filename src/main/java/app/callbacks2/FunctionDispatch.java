/*
 * Bridges this package's Kotlin Function1 objects to RxJava's Function interface. The constructor
 * stores one function with an integer selector. apply casts the function to the concrete class the
 * selected branch expects and hands it, with the incoming value, to a static CommentsRepository
 * method whose result is returned as is. There are thirty branches, cases 0 to 28 plus a default,
 * and several function classes are reachable from more than one id.
 */
package app.callbacks2;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.CommentsRepository;

import adapters.CommentsAdapter;
import adapters.CommentsPageAdapter;
import uk.co.valroro.feature.comment.data.CommentsConverter;

public final class FunctionDispatch implements Function {
    /**
     * Must agree with the runtime class of function, or apply throws ClassCastException. For
     * example, ids 0 and 2 need a CommentRepositoryFunction, 14 and 19 a CommentIntFunction, and
     * 12, 16 and 25 a CommentBooleanFunction.
     */
    public final int id;
    /**
     * Declared as Function1, but some branches cast it to CommentsAdapter, CommentsConverter or
     * CommentsPageAdapter, so those objects must also implement Function1 to be stored here.
     */
    public final Function1 function;

    public FunctionDispatch(Function1 function, int id) {
        this.id = id;
        this.function = function;
    }

    @Override
    public final Object apply(Object p1) {
        // The incoming value p1 is passed on uncast, because each static method takes it as
        // Object; only the function is cast here.
        switch (this.id) {
            case 0:
                return CommentsRepository.flatMapWithComment((CommentRepositoryFunction) this.function, p1);
            case 1:
                return CommentsRepository.mapWithDate((CommentDateFunction) this.function, p1);
            case 2:
                return CommentsRepository.mapWithComment((CommentRepositoryFunction) this.function, p1);
            case 3:
                // CommentHighlightFunction serves ids 3, 8, 9, 11 and 17, each paired with a
                // different repository method.
                return CommentsRepository.mapHighlightedPage((CommentHighlightFunction) this.function, p1);
            case 4:
                return CommentsRepository.flatMapWithRepository((CommentRepositoryDispatch) this.function, p1);
            case 5:
                return CommentsRepository.mapWithRepository((CommentRepositoryDispatch) this.function, p1);
            case 6:
                return CommentsRepository.mapWithAdapter((CommentsAdapter) this.function, p1);
            case 7:
                return CommentsRepository.mapWithConverter((CommentsConverter) this.function, p1);
            case 8:
                return CommentsRepository.mapHighlightedNewer((CommentHighlightFunction) this.function, p1);
            case 9:
                return CommentsRepository.mapHighlightedOlder((CommentHighlightFunction) this.function, p1);
            case 10:
                return CommentsRepository.flatMapHighlightWithRepository((CommentRepositoryDispatch) this.function, p1);
            case 11:
                return CommentsRepository.mapHighlightedReplies((CommentHighlightFunction) this.function, p1);
            case 12:
                return CommentsRepository.mapWithFlag((CommentBooleanFunction) this.function, p1);
            case 13:
                return CommentsRepository.mapHighlightWithRepository((CommentRepositoryDispatch) this.function, p1);
            case 14:
                return CommentsRepository.mapWithPageSize((CommentIntFunction) this.function, p1);
            case 15:
                return CommentsRepository.mapWithElements((CommentsElementsFunction) this.function, p1);
            case 16:
                return CommentsRepository.flatMapWithFlag((CommentBooleanFunction) this.function, p1);
            case 17:
                return CommentsRepository.mapHighlightedReplyPage((CommentHighlightFunction) this.function, p1);
            case 18:
                return CommentsRepository.mapReportWithRepository((CommentRepositoryDispatch) this.function, p1);
            case 19:
                return CommentsRepository.flatMapWithPageSize((CommentIntFunction) this.function, p1);
            case 20:
                return CommentsRepository.mapCommentsWithRepository((CommentRepositoryDispatch) this.function, p1);
            case 21:
                return CommentsRepository.mapCommentWithRepository((CommentRepositoryDispatch) this.function, p1);
            case 22:
                return CommentsRepository.mapRepliesWithRepository((CommentRepositoryDispatch) this.function, p1);
            case 23:
                return CommentsRepository.flatMapWithConverter((CommentsConverter) this.function, p1);
            case 24:
                return CommentsRepository.mapWithAdapterFunction((CommentsPageAdapter) this.function, p1);
            case 25:
                return CommentsRepository.mapRepliesWithFlag((CommentBooleanFunction) this.function, p1);
            case 26:
                return CommentsRepository.mapThreadWithRepository((CommentRepositoryDispatch) this.function, p1);
            case 27:
                // Id 27 is the only branch that uses CommentsCallbackFunction from this package.
                return CommentsRepository.mapWithCallback((CommentsCallbackFunction) this.function, p1);
            case 28:
                return CommentsRepository.flatMapWithAdapterFunction((CommentsPageAdapter) this.function, p1);
            // Reached for 29 and for any value outside 0 to 28, including negatives, and always
            // expects a CommentsElementsFunction.
            default:
                return CommentsRepository.flatMapWithElements((CommentsElementsFunction) this.function, p1);
        }
    }
}
