/*
 * Replays three captured values into one of sixteen screen-content composables when invoked with a
 * receiver scope, a Composer and a boxed Integer. The constructor stores first, second and third
 * without checking their types. Invoke casts them, and the incoming scope, to the parameter types
 * of the target that kind selects. Every branch returns the callee's result directly. The triple
 * must therefore be built together with the kind it was meant for, because a mismatch only
 * surfaces, as a ClassCastException, when Compose runs the lambda.
 */
package app.compose.adapters;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.molecule.FieldBox;
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;
import uk.co.valroro.compose.molecule.TopAppBarActions;
import uk.co.valroro.compose.runtime.Action;
import uk.co.valroro.compose.runtime.ImmutableList;
import uk.co.valroro.compose.runtime.PendingResult;
import uk.co.valroro.compose.runtime.SideEffect;
import uk.co.valroro.feature.account.ui.changepassword.ChangePasswordScreenKt;
import uk.co.valroro.feature.account.ui.onboarding.CustomFieldScope;
import uk.co.valroro.feature.account.ui.onboarding.MultiSelectField;
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountScreenKt;
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountScreenViewModel;
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughFragmentKt;
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughViewModel;
import uk.co.valroro.feature.account.ui.saml.SamlDisplayState;
import uk.co.valroro.feature.account.ui.saml.SamlScreenKt;
import uk.co.valroro.feature.account.ui.saml.SamlViewModel;
import uk.co.valroro.feature.bookmark.ui.BookmarkItemKt;
import uk.co.valroro.feature.folder.ui.compose.CellComponentsKt;
import uk.co.valroro.feature.folder.ui.main.FoldersScreenKt;
import uk.co.valroro.feature.message.ui.chat.ReplyMessageKt;
import uk.co.valroro.feature.message.ui.createchat.CreateChatScreenModalKt;
import uk.co.valroro.feature.message.ui.messages.Conversation;
import uk.co.valroro.feature.message.ui.messages.MessagesScreenKt;
import uk.co.valroro.feature.message.ui.messages.MessagesViewModel;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedNavEvents;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedScreenKt;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModel;
import uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedScreenKt;
import uk.co.valroro.feature.post.ui.home.HomeScreenIntegration;
import uk.co.valroro.feature.post.ui.home.HomeScreenKt;
import uk.co.valroro.feature.post.ui.home.HomeViewModel;

public final class ScreenContentLambda implements Function3 {

    // Selects which composable body this lambda forwards to
    public final int kind;
    /**
     * Meaning depends on kind. For example, it is a RoundedCornerShape for kind 0, a
     * SnackbarHostStateWrapper for kinds 1 and 6, and a PaddingValues for kind 8.
     */
    public final Object first;
    /**
     * Second captured value. Kinds 1, 3, 7 and 12 expect a Function0 here, while kind 11 expects
     * the LazyPagingItems list.
     */
    public final Object second;
    /**
     * Third captured value. It is a Function0 for kinds 1, 4, 5, 7 and 9, and a Function3 content
     * lambda for kind 0.
     */
    public final Object third;

