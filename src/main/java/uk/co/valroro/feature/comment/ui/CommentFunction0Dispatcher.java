/*
 * Lets many features share one no-argument Kotlin function class. Each instance captures a target
 * object and a kind number, and invoke casts the target to the type expected for that kind and
 * returns the matching routine's result. Kind and target must agree: a mismatched pair fails with
 * ClassCastException when invoked, not when constructed. Most cases delegate to a static method on
 * the target's class, while kinds 13 and 14 do their work inline.
 */
package uk.co.valroro.feature.comment.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import uk.co.valroro.compose.runtime.ActionWithResult;
import uk.co.valroro.disciple.R;
import uk.co.valroro.disciple.databinding.ActivityMainBottomNavBinding;
import uk.co.valroro.feature.deeplink.DeepLinkHandler;
import uk.co.valroro.feature.event.ui.EventListAdapter;
import uk.co.valroro.feature.event.ui.EventListFragment;
import uk.co.valroro.feature.event.ui.EventListViewModel;
import uk.co.valroro.feature.event.ui.EventsViewModel;
import uk.co.valroro.feature.folder.ui.main.ArchiveFolderFragment;
import uk.co.valroro.feature.folder.ui.main.FolderFeedPresenter;
import uk.co.valroro.feature.folder.ui.main.FoldersScreenKt;
import uk.co.valroro.feature.folder.ui.main.FoldersScreenViewModel;
import uk.co.valroro.feature.folder.ui.main.LegacyArchiveFolderImplementation;
import uk.co.valroro.feature.folder.ui.main.UiFolderEntityAdapter;
import uk.co.valroro.feature.gif.ui.GiphyActivity;
import uk.co.valroro.feature.gif.ui.GiphyViewModel;
import uk.co.valroro.feature.home.ui.MainActivity;
import uk.co.valroro.feature.home.ui.MainViewModel;
import uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel;
import uk.co.valroro.feature.livestream.ui.LivestreamActivity;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel;
import uk.co.valroro.feature.member.ui.blocked.BlockedMembersScreenKt;
import uk.co.valroro.feature.member.ui.blocked.BlockedMembersViewModel;
import uk.co.valroro.feature.member.ui.list.MemberListHeaderViewHolder;
import uk.co.valroro.feature.mention.ui.AtMentionWatcherImpl;
import uk.co.valroro.feature.message.data.Conversation;
import uk.co.valroro.feature.message.ui.messages.MessagesScreenKt;
import uk.co.valroro.feature.message.ui.messages.MessagesViewModel;
import uk.co.valroro.feature.music.ui.MusicTrackFragment;
import uk.co.valroro.feature.notification.ui.NotificationCentreFragment;
import uk.co.valroro.feature.paywall.ui.PaywallFragment;
import uk.co.valroro.feature.paywall.ui.PaywallUIEntity;
import uk.co.valroro.feature.paywall.ui.PaywallViewModel;

// Shared Function0 whose body is selected by kind and applied to the captured target.
public final class CommentFunction0Dispatcher implements Function0 {
	/**
	 * Cases 0 to 28 are matched explicitly; any other value falls through to the paywall view
	 * model case.
	 */
	public final int kind;
	/**
	 * Held as Object because its real type depends on kind. For example, kind 7 expects a
	 * UiFolderEntityAdapter even though its routine lives in FolderFeedPresenter.
	 */
	public final Object target;

	/**
	 * The target comes first, then the kind, and nothing here checks that the two match.
	 */
	public CommentFunction0Dispatcher(Object obj, int i) {
		this.kind = i;
		this.target = obj;
	}

