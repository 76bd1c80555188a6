/*
 * Bundles up to three captured values with a variant index and forwards them, together with the
 * two invoke arguments, to one of eighteen screen-level functions. Most cases read the arguments
 * as a Composer and an Integer, but case 5 takes two Lists and case 9 a RadioGroup and an Integer,
 * so the same class also serves as a plain two-argument callback. Each case casts first, second
 * and third to its own types, so a caller must lay out the fields as that case reads them. Cases 0
 * and 16 return Unit after the call; the others return the callee's result.
 */
package uk.co.valroro.compose;

import android.widget.RadioGroup;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.paging.compose.LazyPagingItems;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.runtime.ImmutableList;
import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.account.ui.onboarding.CustomFieldScope;
import uk.co.valroro.feature.account.ui.onboarding.MultiSelectField;
import uk.co.valroro.feature.account.ui.welcome.WelcomeScreenKt;
import uk.co.valroro.feature.account.ui.welcome.WelcomeScreenState;
import uk.co.valroro.feature.account.ui.welcome.WelcomeScreenViewModel;
import uk.co.valroro.feature.bookmark.ui.BookmarksScreenKt;
import uk.co.valroro.feature.bookmark.ui.BookmarksScreenNavEvents;
import uk.co.valroro.feature.bookmark.ui.BookmarksScreenViewModel;
import uk.co.valroro.feature.event.ui.EventListViewModel;
import uk.co.valroro.feature.folder.ui.main.ArchiveFolderFragment;
import uk.co.valroro.feature.folder.ui.main.FolderNavigationImpl;
import uk.co.valroro.feature.image.domain.Image;
import uk.co.valroro.feature.livestream.ui.LiveStreamBanner;
import uk.co.valroro.feature.message.ui.chat.ChatScreenKt;
import uk.co.valroro.feature.message.ui.chat.PlainMessage;
import uk.co.valroro.feature.paywall.ui.MultiTierPaywallContainer;
import uk.co.valroro.feature.paywall.ui.PlanCardAdapter;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedScreenKt;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenKt;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenState;
import uk.co.valroro.feature.post.ui.accountfeed.NavEvents;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedNavEvents;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedPresenter;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedScreenKt;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModel;
import uk.co.valroro.feature.post.ui.home.HomeFragment;
import uk.co.valroro.feature.post.ui.home.HomeScreenIntegrationImpl;
import uk.co.valroro.feature.post.ui.home.HorizontalSectionWithPagingKt;
import uk.co.valroro.feature.post.ui.wallfeed.DigestEmailStatus;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedScreenKt;

public final class ScreenComposable implements Function2 {
    /**
     * Selects the callee; values above 16 and negatives go to the digest email sheet.
     */
    public final int variant;
    /**
     * Read as a Modifier in cases 0, 4, 12 and the default, which is why the Modifier constructor
     * stores its modifier here.
     */
    public final Object second;
    public final Object first;
    public final Object third;

    /**
     * Puts modifier in second, not first, matching the cases that read second as a Modifier; first
     * and third keep their positions.
     */
    public ScreenComposable(Modifier modifier, Object first, Object third, int variant) {
        this.variant = variant;
        this.second = modifier;
        this.first = first;
        this.third = third;
    }