    /**
     * Kind is the last parameter, so ScreenContentLambda(shape, painter, content, 0) wires the
     * rounded image cell.
     */
    public ScreenContentLambda(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        // The first invoke argument is a different scope per kind. It is a BoxWithConstraintsScope
        // for kinds 0, 8 and 11, a ColumnScope for 1, 6, 7 and 12, a PaddingValues for 4 and 5,
        // and a FieldBox for 3 and 10.
        switch (this.kind) {
            case 0:
                return CellComponentsKt.roundedImageCell((RoundedCornerShape) this.first, (Painter) this.second, (Function3) this.third, (BoxWithConstraintsScope) arg1, (Composer) arg2, ((Integer) arg3).intValue());
            case 1:
                return ChangePasswordScreenKt.changePasswordContent((SnackbarHostStateWrapper) this.first, (Function0) this.second, (Function0) this.third, (ColumnScope) arg1, (Composer) arg2, ((Integer) arg3).intValue());
            case 2:
                return CustomFieldScope.multiSelectOptions((ImmutableList) this.first, (MultiSelectField) this.second, (Function1) this.third, (FlowRowScope) arg1, (Composer) arg2, ((Integer) arg3).intValue());
            case 3:
                // Here the receiver arrives as a FieldBox, and the captured Modifier is the third
                // value rather than the first as in kind 4.
                return CustomFieldScope.fieldBoxContent((Function2) this.first, (Function0) this.second, (Modifier) this.third, (FieldBox) arg1, (Composer) arg2, ((Integer) arg3).intValue());
            case 4:
                return SetupAccountScreenKt.setupAccountContent((Modifier) this.first, (SetupAccountScreenViewModel) this.second, (Function0) this.third, (PaddingValues) arg1, (Composer) arg2, ((Integer) arg3).intValue());
            case 5:
                return WalkthroughFragmentKt.walkthroughContent((WalkthroughViewModel) this.first, (Function1) this.second, (Function0) this.third, (PaddingValues) arg1, (Composer) arg2, ((Integer) arg3).intValue());
            case 6:
                return SamlScreenKt.samlContent((SnackbarHostStateWrapper) this.first, (SamlDisplayState) this.second, (SamlViewModel) this.third, (ColumnScope) arg1, (Composer) arg2, ((Integer) arg3).intValue());
            case 7:
                return BookmarkItemKt.bookmarkItemContent((SideEffect.State) this.first, (Function0) this.second, (Function0) this.third, (ColumnScope) arg1, (Composer) arg2, ((Integer) arg3).intValue());
            case 8:
                return FoldersScreenKt.foldersContent((PaddingValues) this.first, (Function1) this.second, (Function2) this.third, (BoxWithConstraintsScope) arg1, (Composer) arg2, ((Integer) arg3).intValue());
            case 9:
                // Kind 9 is the only branch whose receiver is an AnimatedVisibilityScope, and it
                // expects first to be a String.
                return ReplyMessageKt.replyMessageContent((String) this.first, (State) this.second, (Function0) this.third, (AnimatedVisibilityScope) arg1, (Composer) arg2, ((Integer) arg3).intValue());
            case 10:
                // Kind 10 captures a TextFieldValue, a Function1 and a String, and takes a
                // FieldBox as receiver like kind 3.
                return CreateChatScreenModalKt.searchFieldContent((TextFieldValue) this.first, (Function1) this.second, (String) this.third, (FieldBox) arg1, (Composer) arg2, ((Integer) arg3).intValue());
            case 11:
                return MessagesScreenKt.messagesListContent((MessagesViewModel) this.first, (LazyPagingItems) this.second, (MutableState) this.third, (BoxWithConstraintsScope) arg1, (Composer) arg2, ((Integer) arg3).intValue());
            case 12:
                return MessagesScreenKt.conversationContent((Conversation) this.first, (Function0) this.second, (Conversation.Snapshot) this.third, (ColumnScope) arg1, (Composer) arg2, ((Integer) arg3).intValue());
            case 13:
                return GroupFeedScreenKt.groupFeedItemContent((State) this.first, (GroupFeedViewModel) this.second, (GroupFeedNavEvents) this.third, (LazyItemScope) arg1, (Composer) arg2, ((Integer) arg3).intValue());
            case 14:
                // Kind 14 takes a TopAppBarActions receiver and expects one PendingResult followed
                // by two Action values.
                return HashtagFeedScreenKt.hashtagFeedActions((PendingResult) this.first, (Action) this.second, (Action) this.third, (TopAppBarActions) arg1, (Composer) arg2, ((Integer) arg3).intValue());
            // Kind 15 and every value outside 0 to 14, such as -1 or 20, fall here. This branch
            // needs a HomeViewModel.Navigation.Item, a Function1 and a HomeScreenIntegration.
            default:
                return HomeScreenKt.homeNavigationItemContent((HomeViewModel.Navigation.Item) this.first, (Function1) this.second, (HomeScreenIntegration) this.third, (BoxScope) arg1, (Composer) arg2, ((Integer) arg3).intValue());
        }
    }
}
