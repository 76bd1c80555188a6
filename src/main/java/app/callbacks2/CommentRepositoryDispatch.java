/*
 * Captures a single CommentsRepository and routes an invoked value to one of ten of its static
 * methods by id, casting the value to the type that method takes. FunctionDispatch wraps instances
 * of this type in cases 4, 5, 10, 13, 18, 20, 21, 22 and 26. The id given here must therefore
 * match the kind of value flowing through the stream the wrapper is used in.
 */
package app.callbacks2;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.data.CommentResponseDto;
import uk.co.valroro.feature.comment.data.CommentsResponseDto;
import uk.co.valroro.feature.comment.data.ReportCommentResponseDto;
import uk.co.valroro.feature.comment.domain.CommentHighlight;
import uk.co.valroro.feature.comment.domain.CommentsRepository;

public final class CommentRepositoryDispatch implements Function1 {
    public final int id;
    public final CommentsRepository repository;

    public CommentRepositoryDispatch(CommentsRepository commentsRepository, int id) {
        this.id = id;
        this.repository = commentsRepository;
    }

    @Override
    public final Object invoke(Object p1) {
        // Argument types by id are CommentHighlight for 0, 1, 3, 5 and 8, ReportCommentResponseDto
        // for 2, CommentResponseDto for 6, and CommentsResponseDto for 4, 7 and any other id. A
        // mismatch throws ClassCastException at the cast.
        switch (this.id) {
            case 0:
                return CommentsRepository.cacheHighlight(this.repository, (CommentHighlight) p1);
            case 1:
                return CommentsRepository.refreshHighlight(this.repository, (CommentHighlight) p1);
            case 2:
                return CommentsRepository.handleReportResponse(this.repository, (ReportCommentResponseDto) p1);
            case 3:
                return CommentsRepository.clearHighlight(this.repository, (CommentHighlight) p1);
            case 4:
                return CommentsRepository.toCommentsResponse(this.repository, (CommentsResponseDto) p1);
            case 5:
                return CommentsRepository.applyHighlight(this.repository, (CommentHighlight) p1);
            case 6:
                return CommentsRepository.toCommentElement(this.repository, (CommentResponseDto) p1);
            case 7:
                return CommentsRepository.toRepliesResponse(this.repository, (CommentsResponseDto) p1);
            case 8:
                return CommentsRepository.updateHighlight(this.repository, (CommentHighlight) p1);
            default:
                return CommentsRepository.toThreadResponse(this.repository, (CommentsResponseDto) p1);
        }
    }
}
