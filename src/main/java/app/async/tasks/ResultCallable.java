/*
 * Defers one of eleven computations until call runs, choosing it by an integer kind fixed at
 * construction and feeding it up to three captured objects. Each branch casts the objects to the
 * types its target expects and returns that target's result. Most branches delegate to a static
 * method on a feature class, while kind 1 works directly against a work database. The fields are
 * final, but the objects they hold can be changed by the chosen task.
 */
package app.async.tasks;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.media3.session.MediaBrowser;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkDatabase;

import com.airbnb.lottie.LottieCompositionFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import uk.co.valroro.feature.article.data.ArticleResponseDto;
import uk.co.valroro.feature.article.domain.ArticleRepository;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.folder.ui.player.MediaBrowserController;
import uk.co.valroro.feature.group.domain.Group;
import uk.co.valroro.feature.livestream.data.ObserveLiveStreamStatusImpl;
import uk.co.valroro.feature.lms.data.GetLesson;
import uk.co.valroro.feature.lms.data.LessonDto;
import uk.co.valroro.feature.paywall.domain.Paywall;
import uk.co.valroro.feature.post.data.EditPost;
import uk.co.valroro.feature.post.data.ModifyPostBody;
import uk.co.valroro.feature.post.domain.PostAttachment;
import uk.co.valroro.feature.post.domain.PostsRepositoryV2Impl;
import uk.co.valroro.feature.post.domain.UpdatePostOptions;
import uk.co.valroro.feature.post.domain.WallType;
import uk.co.valroro.feature.post.ui.adapter.WallItem;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModelImpl;
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel;
import uk.co.valroro.feature.post.ui.wallfeed.WallPostPagingSource;
import uk.co.valroro.lib.pagination.domain.Page;
import uk.co.valroro.lib.pubnub.PubNubClient;

// Callable that runs the task selected by kind on up to three captured values.
public final class ResultCallable implements Callable {
    /**
     * Captured arguments whose required types depend on kind; a wrong pairing only surfaces as
     * ClassCastException when call runs.
     */
    public final Object first;
    public final Object second;
    public final int kind;
    public final Object third;

    public ResultCallable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object call() throws IOException {
        int kind = this.kind;
        // The third value is read into a local because every branch uses it, though not always as
        // the last argument.
        Object a = third;
        switch (kind) {
            case 0:
                return ArticleRepository.toArticle((ArticleRepository) first, (ArticleResponseDto) second, (Paywall) a);
            case 1:
                final Processor processor = (Processor) first;
                final ArrayList<Object> list = (ArrayList<Object>) second;
                final String key = (String) a;
                // Both lookups use the same database and key. The first result is appended to the
                // caller's list as a side effect, and the second is returned. The caller must keep
                // its own reference to the list to see the added entries.
                final WorkDatabase workDatabase = processor.e;
                list.addAll(workDatabase.w().a(key));
                return workDatabase.v().j(key);
            case 2:
                return LottieCompositionFactory.c((Context) first, (InputStream) second, (String) a);
            case 3:
                return MediaBrowserController.playFromList((List) first, (MediaBrowser) second, (String) a);
            case 4:
                // Arguments are passed out of field order here: the third value goes before the
                // second.
                return ObserveLiveStreamStatusImpl.toLiveStreamState((ObserveLiveStreamStatusImpl) first, (Configuration) a, (PubNubClient.Event.Message) second);
            case 5:
                return GetLesson.toLesson((GetLesson) first, (String) second, (LessonDto.Response) a);
            case 6:
                return EditPost.createEditSource((UpdatePostOptions) first, (EditPost) second, (ModifyPostBody) a);
            case 7:
                return PostsRepositoryV2Impl.resolveRedirect((OkHttpClient) first, (Request) second, (PostAttachment) a);
            case 8:
                return GroupFeedViewModelImpl.loadPostsForGroup((Group) first, (GroupFeedViewModelImpl) second, (WallType) a);
            case 9:
                return PostVideoPlayerViewModel.postStateOf((Boolean) first, (Boolean) second, (Boolean) a);
            // Any kind other than 0 to 9 lands here, and this branch also reorders the arguments:
            // second, then third, then first as the page.
            default:
                return WallPostPagingSource.decoratePage((WallItem.Factory) second, (MutableLiveData) a, (Page) first);
        }
    }
}
