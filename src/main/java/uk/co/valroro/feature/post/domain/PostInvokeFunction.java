/*
 * Routes a single argument to one of thirty static handlers spread over repository, mapper,
 * fragment, presenter, adapter and view model classes, chosen by an integer tag fixed at
 * construction. The instance holds nothing but that tag, so it acts as a stateless callback, and
 * PostDispatchFunction receives it as its stored function for tags 9 and 13. Each branch casts the
 * argument to what its handler takes, such as a response DTO, a Throwable, a String or a UI
 * object, so the caller must pass the type that matches the tag.
 */
package uk.co.valroro.feature.post.domain;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.Comment;
import uk.co.valroro.feature.comment.ui.CommentInputSnapshot;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.group.domain.GroupMembershipRequestsResponse;
import uk.co.valroro.feature.post.data.PostResponseDto;
import uk.co.valroro.feature.post.data.ReportResponseDto;
import uk.co.valroro.feature.post.ui.adapter.PostHeaderAdapter;
import uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment;
import uk.co.valroro.feature.post.ui.command.PostCommandPresenter;
import uk.co.valroro.feature.post.ui.common.KeyboardInfo;
import uk.co.valroro.feature.post.ui.common.KeyboardOpenCloseDetector;
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel;
import uk.co.valroro.feature.post.ui.create.ProcessingPosts;
import uk.co.valroro.feature.post.ui.details.PostDetailsFragment;
import uk.co.valroro.feature.post.ui.feed.FeedItem;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedHeaderAdapter;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedNavEvents;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedPresenter;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedScreenKt;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModelImpl;
import uk.co.valroro.feature.upload.domain.UploadFileStatus;
import uk.co.valroro.lib.recyclerview.DividerSpecs;

/** Function that forwards its argument to one of several static handlers selected by {@code classId}. */
public final class PostInvokeFunction implements Function1 {
    /**
     * Tag in the range 0 to 28 for the listed branches; any other value selects the default, which
     * expects a List.
     */
    public final int classId;

    /**
     * The tag is not validated here, so a bad tag surfaces only when invoke runs.
     */
    public PostInvokeFunction(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A null argument passes every cast, so handling null rests with the chosen handler; a
        // non-null argument of the wrong type throws ClassCastException before the handler runs.
        // Example: tag 27 with a GroupMembershipRequestsResponse calls
        // GroupFeedViewModelImpl.extractMembershipCountOrNull on it.
        switch (this.classId) {
            case 0:
                return PostsRepositoryV2Impl.increaseImpressionsLambda36((PostResponseDto) obj);
            case 1:
                return PostsRepositoryV2Impl.reportPollVotesLambda18((ReportResponseDto) obj);
            // Tags 2, 8, 9, 10, 12 and 25 all take a Throwable, so choosing among them changes
            // only which class handles the error.
            case 2:
                return WallPostsSetMetadata.applyTimelineMapperLambda0((Throwable) obj);
            case 3:
                return PostHeaderAdapter.HeaderViewHolder.bindLambda12((FeedItem.Data) obj);
            case 4:
                return PostOnWallFragment.onDialog((Dialog) obj);
            case 5:
                return PostOnWallFragment.configureDivider((DividerSpecs) obj);
            // Tags 6, 13 and 19 all accept a String but reach different handlers, so the cast
            // cannot catch a mix-up among them.
            case 6:
                return PostCommandPresenter.onCommandText((String) obj);
            case 7:
                return KeyboardOpenCloseDetector.onKeyboardInfo((KeyboardInfo) obj);
            case 8:
                return PostOnWallViewModel.onErrorLambda9((Throwable) obj);
            case 9:
                return PostOnWallViewModel.onErrorLambda20((Throwable) obj);
            case 10:
                return PostOnWallViewModel.onErrorLambda12((Throwable) obj);
            case 11:
                return PostOnWallViewModel.onUploadBatch((UploadFileStatus.Batch) obj);
            case 12:
                return ProcessingPosts.onUploadError((Throwable) obj);
            case 13:
                return PostDetailsFragment.handleText((String) obj);
            case 14:
                return PostDetailsFragment.handleComment((Comment) obj);
            case 15:
                return PostDetailsFragment.handleInputSnapshot((CommentInputSnapshot) obj);
            case 16:
                return PostDetailsFragment.handleInputSnapshotChange((CommentInputSnapshot) obj);
            case 17:
                return GroupFeedHeaderAdapter.bindHolder((GroupFeedHeaderAdapter.ViewHolder) obj);
            case 18:
                return GroupFeedHeaderAdapter.ViewHolder.onViewClicked((View) obj);
            case 19:
                return GroupFeedNavEvents.navigateToAccountGroupLambda3((String) obj);
            // Tags 20, 21 and 22 all pass the same GroupFeedHeaderAdapter.Data type to three
            // different GroupFeedPresenter handlers.
            case 20:
                return GroupFeedPresenter.onHeaderData((GroupFeedHeaderAdapter.Data) obj);
            case 21:
                return GroupFeedPresenter.onHeaderDataChanged((GroupFeedHeaderAdapter.Data) obj);
            case 22:
                return GroupFeedPresenter.onHeaderDataUpdated((GroupFeedHeaderAdapter.Data) obj);
            case 23:
                return GroupFeedScreenKt.groupFeedScreenLambda5((FeedItem.Data) obj);
            case 24:
                return GroupFeedScreenKt.groupFeedScreenLambda6((Context) obj);
            case 25:
                return GroupFeedViewModelImpl.toUiStateLambda6((Throwable) obj);
            case 26:
                return GroupFeedViewModelImpl.toUiStateLambda15((Configuration.HomeScreen) obj);
            case 27:
                return GroupFeedViewModelImpl.extractMembershipCountOrNull((GroupMembershipRequestsResponse) obj);
            // Expects a boxed Integer; an int coming from Kotlin arrives boxed because invoke
            // takes Object.
            case 28:
                return GroupFeedViewModelImpl.toUiStateLambda7((Integer) obj);
            default:
                return GroupFeedViewModelImpl.toUiStateLambda9((List) obj);
        }
    }
}
