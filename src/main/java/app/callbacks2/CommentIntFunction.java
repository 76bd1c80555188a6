/*
 * Forwards a repository, an item id, a count and the invoked CommentsResponseDto to
 * CommentsRepository.mapCommentsPage when id is 0, and to mapRepliesPage for any other id.
 */
package app.callbacks2;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.data.CommentsResponseDto;
import uk.co.valroro.feature.comment.domain.CommentsRepository;

public final class CommentIntFunction implements Function1 {
    public final int id;
    public final String itemId;
    public final int count;
    public final CommentsRepository repository;

    /**
     * The id comes last, after the three values that are passed on unchanged to the chosen method.
     * FunctionDispatch wraps this type in cases 14 and 19.
     */
    public CommentIntFunction(CommentsRepository commentsRepository, String itemId, int count, int id) {
        this.id = id;
        this.repository = commentsRepository;
        this.itemId = itemId;
        this.count = count;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.id) {
            case 0:
                return CommentsRepository.mapCommentsPage(this.repository, this.itemId, this.count, (CommentsResponseDto) p1);
            default:
                return CommentsRepository.mapRepliesPage(this.repository, this.itemId, this.count, (CommentsResponseDto) p1);
        }
    }
}
