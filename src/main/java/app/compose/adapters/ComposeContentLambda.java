/*
 * Turns one class into many three-argument composable content blocks: each instance stores an
 * integer selector and four captured values, and invoke passes them to one screen function. The
 * call supplies the layout or item scope, the Composer and the changed flags. The captures go
 * first in a fixed order, then those three arguments. A mismatch between the selector and the
 * stored values only shows up when invoke runs.
 */
package app.compose.adapters;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.Flow;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;
import uk.co.valroro.compose.runtime.ImmutableList;
import uk.co.valroro.feature.account.domain.onboarding.OnboardingSnippets;
import uk.co.valroro.feature.account.ui.common.EmailFormState;
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkScreenKt;
import uk.co.valroro.feature.account.ui.onboarding.CustomFieldScope;
import uk.co.valroro.feature.account.ui.openid.SSOOpenidScreenKt;
import uk.co.valroro.feature.account.ui.openid.SSOViewModel;
import uk.co.valroro.feature.folder.ui.compose.CellComponentsKt;
import uk.co.valroro.feature.image.domain.Image;
import uk.co.valroro.feature.livestream.compose.atom.LivestreamColorScheme;
import uk.co.valroro.feature.livestream.domain.Participant;
import uk.co.valroro.feature.livestream.ui.compose.ParticipantsKt;
import uk.co.valroro.feature.member.ui.blocked.BlockedMembersScreenKt;
import uk.co.valroro.feature.member.ui.blocked.BlockedMembersViewModel;
import uk.co.valroro.feature.message.ui.messages.Conversation;
import uk.co.valroro.feature.message.ui.messages.MessagesScreenKt;
import uk.co.valroro.feature.message.ui.messages.MessagesViewModel;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenKt;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenState;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenViewModel;
import uk.co.valroro.feature.post.ui.accountfeed.NavEvents;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedPresenter;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedScreenKt;

/**
 * Implements the raw Function3 type, so invoke takes and returns Object, and each branch casts its
 * arguments to the types its target expects.
 */
public final class ComposeContentLambda implements Function3 {
    /**
     * Picks the target in invoke and never changes after construction. Values 0 to 12 each have
     * their own branch. Any other value, negatives included, falls through to the group feed
     * branch.
     */
    public final int caseIndex;
    /**
     * The four capture fields only have meaning together with caseIndex. For example, with
     * caseIndex 1, capture1 through capture4 must be the onboarding snippets, the email form
     * state, a no-argument callback and the snackbar host wrapper.
     */
    public final Object capture1;
    public final Object capture2;
    public final Object capture3;
    public final Object capture4;

    /**
     * caseIndex is the last parameter but is assigned first. Nothing is checked here, so a capture
     * of the wrong type for the chosen case fails later, as a ClassCastException inside invoke.
     */
    public ComposeContentLambda(Object capture1, Object capture2, Object capture3, Object capture4, int caseIndex) {
        this.caseIndex = caseIndex;
        this.capture1 = capture1;
        this.capture2 = capture2;
        this.capture3 = capture3;
        this.capture4 = capture4;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.caseIndex) {
            case 0:
                // Here the four captures are an Image, a composable lambda, a rounded corner shape
                // and another three-argument function, all drawn inside a box-with-constraints
                // scope.
                return CellComponentsKt.versionedImage((Image) this.capture1, (ComposableLambdaImpl) this.capture2, (RoundedCornerShape) this.capture3, (Function3) this.capture4, (BoxWithConstraintsScope) scope, (Composer) composer, (Integer) changed);
            case 1:
                return MagicLinkScreenKt.emailScreen((OnboardingSnippets) this.capture1, (EmailFormState) this.capture2, (Function0) this.capture3, (SnackbarHostStateWrapper) this.capture4, (ColumnScope) scope, (Composer) composer, (Integer) changed);
            case 2:
                return CustomFieldScope.renderMultiSelectModalEntry((String) this.capture1, (ImmutableList) this.capture2, (MutableState) this.capture3, (Function1) this.capture4, (ColumnScope) scope, (Composer) composer, (Integer) changed);
            case 3:
                return CustomFieldScope.renderSelectModal((String) this.capture1, (ImmutableList) this.capture2, (String) this.capture3, (Function1) this.capture4, (ColumnScope) scope, (Composer) composer, (Integer) changed);
            case 4:
                return SSOOpenidScreenKt.showSSOOpenidContent((String) this.capture1, (SnackbarHostStateWrapper) this.capture2, (SSOViewModel) this.capture3, (Function0) this.capture4, (ColumnScope) scope, (Composer) composer, (Integer) changed);
            case 5:
                return ParticipantsKt.renderParticipantActionsSheet((Participant) this.capture1, (LivestreamColorScheme) this.capture2, (Function0) this.capture3, (Function0) this.capture4, (ColumnScope) scope, (Composer) composer, (Integer) changed);
            case 6:
                return BlockedMembersScreenKt.pullToRefreshFriends((BlockedMembersViewModel) this.capture1, (State) this.capture2, (Function1) this.capture3, (MutableState) this.capture4, (BoxWithConstraintsScope) scope, (Composer) composer, (Integer) changed);
            case 7:
                // Two box scopes reach this call. An outer box-with-constraints scope travels in
                // capture3, while the call's own scope argument is cast to a plain BoxScope.
                return BlockedMembersScreenKt.pullToRefreshContent((State) this.capture1, (Function1) this.capture2, (BoxWithConstraintsScope) this.capture3, (MutableState) this.capture4, (BoxScope) scope, (Composer) composer, (Integer) changed);
            case 8:
                // The first argument is cast to a Conversation rather than a layout scope, so this
                // case runs once for each conversation item in the paged list held in capture4.
                return MessagesScreenKt.conversationItemEntry((Function1) this.capture1, (Function1) this.capture2, (MessagesViewModel) this.capture3, (LazyPagingItems) this.capture4, (Conversation) scope, (Composer) composer, (Integer) changed);
            case 9:
                return MessagesScreenKt.pagedListWithFlow((Flow) this.capture1, (Modifier) this.capture2, (Function1) this.capture3, (Function1) this.capture4, (ColumnScope) scope, (Composer) composer, (Integer) changed);
            case 10:
                return FriendFeedScreenKt.colorFamilyRefreshEntry((FriendFeedScreenViewModel) this.capture1, (FriendFeedScreenState) this.capture2, (LazyPagingItems) this.capture3, (NavEvents) this.capture4, (BoxScope) scope, (Composer) composer, (Integer) changed);
            case 11:
                return FriendFeedScreenKt.sheetItemsEntry((FriendFeedScreenState.Ready) this.capture1, (Function0) this.capture2, (Function0) this.capture3, (Function0) this.capture4, (ColumnScope) scope, (Composer) composer, (Integer) changed);
            case 12:
                // Receives a LazyItemScope, so it is meant to be used as content inside a lazy
                // list item.
                return FriendFeedScreenKt.friendHeaderItemEntry((FriendFeedScreenState.Ready) this.capture1, (FriendFeedScreenState) this.capture2, (NavEvents) this.capture3, (MutableState) this.capture4, (LazyItemScope) scope, (Composer) composer, (Integer) changed);
            default:
                // Any caseIndex other than 0 to 12 reaches this call, so a mistyped selector still
                // runs this branch and then fails here on the presenter cast.
                return GroupFeedScreenKt.pullToRefreshContent((GroupFeedPresenter) this.capture1, (Function2) this.capture2, (MutableState) this.capture3, (MutableState) this.capture4, (BoxScope) scope, (Composer) composer, (Integer) changed);
        }
    }
}
