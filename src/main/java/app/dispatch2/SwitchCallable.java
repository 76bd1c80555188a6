/*
 * Defers one of many unrelated conversions, lookups or network calls until call runs, so the work
 * can be handed to anything that accepts a Callable. The constructor only stores a case ID and two
 * untyped values. call switches on the ID, casts the two values to the types that case needs,
 * forwards them to a static helper and returns its result. The casts are checked only inside call,
 * so a mismatched pair fails there with ClassCastException rather than at construction. Exceptions
 * from the helpers, including I/O failures in the bitmap cases, propagate out of call.
 */
package app.dispatch2;

import android.net.Uri;

import androidx.media3.common.Player;
import androidx.media3.datasource.BitmapUtil;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceBitmapLoader;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultDataSource;

import com.google.common.base.Supplier;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import uk.co.valroro.feature.account.data.FriendResponseDto;
import uk.co.valroro.feature.account.domain.FriendAccountRepository;
import uk.co.valroro.feature.bookmark.data.NetworkIsBookmarked;
import uk.co.valroro.feature.bookmark.domain.Bookmark;
import uk.co.valroro.feature.configuration.domain.InMemoryCacheKt$observableCacheInMemory$1;
import uk.co.valroro.feature.deeplink.DeepLinkExecutorImpl;
import uk.co.valroro.feature.event.data.UpdateEventRsvp;
import uk.co.valroro.feature.event.domain.EventRsvp;
import uk.co.valroro.feature.folder.ui.player.FolderPlayerConnection;
import uk.co.valroro.feature.group.data.GroupResponseDto;
import uk.co.valroro.feature.group.data.NetworkGetGroup;
import uk.co.valroro.feature.livestream.data.ObserveAudienceUpdate;
import uk.co.valroro.feature.lms.data.CourseDto;
import uk.co.valroro.feature.lms.data.GetCourse;
import uk.co.valroro.feature.lms.domain.Lesson;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel;
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryVM;
import uk.co.valroro.feature.mention.ui.MultiAutoCompleteTextViewExtKt;
import uk.co.valroro.feature.message.data.ObserveConversationUpdates;
import uk.co.valroro.feature.message.data.PubNubMessageResponse;
import uk.co.valroro.feature.message.domain.ObserveMessageTypingEvent;
import uk.co.valroro.feature.message.domain.ObservePubNubMessageResponse;
import uk.co.valroro.feature.post.data.CreatePost;
import uk.co.valroro.feature.post.data.PollVoteResponseDto;
import uk.co.valroro.feature.post.data.PostResponseDto;
import uk.co.valroro.feature.post.domain.CreatePostOptions;
import uk.co.valroro.feature.post.domain.Post;
import uk.co.valroro.feature.post.domain.PostsRepositoryV2Impl;
import uk.co.valroro.feature.post.ui.command.PostCommandViewModel;
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel;
import uk.co.valroro.feature.post.ui.create.ProcessingPosts;
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel;
import uk.co.valroro.feature.preview.domain.GetLinkPreview;
import uk.co.valroro.feature.upload.data.NetworkFileUpload;
import uk.co.valroro.lib.network.RedirectHeadRequest;
import uk.co.valroro.lib.pubnub.PubNubClient;

// Callable that dispatches to one of several lambda bodies chosen by the case ID
public final class SwitchCallable implements Callable {
    /**
     * Values 0 to 26 pick a named case. Any other value, such as 27 or -1, runs the default
     * redirect-location case.
     */
    public final int caseId; // dispatched lambda switch case ID
    /**
     * Usually passed to the helper as the first argument, but cases 11 and 23 pass it second,
     * after argument.
     */
    public final Object receiver; // dispatched lambda capturing variables
    /**
     * Cast per case to a concrete type such as String, Uri, byte[] or a PubNub message event, so
     * its runtime type must match the chosen case.
     */
    public final Object argument; // dispatched lambda capturing variables