    /**
     * General form: each argument goes to the field of the same name, unchecked until invoke casts
     * it.
     */
    public ScreenComposable(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Casts happen only here, so an instance built with mismatched fields fails with
                // ClassCastException on its first invoke rather than at construction.
                AppThemeKt.ScaffoldWithInsetsWrapper((WindowInsets) this.first, (Modifier) this.second, (Function3) this.third, (Composer) obj, (Integer) obj2);
                return kotlin.Unit.INSTANCE;
            case 1:
                return CustomFieldScope.renderChipLayoutEntry((ImmutableList) this.first, (MultiSelectField) this.second, (Function1) this.third, (Composer) obj, (Integer) obj2);
            case 2:
                return CustomFieldScope.renderIconButtonEntry((ImmutableList) this.first, (String) this.second, (Function1) this.third, (Composer) obj, (Integer) obj2);
            case 3:
                return WelcomeScreenKt.welcomeBodyEntry((WelcomeScreenState) this.first, (Function0) this.second, (WelcomeScreenViewModel) this.third, (Composer) obj, (Integer) obj2);
            case 4:
                return BookmarksScreenKt.showBookmarksScreenScaffold((Modifier) this.second, (BookmarksScreenViewModel) this.first, (BookmarksScreenNavEvents) this.third, (Composer) obj, (Integer) obj2);
            case 5:
                // Unlike the composable cases, obj and obj2 must be Lists here, so this variant
                // has to be invoked with two lists, not a Composer and flags.
                return EventListViewModel.buildPage((EventListViewModel) this.first, (Account) this.second, (Set) this.third, (List) obj, (List) obj2);
            case 6:
                return ArchiveFolderFragment.handleComposeContent((ArchiveFolderFragment) this.first, (FolderNavigationImpl) this.second, (ViewModelLazy) this.third, (Composer) obj, (Integer) obj2);
            case 7:
                return LiveStreamBanner.renderBannerContent((ViewModelLazy) this.first, (LiveStreamBanner) this.second, (FragmentActivity) this.third, (Composer) obj, (Integer) obj2);
            case 8:
                return ChatScreenKt.LocalMessage((PlainMessage.Personal) this.first, (AnnotatedString) this.second, (String) this.third, (Composer) obj, (Integer) obj2);
            case 9:
                // Takes a RadioGroup and an Integer, matching what a RadioGroup checked-change
                // listener receives; passing a Composer here throws ClassCastException.
                return MultiTierPaywallContainer.onTierCheckedChanged((Map) this.first, (MultiTierPaywallContainer) this.second, (PlanCardAdapter) this.third, (RadioGroup) obj, (Integer) obj2);
            case 10:
                return AccountFeedScreenKt.launchImagePicker((Function1) this.first, (ManagedActivityResultLauncher) this.second, (Image) this.third, (Composer) obj, (Integer) obj2);
            case 11:
                return FriendFeedScreenKt.friendFeedListTaggedEntry((FriendFeedScreenState) this.first, (LazyPagingItems) this.second, (NavEvents) this.third, (Composer) obj, (Integer) obj2);
            case 12:
                // Like the default case, this reads the Modifier from second and a MutableState
                // from first, so the Modifier constructor's layout fits it.
                return GroupFeedScreenKt.modalSheetWrapper((Modifier) this.second, (MutableState) this.first, (MutableState) this.third, (Composer) obj, (Integer) obj2);
            case 13:
                return GroupFeedScreenKt.pullToRefreshHeaderWrapper((GroupFeedPresenter) this.first, (GroupFeedViewModel) this.second, (State) this.third, (Composer) obj, (Integer) obj2);
            case 14:
                return GroupFeedScreenKt.groupFeedColumnWrapper((State) this.first, (GroupFeedViewModel) this.second, (GroupFeedNavEvents) this.third, (Composer) obj, (Integer) obj2);
            case 15:
                return HomeFragment.homeContentStatic((HomeScreenIntegrationImpl) this.first, (ViewModelLazy) this.second, (HomeFragment) this.third, (Composer) obj, (Integer) obj2);
            case 16:
                // The callee's result is not returned; Unit is returned instead, as in case 0.
                HorizontalSectionWithPagingKt.pageErrorContentEntry((BoxWithConstraintsScope) this.first, (String) this.second, (LazyPagingItems) this.third, (Composer) obj, (Integer) obj2);
                return kotlin.Unit.INSTANCE;
            default:
                return WallFeedScreenKt.showDigestEmailSheet((Modifier) this.second, (MutableState) this.first, (DigestEmailStatus) this.third, (Composer) obj, (Integer) obj2);
        }
    }
}
