/*
 * Keeps an existing CommentsElementsResponse and passes it, with each CommentsResponseDto it is
 * invoked with, to one of four CommentsRepository append methods. Id 0 selects newer comments, 1
 * older comments, 2 newer replies, and any other id older replies.
 */
package app.callbacks2;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.data.CommentsResponseDto;
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse;
import uk.co.valroro.feature.comment.domain.CommentsRepository;

public final class CommentsElementsFunction implements Function1 {
    /**
     * FunctionDispatch reaches this type in case 15 and in its default branch.
     */
    public final int id;
    public final CommentsElementsResponse elements;

    public CommentsElementsFunction(CommentsElementsResponse commentsElementsResponse, int id) {
        this.id = id;
        this.elements = commentsElementsResponse;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.id) {
            case 0:
                return CommentsRepository.appendNewerComments(this.elements, (CommentsResponseDto) p1);
            case 1:
                return CommentsRepository.appendOlderComments(this.elements, (CommentsResponseDto) p1);
            case 2:
                return CommentsRepository.appendNewerReplies(this.elements, (CommentsResponseDto) p1);
            default:
                return CommentsRepository.appendOlderReplies(this.elements, (CommentsResponseDto) p1);
        }
    }
}
