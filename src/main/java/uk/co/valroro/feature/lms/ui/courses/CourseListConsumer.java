/*
 * Adapts a stored Function1 into an RxJava Consumer: each value passed to accept is forwarded,
 * together with that function, to one of thirty static helpers picked by id. The function is cast
 * to the type the chosen helper expects only when accept runs. A wrong pairing of id and function
 * therefore surfaces as a ClassCastException on the first emission rather than at construction.
 * Ids 0 through 28 each have their own helper, and any other id falls to the last one. Both fields
 * are set once in the constructor and never change, so one instance always takes the same route.
 */
package uk.co.valroro.feature.lms.ui.courses;

import app.callbacks2.TaggedInvoker;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.data.CallbackDispatcher;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFunction;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel;
import uk.co.valroro.feature.media.VideoPlayerViewHolder;
import uk.co.valroro.feature.member.data.FriendsAndFollowingsRepository;
import uk.co.valroro.feature.member.data.ManagerAction;
import uk.co.valroro.feature.member.ui.blocked.ActivityRequestCallback;
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryVM;
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryVMCallback;
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryVMResultHandler;
import uk.co.valroro.feature.member.ui.groupInfo.GroupInfoCallback;
import uk.co.valroro.feature.member.ui.groupInfo.GroupInfoFunction;
import uk.co.valroro.feature.member.ui.groupInfo.GroupInfoViewModel;
import uk.co.valroro.feature.mention.ui.AtMentionWatcherImpl;
import uk.co.valroro.feature.mention.ui.AtMentionWatcherLambda;
import uk.co.valroro.feature.message.ui.messages.ErrorConsumer;
import uk.co.valroro.feature.music.data.MusicRepository;
import uk.co.valroro.feature.music.ui.FunctionConsumer;
import uk.co.valroro.feature.music.ui.MusicAlbumsFragmentViewModel;
import uk.co.valroro.feature.music.ui.MusicTrackActivityViewModel;
import uk.co.valroro.feature.paywall.data.GetPaywallNetwork;
import uk.co.valroro.feature.paywall.data.MulticastOperation;
import uk.co.valroro.feature.paywall.data.ResultDispatcher;

public final class CourseListConsumer implements Consumer {
    /**
     * Selects the helper in accept: 0 to 28 pick a listed case, and anything else, such as 29 or
     * -1, picks the default.
     */
    public final int id;
    /**
     * Handed unchanged to the helper as its first argument; it must be of the type the id's case
     * casts to, for example a MembersDirectoryVMCallback for ids 4 and 6.
     */
    public final Function1 function;

    /**
     * Returns nothing, and whatever a helper produces is dropped; for example, new
     * CourseListConsumer(f, 5).accept(x) runs MembersDirectoryVM.onBlocked with f cast to
     * MembersDirectoryVMResultHandler and x as given.
     */
    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        Function1 function1 = this.function;
        switch (this.id) {
            case 0:
                // Ids 0 and 2 both take a CallbackDispatcher but go to different helpers, so the
                // id, not the function's type, decides the route.
                CourseListViewModel$createPager$1$1.dispatchResult((CallbackDispatcher) function1, obj);
                return;
            case 1:
                LessonDetailsViewModel.applyLessonFunction((LessonDetailsFunction) function1, obj);
                return;
            case 2:
                VideoPlayerViewHolder.dispatchPlayerEvent((CallbackDispatcher) function1, obj);
                return;
            case 3:
                FriendsAndFollowingsRepository.applyManagerAction((ManagerAction) function1, obj);
                return;
            case 4:
                MembersDirectoryVM.onMoreFriendsLoaded((MembersDirectoryVMCallback) function1, obj);
                return;
            case 5:
                MembersDirectoryVM.onBlocked((MembersDirectoryVMResultHandler) function1, obj);
                return;
            case 6:
                MembersDirectoryVM.onFriendsLoaded((MembersDirectoryVMCallback) function1, obj);
                return;
            case 7:
                GroupInfoViewModel.onMemberInfoLoaded((GroupInfoCallback) function1, obj);
                return;
            case 8:
                // Ids 8 through 16 all go to AtMentionWatcherImpl helpers; 10, 12 and 15 expect an
                // AtMentionWatcherLambda and the rest a GroupInfoFunction.
                AtMentionWatcherImpl.showAtMention$lambda$44$lambda$42((GroupInfoFunction) function1, obj);
                return;
            case 9:
                AtMentionWatcherImpl.showAtMention$lambda$13$lambda$11((GroupInfoFunction) function1, obj);
                return;
            case 10:
                AtMentionWatcherImpl.showHashtag$lambda$38$lambda$36((AtMentionWatcherLambda) function1, obj);
                return;
            case 11:
                AtMentionWatcherImpl.showAtMention$lambda$19$lambda$17((GroupInfoFunction) function1, obj);
                return;
            case 12:
                AtMentionWatcherImpl.showHashtag$lambda$28$lambda$26((AtMentionWatcherLambda) function1, obj);
                return;
            case 13:
                AtMentionWatcherImpl.showAtMention$lambda$22$lambda$20((GroupInfoFunction) function1, obj);
                return;
            case 14:
                AtMentionWatcherImpl.showHashtag$lambda$47$lambda$45((GroupInfoFunction) function1, obj);
                return;
            case 15:
                AtMentionWatcherImpl.showHashtag$lambda$15$lambda$13((AtMentionWatcherLambda) function1, obj);
                return;
            case 16:
                AtMentionWatcherImpl.showAtMention$lambda$1$lambda$0((GroupInfoFunction) function1, obj);
                return;
            case 17:
                MusicRepository.applyManagerAction((ManagerAction) function1, obj);
                return;
            case 18:
                MusicAlbumsFragmentViewModel.handleAlbumsEvent$lambda$10((ActivityRequestCallback) function1, obj);
                return;
            case 19:
                MusicTrackActivityViewModel.subscribeEvents$lambda$2((FunctionConsumer) function1, obj);
                return;
            case 20:
                // An ErrorConsumer is expected by ids 20, 21, 26, 27, 28 and by the default.
                MusicTrackActivityViewModel.subscribeEvents$lambda$3((ErrorConsumer) function1, obj);
                return;
            case 21:
                GetPaywallNetwork.reducerEffect$lambda$2((ErrorConsumer) function1, obj);
                return;
            case 22:
                MulticastOperation.error$lambda$2$lambda$1((TaggedInvoker) function1, obj);
                return;
            case 23:
                MulticastOperation.error$lambda$5$lambda$4((TaggedInvoker) function1, obj);
                return;
            case 24:
                MulticastOperation.success$lambda$2$lambda$1((TaggedInvoker) function1, obj);
                return;
            case 25:
                MulticastOperation.result$lambda$2$lambda$1((ResultDispatcher) function1, obj);
                return;
            case 26:
                MulticastOperation.process$lambda$4$lambda$2((ErrorConsumer) function1, obj);
                return;
            case 27:
                MulticastOperation.process$lambda$1$lambda$0((ErrorConsumer) function1, obj);
                return;
            case 28:
                MulticastOperation.doWork$lambda$6$lambda$5((ErrorConsumer) function1, obj);
                return;
            // Reached by 29 and by every id outside 0 to 28, so an unexpected id is not rejected
            // but runs this helper.
            default:
                MulticastOperation.doWork$lambda$3$lambda$2((ErrorConsumer) function1, obj);
                return;
        }
    }

    /**
     * Arguments come function first and id second, the reverse of the field order, and nothing
     * here checks that the two fit together.
     */
    public CourseListConsumer(Function1 function1, int i) {
        this.id = i;
        this.function = function1;
    }
}
