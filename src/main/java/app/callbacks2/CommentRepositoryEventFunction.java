/*
 * Carries an item id, a boolean and an untyped target, and on invoke forwards them with the
 * argument to a handler chosen by id. Ids 0 and 1 treat the target as a CommentsRepository and the
 * argument as a PubNub event or message. Any other id treats them as a CommentsViewModel and an
 * Integer.
 */
package app.callbacks2;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.CommentsRepository;
import uk.co.valroro.feature.comment.ui.CommentsViewModel;
import uk.co.valroro.lib.pubnub.PubNubClient;

public final class CommentRepositoryEventFunction implements Function1 {
    public final int id;
    public final boolean flag;
    public final String itemId;
    public final Object target;

    /**
     * Unlike in the sibling classes, the id comes before the target here, so callers must pass
     * arguments in this order.
     */
    public CommentRepositoryEventFunction(String itemId, boolean flag, int id, Object target) {
        this.id = id;
        this.target = target;
        this.itemId = itemId;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.id) {
            case 0:
                return CommentsRepository.handleCommentEvent((CommentsRepository) this.target, this.itemId, this.flag, (PubNubClient.Event) p1);
            case 1:
                return CommentsRepository.handleCommentMessage((CommentsRepository) this.target, this.itemId, this.flag, (PubNubClient.Event.Message) p1);
            default:
                return CommentsViewModel.handleCommentCount((CommentsViewModel) this.target, this.itemId, this.flag, (Integer) p1);
        }
    }
}
