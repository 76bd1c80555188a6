/*
 * Pairs a Kotlin Function1 with an integer tag so that one RxJava Function class can serve as many
 * different mapping steps. When a stream calls apply, the tag picks one static handler on
 * PostsRepositoryV2Impl, WallPostsSetMetadata, PostCommandViewModel, OnPostCreate or
 * PostOnWallViewModel. That handler receives the stored function, cast to the type it expects,
 * plus the incoming value. The stored function is often one of this package's own tagged Function1
 * classes: PostInvokeFunction for tags 9 and 13, WallPostsInvokeFunction for 12, 16 and 19, and
 * WallListInvokeFunction for 14, 15, 17 and 18. Both fields are final, so an instance keeps one
 * route for its whole life.
 */
package uk.co.valroro.feature.post.domain;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.folder.ui.main.DispatchingFunction;
import uk.co.valroro.feature.member.ui.blocked.ActivityRequestCallback;
import uk.co.valroro.feature.message.ui.messages.ErrorConsumer;
import uk.co.valroro.feature.music.data.SwitchFunction1;
import uk.co.valroro.feature.post.ui.addpost.PostFeatureLambda;
import uk.co.valroro.feature.post.ui.command.PostCommandViewModel;
import uk.co.valroro.feature.post.ui.create.CreateInputFunction;
import uk.co.valroro.feature.post.ui.create.CreateStateFunction;
import uk.co.valroro.feature.post.ui.create.OnPostCreate;
import uk.co.valroro.feature.post.ui.create.PostCreateFunction;
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel;

/**
 * Rx function that forwards each value, together with the wrapped Kotlin function,
 * to one of several static handlers selected by {@code classId}.
 */
public final class PostDispatchFunction implements Function {
    /**
     * Route tag read by apply: 0 to 28 each name one handler, and every other value, whether
     * negative or 29 and above, falls to the default branch.
     */
    public final int classId;
    /**
     * Held as a plain Function1, so its concrete type is checked only by the cast in the chosen
     * branch. A function of the wrong kind is accepted here and fails with ClassCastException on
     * the first apply.
     */
    public final Function1 function;

    /**
     * Takes the function first and the tag second, and nothing checks that the two agree, so
     * matching the function type to the tag is up to the caller.
     */
    public PostDispatchFunction(Function1 function, int i) {
        this.classId = i;
        this.function = function;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        int i = this.classId;
        Function1 function = this.function;
        // Example: with classId 15 and a WallListInvokeFunction, apply(x) calls
        // WallPostsSetMetadata.applyLikeCountChangedMapperLambda40(function, x); with classId 29
        // or -1 it reaches the default and casts the function to ActivityRequestCallback.
        switch (i) {
            // Tags 0 to 10 all route to PostsRepositoryV2Impl. The same function type recurs
            // across tags, such as ErrorConsumer for 2, 4 and 8, so the type alone does not
            // identify the route.
            case 0:
                return PostsRepositoryV2Impl.deletePostLambda14((CompletableMapperFunction) function, obj);
            case 1:
                return PostsRepositoryV2Impl.deletePostLambda13((PagingActionLambda) function, obj);
            case 2:
                return PostsRepositoryV2Impl.createPostLambda4((ErrorConsumer) function, obj);
            case 3:
                return PostsRepositoryV2Impl.sharePostLambda31((SwitchFunction1) function, obj);
            case 4:
                return PostsRepositoryV2Impl.createPinsLambda34((ErrorConsumer) function, obj);
            case 5:
                return PostsRepositoryV2Impl.createPostLambda3((PagingActionLambda) function, obj);
            case 6:
                return PostsRepositoryV2Impl.markAsOpenLambda22((CompletableMapperFunction) function, obj);
            case 7:
                return PostsRepositoryV2Impl.getPostLambda21((SwitchFunction1) function, obj);
            case 8:
                return PostsRepositoryV2Impl.reportPollVotesLambda17((ErrorConsumer) function, obj);
            case 9:
                return PostsRepositoryV2Impl.increaseImpressionsLambda37((PostInvokeFunction) function, obj);
            case 10:
                return PostsRepositoryV2Impl.increaseImpressionsLambda38((SwitchFunction1) function, obj);
            case 11:
                return WallPostsSetMetadata.applyTimelineMapperLambda4((ResponseFunction) function, obj);
            case 12:
                return WallPostsSetMetadata.applyTimelineMapperLambda10((WallPostsInvokeFunction) function, obj);
            case 13:
                return WallPostsSetMetadata.applyTimelineMapperLambda1((PostInvokeFunction) function, obj);
            case 14:
                return WallPostsSetMetadata.applyTimelineMapperLambda7((WallListInvokeFunction) function, obj);
            case 15:
                return WallPostsSetMetadata.applyLikeCountChangedMapperLambda40((WallListInvokeFunction) function, obj);
            case 16:
                return WallPostsSetMetadata.applyTimelineMapperLambda2((WallPostsInvokeFunction) function, obj);
            case 17:
                return WallPostsSetMetadata.applyTimelineMapperLambda8((WallListInvokeFunction) function, obj);
            case 18:
                return WallPostsSetMetadata.applyTimelineMapperLambda5((WallListInvokeFunction) function, obj);
            case 19:
                return WallPostsSetMetadata.applyTimelineMapperLambda6((WallPostsInvokeFunction) function, obj);
            case 20:
                return PostCommandViewModel.applyDispatchOnRefresh((DispatchingFunction) function, obj);
            case 21:
                return PostCommandViewModel.applyDispatchOnCreate((DispatchingFunction) function, obj);
            case 22:
                return PostCommandViewModel.applyPostFeature((PostFeatureLambda) function, obj);
            case 23:
                return OnPostCreate.uploadTaskLambda4((ActivityRequestCallback) function, obj);
            case 24:
                return OnPostCreate.onUploadBatchLambda9((PostCreateFunction) function, obj);
            case 25:
                return PostOnWallViewModel.applyPostFeatureResult((PostFeatureLambda) function, obj);
            case 26:
                return PostOnWallViewModel.applyCreateInput((CreateInputFunction) function, obj);
            case 27:
                return PostOnWallViewModel.applyCreateState((CreateStateFunction) function, obj);
            case 28:
                return PostOnWallViewModel.applyDispatch((DispatchingFunction) function, obj);
            // Catch-all for any tag outside 0 to 28, so an unknown tag throws only if the stored
            // function is not an ActivityRequestCallback.
            default:
                return PostOnWallViewModel.applyActivityRequest((ActivityRequestCallback) function, obj);
        }
    }
}
