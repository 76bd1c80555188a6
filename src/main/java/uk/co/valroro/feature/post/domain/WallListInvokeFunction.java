/*
 * Lets one Function1 class apply a captured list to either WallPostsSetMetadata response mappers
 * or PubNubClientImpl subscription handlers, choosing by tag. PostDispatchFunction stores
 * instances of it for its tags 14, 15, 17 and 18.
 */
package uk.co.valroro.feature.post.domain;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.like.data.LikesResponseDto;
import uk.co.valroro.feature.post.data.PostBadgeDto;
import uk.co.valroro.feature.post.data.PostBookmarkedDto;
import uk.co.valroro.feature.post.data.VotesResponseDto;
import uk.co.valroro.lib.pubnub.PubNubClientImpl;
import uk.co.valroro.lib.pubnub.PubNubContext;

/** Function that passes the captured list and its argument to a handler selected by {@code classId}. */
public final class WallListInvokeFunction implements Function1 {
    public final int classId;
    /**
     * Stored by reference and passed to every call, so the handlers see the same list object the
     * builder of this instance holds.
     */
    public final List list;

    public WallListInvokeFunction(List list, int i) {
        this.classId = i;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.classId;
        List list = this.list;
        switch (i) {
            case 0:
                // Cases 0 to 3 build a fresh mapper from the list on every invoke and apply it at
                // once to the typed response DTO.
                return WallPostsSetMetadata.Companion.applyLikes(list).invoke((LikesResponseDto) obj);
            case 1:
                return WallPostsSetMetadata.Companion.applyBookmarks(list).invoke((PostBookmarkedDto) obj);
            case 2:
                return WallPostsSetMetadata.Companion.applyBadges(list).invoke((PostBadgeDto.Collection) obj);
            case 3:
                return WallPostsSetMetadata.Companion.applyPollVotes(list).invoke((VotesResponseDto) obj);
            case 4:
                return PubNubClientImpl.addSubscriptionLambda3(list, (PubNubContext) obj);
            // Any tag other than 0 to 4 lands here.
            default:
                return PubNubClientImpl.subscribeToMembersEventsLambda7(list, (PubNubContext) obj);
        }
    }
}
