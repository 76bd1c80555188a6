/*
 * Pairs a CommentsRepository with an item id and, when invoked, hands both plus the argument to
 * one of six CommentsRepository methods picked by id. Ids 0, 1, 2 and 4 expect a CommentHighlight,
 * while 3 and any other id expect a CommentResponseDto, so the id must match the stream it is
 * applied to. FunctionDispatch wraps this type in cases 0 and 2.
 */
package app.callbacks2;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.data.CommentResponseDto;
import uk.co.valroro.feature.comment.domain.CommentHighlight;
import uk.co.valroro.feature.comment.domain.CommentsRepository;

public final class CommentRepositoryFunction implements Function1 {
    public final int id;
    public final String itemId;
    public final CommentsRepository repository;

    /**
     * The parameters are stored as repository, itemId and id respectively.
     */
    public CommentRepositoryFunction(CommentsRepository commentsRepository, String str, int i) {
        this.id = i;
        this.repository = commentsRepository;
        this.itemId = str;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.id) {
            case 0:
                return CommentsRepository.loadCommentsAroundHighlight(this.repository, this.itemId, (CommentHighlight) p1);
            case 1:
                return CommentsRepository.loadRepliesAroundHighlight(this.repository, this.itemId, (CommentHighlight) p1);
            case 2:
                return CommentsRepository.loadNewerCommentsForHighlight(this.repository, this.itemId, (CommentHighlight) p1);
            case 3:
                return CommentsRepository.storeCreatedComment(this.repository, this.itemId, (CommentResponseDto) p1);
            case 4:
                return CommentsRepository.loadOlderCommentsForHighlight(this.repository, this.itemId, (CommentHighlight) p1);
            default:
                return CommentsRepository.storeEditedComment(this.repository, this.itemId, (CommentResponseDto) p1);
        }
    }
}
