/*
 * Adapts one of three CommentsRepository save methods to a Kotlin Function1. The repository and a
 * boolean are fixed at construction and the id picks the method. invoke casts its argument to
 * CommentResponseDto and forwards all three values.
 */
package app.callbacks2;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.data.CommentResponseDto;
import uk.co.valroro.feature.comment.domain.CommentsRepository;

public final class CommentBooleanFunction implements Function1 {
    /**
     * 0 selects saveComment, 1 selects saveReply, and any other value selects saveEditedComment.
     */
    public final int id;
    public final boolean flag;
    public final CommentsRepository repository;

    public CommentBooleanFunction(CommentsRepository commentsRepository, boolean flag, int id) {
        this.id = id;
        this.repository = commentsRepository;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.id) {
            case 0:
                return CommentsRepository.saveComment(this.repository, this.flag, (CommentResponseDto) p1);
            case 1:
                return CommentsRepository.saveReply(this.repository, this.flag, (CommentResponseDto) p1);
            default:
                return CommentsRepository.saveEditedComment(this.repository, this.flag, (CommentResponseDto) p1);
        }
    }
}