	@Override
	public final Object invoke() {
		Object obj;
		int i = this.kind;
		Object obj2 = this.target;
		switch (i) {
			case 0:
				// Each case returns the routine's result directly, so the caller receives whatever
				// type that routine produces.
				obj = CommentInputPresenter.deferredAction((CommentInputPresenter) obj2);
				return obj;
			case 1:
				obj = DeepLinkHandler.deferredAction((DeepLinkHandler) obj2);
				return obj;
			case 2:
				obj = EventListAdapter.createBackgroundDrawable((EventListAdapter) obj2);
				return obj;
			case 3:
				obj = EventListFragment.createAdapter((EventListFragment) obj2);
				return obj;
			case 4:
				obj = EventListViewModel.clearRefreshState((EventListViewModel) obj2);
				return obj;
			case 5:
				obj = EventsViewModel.postRefreshDoneBridge((EventsViewModel) obj2);
				return obj;
			case 6:
				obj = ArchiveFolderFragment.handleBackPressed((ArchiveFolderFragment) obj2);
				return obj;
			case 7:
				obj = FolderFeedPresenter.onRefreshAdapter((UiFolderEntityAdapter) obj2);
				return obj;
			case 8:
				// Kinds 8 and 9 take non-screen values, an ActionWithResult and a folder state,
				// rather than a fragment, activity or view model.
				obj = FoldersScreenKt.invokeAction((ActionWithResult) obj2);
				return obj;
			case 9:
				obj = FoldersScreenKt.invokeErrorRetryEntry((FoldersScreenViewModel.FolderState) obj2);
				return obj;
			case 10:
				obj = LegacyArchiveFolderImplementation.inflateMenuBindingFor((LegacyArchiveFolderImplementation) obj2);
				return obj;
			case 11:
				obj = GiphyActivity.deferredAction((GiphyActivity) obj2);
				return obj;
			case 12:
				obj = GiphyViewModel.loadMoreTrending((GiphyViewModel) obj2);
				return obj;
			case 13:
				// Kind 13 builds the main activity's bottom-navigation binding inline instead of
				// calling a helper.
				MainActivity mainActivity = (MainActivity) obj2;
				int i2 = MainActivity.DEFAULT_VALUE;
				// Inflated with a null parent and no attachment; the activity decides where the
				// returned binding's root is placed.
				View inflate = mainActivity.getLayoutInflater().inflate(R.layout.activity_main_bottom_nav, null, false);
				// i3 starts as the first ID checked and is replaced in the else branches. After
				// the nested checks, it names the first lookup that returned null.
				int i3 = R.id.fmPlayerContainer;
				FrameLayout frameLayout = (FrameLayout) ViewBindings.a(R.id.fmPlayerContainer, inflate);
				// The checks are nested in order: player container, navigation, fragment
				// container. For example, if navigation comes back null, i3 becomes
				// R.id.navigation and the fragment container is never looked up.
				if (frameLayout != null) {
					BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewBindings.a(R.id.navigation, inflate);
					if (bottomNavigationView != null) {
						FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.a(R.id.navigationFragment, inflate);
						if (fragmentContainerView != null) {
							return new ActivityMainBottomNavBinding((ConstraintLayout) inflate, fragmentContainerView);
						}
						i3 = R.id.navigationFragment;
					} else {
						i3 = R.id.navigation;
					}
				}
				// Reached only when a check fails; the message carries the resource name held in
				// i3.
				throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i3)));
			case 14:
				((MainViewModel) obj2).navEvents.n(new MainViewModel.DeepLinkNavEvent(null, null));
				obj = Unit.INSTANCE;
				return obj;
			case 15:
				obj = BuyInAppProductViewModel.deferredAction((BuyInAppProductViewModel) obj2);
				return obj;
			case 16:
				obj = LivestreamActivity.finishScreen((LivestreamActivity) obj2);
				return obj;
			case 17:
				obj = CourseDetailsPageFragment.deferredAction((CourseDetailsPageFragment) obj2);
				return obj;
			case 18:
				obj = CourseDetailsViewModel.deferredAction((CourseDetailsViewModel) obj2);
				return obj;
			case 19:
				obj = BlockedMembersScreenKt.refreshFriendsAction((BlockedMembersViewModel) obj2);
				return obj;
			case 20:
				obj = MemberListHeaderViewHolder.titleOf((MemberListHeaderViewHolder) obj2);
				return obj;
			case 21:
				obj = AtMentionWatcherImpl.deferredAction((AtMentionWatcherImpl) obj2);
				return obj;
			case 22:
				obj = Conversation.toMembershipMap((Conversation) obj2);
				return obj;
			case 23:
				obj = MessagesScreenKt.onReloadRequested((MessagesViewModel) obj2);
				return obj;
			case 24:
				obj = MusicTrackFragment.deferredAction((MusicTrackFragment) obj2);
				return obj;
			case 25:
				obj = NotificationCentreFragment.deferredAction((NotificationCentreFragment) obj2);
				return obj;
			case 26:
				// Kind 26 takes a FragmentActivity rather than a PaywallFragment, so callers must
				// capture the activity for this kind and the fragment for kind 27.
				obj = PaywallFragment.deferredActivityAction((FragmentActivity) obj2);
				return obj;
			case 27:
				obj = PaywallFragment.deferredAction((PaywallFragment) obj2);
				return obj;
			case 28:
				obj = PaywallUIEntity.deferredAction((PaywallUIEntity) obj2);
				return obj;
			// Every kind not matched above casts the target to PaywallViewModel, so an unknown
			// kind paired with another target throws ClassCastException instead of being ignored.
			default:
				obj = PaywallViewModel.deferredAction((PaywallViewModel) obj2);
				return obj;
		}
	}
}