    public SwitchCallable(int caseId, Object receiver, Object argument) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * @see java.util.concurrent.Callable#call()
     */
    @Override
    public Object call() throws Exception {
        // Each case returns or throws directly, so no case falls through into the next.
        switch(caseId) {
            case 0:
                return NetworkIsBookmarked.checkBookmarkedSingle((Bookmark) receiver, (NetworkIsBookmarked) argument);
            case 1:
                return NetworkGetGroup.mapGroup((GroupResponseDto) receiver, (NetworkGetGroup) argument);
            case 2:
                // Case 2 works on bytes already held in memory and passes the whole array length
                // along with them; an empty array passes a length of 0.
                DataSourceBitmapLoader dataSourceBitmapLoader = (DataSourceBitmapLoader) receiver;
                byte[] bitmapData = (byte[]) argument;
                Supplier executorSupplier = DataSourceBitmapLoader.d;
                return BitmapUtil.a(bitmapData.length, dataSourceBitmapLoader.c, bitmapData);
            case 3:
                // Case 3 first reads every byte behind the Uri through the loader's data source,
                // then hands the collected bytes on the same way case 2 does.
                DataSourceBitmapLoader dataSourceBitmapLoader1 = (DataSourceBitmapLoader) receiver;
                Uri uri = (Uri) argument;
                DataSource dataSource = dataSourceBitmapLoader1.b.a();
                int desiredWidth = dataSourceBitmapLoader1.c;
                try {
                    // Opening can throw, and the finally block below still closes the source in
                    // that case.
                    DataSpec dataSpec = new DataSpec(uri);
                    DefaultDataSource defaultDataSource = (DefaultDataSource) dataSource;
                    defaultDataSource.a(dataSpec);
                    // Start with a 1024 bytes buffer and double it every time we fill it up.
                    byte[] readData = new byte[1024];
                    // readOffset counts the bytes stored so far and ends as the total length.
                    // readLength holds the last read result, where -1 marks end of input and ends
                    // the loop.
                    int readOffset = 0;
                    int readLength = 0;
                    while (readLength != -1) {
                        // Growing the buffer before each read guarantees that the requested
                        // length, readData.length - readOffset, is never 0. For a 3000-byte
                        // source, reads fill 1024 bytes and the buffer grows to 2048. It fills
                        // again and grows to 4096. A read then adds 952 bytes, and the next read
                        // returns -1 with readOffset at 3000.
                        if (readOffset == readData.length) {
                            readData = Arrays.copyOf(readData, readData.length * 2);
                        }
                        readLength = defaultDataSource.read(readData, readOffset, readData.length - readOffset);
                        // A short read is normal, so only -1 stops the loop. Adding -1 to the
                        // offset would corrupt the byte count.
                        if (readLength != -1) {
                            readOffset += readLength;
                        }
                    }
                    // Trims the spare capacity so the array length equals the byte count, for
                    // example 4096 down to 3000; an empty source gives a zero-length array.
                    byte[] inputData = Arrays.copyOf(readData, readOffset);
                    return BitmapUtil.a(inputData.length, desiredWidth, inputData);
                } finally {
                    ((DefaultDataSource) dataSource).close();
                }
            case 4:
                throw null;
            case 5:
                return ObserveMessageTypingEvent.parseTypingEvent((ObserveMessageTypingEvent) receiver, (PubNubClient.Event.Message) argument);
            case 6:
                return ObservePubNubMessageResponse.toConversationMessage((PubNubMessageResponse) receiver, (ObservePubNubMessageResponse) argument);
            case 7:
                return GetLinkPreview.fetchUrlPreview((GetLinkPreview) receiver, (String) argument);
            case 8:
                return GetLinkPreview.mapMessageToPreview((GetLinkPreview) receiver, (PubNubClient.Event.Message) argument);
            case 9:
                return FriendAccountRepository.mapFriend((FriendResponseDto) receiver, (FriendAccountRepository) argument);
            case 10:
                return InMemoryCacheKt$observableCacheInMemory$1.cacheObservable((AtomicReference) receiver, (Observable) argument);
            case 11:
                // The order is swapped here: argument goes first and receiver second, matching the
                // helper's parameter order.
                return DeepLinkExecutorImpl.groupForPost((DeepLinkExecutorImpl) argument, (PostResponseDto) receiver);
            case 12:
                return UpdateEventRsvp.toRsvpRequestDto((EventRsvp) receiver, (Long) argument);
            case 13:
                return FolderPlayerConnection.buildState((Player) receiver, (Boolean) argument);
            case 14:
                return ObserveAudienceUpdate.parseCountUpdate((Gson) receiver, (PubNubClient.Event.Message) argument);
            case 15:
                return GetCourse.toCourse((GetCourse) receiver, (CourseDto.Response) argument);
            case 16:
                return LessonDetailsViewModel.bridgeWriteLessonHtml((LessonDetailsViewModel) receiver, (Lesson) argument);
            case 17:
                return MembersDirectoryVM.searchMembersSingle((MembersDirectoryVM) receiver, (String) argument);
            case 18:
                // The receiver here is a raw char array and the argument a CharSequence, both
                // passed in their stored order.
                return MultiAutoCompleteTextViewExtKt.findPrefixToken((char[]) receiver, (CharSequence) argument);
            case 19:
                return ObserveConversationUpdates.extractConversation((ObserveConversationUpdates.Response) receiver, (ObserveConversationUpdates) argument);
            case 20:
                return CreatePost.buildPostBody((CreatePost) receiver, (CreatePostOptions) argument);
            case 21:
                return PostsRepositoryV2Impl.pollFromVote((PostsRepositoryV2Impl) receiver, (PollVoteResponseDto) argument);
            case 22:
                return PostCommandViewModel.updatePost((Integer) receiver, (Post) argument);
            case 23:
                // As in case 11, the argument is passed before the receiver.
                return PostOnWallViewModel.restoreScheduledAtState((PostOnWallViewModel.State) argument, (PostOnWallViewModel) receiver);
            case 24:
                return ProcessingPosts.removeByIdAndList((ProcessingPosts) receiver, (String) argument);
            case 25:
                return PostVideoPlayerViewModel.persistPostFlagsFor((PostVideoPlayerViewModel) receiver, (Post) argument);
            case 26:
                return NetworkFileUpload.createUploadFile((NetworkFileUpload) receiver, (String) argument);
            default:
                // Reached for every ID not listed above, not just 27, so a mistyped ID runs this
                // case and then fails in its casts unless the stored values happen to fit.
                return RedirectHeadRequest.resolveLocation((RedirectHeadRequest) receiver, (String) argument);
        }
    }
}
