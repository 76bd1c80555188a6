/*
 * Holds a CommentHighlight and an id. When invoked with a CommentsResponseDto, it passes both to
 * one of eight CommentsRepository mapping methods chosen by the id and returns whatever that
 * method returns. FunctionDispatch casts its wrapped function to this type in cases 3, 8, 9, 11
 * and 17.
 */
package app.callbacks2;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.data.CommentsResponseDto;
import uk.co.valroro.feature.comment.domain.CommentHighlight;
import uk.co.valroro.feature.comment.domain.CommentsRepository;

public final class CommentHighlightFunction implements Function1 {
    /**
     * Values 0 to 6 map to explicit cases; 7 and any other value reach mapHighlightedRepliesPage,
     * so an out-of-range id is not rejected.
     */
    public final int id;
    public final CommentHighlight highlight;

    public CommentHighlightFunction(CommentHighlight commentHighlight, int id) {
        this.id = id;
        this.highlight = commentHighlight;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.id) {
            case 0:
                return CommentsRepository.mapHighlightedComments(this.highlight, (CommentsResponseDto) p1);
            case 1:
                return CommentsRepository.mapHighlightedReplies(this.highlight, (CommentsResponseDto) p1);
            case 2:
                return CommentsRepository.mapNewerHighlightedComments(this.highlight, (CommentsResponseDto) p1);
            case 3:
                return CommentsRepository.mapOlderHighlightedComments(this.highlight, (CommentsResponseDto) p1);
            case 4:
                return CommentsRepository.mapNewerHighlightedReplies(this.highlight, (CommentsResponseDto) p1);
            case 5:
                return CommentsRepository.mapOlderHighlightedReplies(this.highlight, (CommentsResponseDto) p1);
            case 6:
                return CommentsRepository.mapHighlightedCommentsPage(this.highlight, (CommentsResponseDto) p1);
            default:
                return CommentsRepository.mapHighlightedRepliesPage(this.highlight, (CommentsResponseDto) p1);
        }
    }
}
