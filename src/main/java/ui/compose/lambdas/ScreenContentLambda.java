/*
 * Bundles eighteen composable calls behind one Function2. Each instance stores an index, a changed
 * value and two untyped slots, value and callback. Invoke casts those slots to the types the
 * selected target needs and passes them along with the Composer and the integer argument. Indexes
 * 0 to 4 call functions whose result is discarded and return Unit, 5 to 16 return the target's own
 * result, and any other index renders a post card.
 */
package ui.compose.lambdas;

import androidx.compose.material3.SnackbarData;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import uk.co.valroro.compose.atom.IconsKt;
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;
import uk.co.valroro.compose.molecule.SnackbarKt;
import uk.co.valroro.compose.organism.ToolbarIcons;
import uk.co.valroro.compose.runtime.ObserveAsEventsKt;
import uk.co.valroro.compose.runtime.SideEffect;
import uk.co.valroro.compose.runtime.SideEffectKt;
import uk.co.valroro.feature.event.domain.Event;
import uk.co.valroro.feature.folder.domain.Folder;
import uk.co.valroro.feature.folder.ui.main.FolderNavigation;
import uk.co.valroro.feature.folder.ui.main.FolderNavigationImpl;
import uk.co.valroro.feature.group.domain.Group;
import uk.co.valroro.feature.livestream.ui.compose.EncoderConfigDebugOverlayKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenState;
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel;
import uk.co.valroro.feature.message.ui.messages.MessagesScreenKt;
import uk.co.valroro.feature.message.ui.messages.MessagesViewModel;
import uk.co.valroro.feature.post.domain.Post;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenKt;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedScreenKt;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedSideEffects;
import uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedScreenKt;
import uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedScreenState;
import uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedScreenViewModel;
import uk.co.valroro.feature.post.ui.home.EventsSectionKt;
import uk.co.valroro.feature.post.ui.home.GroupsSectionKt;
import uk.co.valroro.feature.post.ui.home.RecentPostsSectionKt;

/**
 * value and callback are held as Object because their types change with the index.
 */
public final class ScreenContentLambda implements Function2 {
    public final int changed;
    /**
     * Despite its name, this is not always a function: depending on the index it holds a String, a
     * Folder, a view model, a LivestreamScreenState or SnackbarData.
     */
    public final Object callback;
    public final Object value;
    public final int index;

    /**
     * Shortcut for the pending requests text. It fixes index 12, whose casts expect a Modifier and
     * a Function0, matching this constructor's parameter types.
     */
    public ScreenContentLambda(final int changed, final Modifier value, final Function0 callback) {
        this.index = 12;
        this.value = value;
        this.changed = changed;
        this.callback = callback;
    }
    
    /**
     * General form: the caller must supply a value and callback of the types the chosen index
     * casts to, or invoke throws ClassCastException.
     */
    public ScreenContentLambda(final Object value, final int changed, final int index, final Object callback) {
        this.index = index;
        this.value = value;
        this.callback = callback;
        this.changed = changed;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int index = this.index;
        final Object value = this.value;
        final Object callback = this.callback;
        final Composer composer = (Composer)o;
        // Unboxed to int, so a null second argument throws NullPointerException before any target
        // runs.
        final int n = (Integer)o2;
        switch (index) {
            case 16: {
                return GroupsSectionKt.renderGroupCard((Group)value, (Function0)callback, changed, composer, n);
            }
            case 15: {
                return EventsSectionKt.showEventCard((Event)value, (Function0)callback, changed, composer, n);
            }
            case 14: {
                return HashtagFeedScreenKt.readyScreen((HashtagFeedScreenState.Ready)value, (HashtagFeedScreenViewModel)callback, changed, composer, n);
            }
            case 13: {
                return GroupFeedSideEffects.recomposeLeaveGroup((GroupFeedSideEffects)value, (Function0)callback, changed, composer, n);
            }
            case 12: {
                // The argument order differs here: changed comes before the callback, whereas
                // every other case passes value, callback, changed.
                return GroupFeedScreenKt.pendingRequestsText((Modifier)value, changed, (Function0)callback, composer, n);
            }
            case 11: {
                return FriendFeedScreenKt.showStateSnackbarEntry((SideEffect.State)value, (String)callback, changed, composer, n);
            }
            case 10: {
                return MessagesScreenKt.observeConversationUpdatesEntry((MessagesViewModel)value, (Function1)callback, changed, composer, n);
            }
            case 9: {
                // The snackbar wrapper sits in callback here, while case 1 expects it in value.
                return LivestreamScreenKt.hideSnackbarOnStateArgs((LivestreamScreenState)value, (SnackbarHostStateWrapper)callback, changed, composer, n);
            }
            case 8: {
                return EncoderConfigDebugOverlayKt.showEncoderConfigDebugOverlayContent((LivestreamViewModel)value, (LivestreamScreenState)callback, changed, composer, n);
            }
            case 7: {
                return FolderNavigationImpl.renderContentWrapper((FolderNavigationImpl)value, (Function0)callback, changed, composer, n);
            }
            case 6: {
                return FolderNavigationImpl.renderFolderLinkWrapper((FolderNavigationImpl)value, (Folder)callback, changed, composer, n);
            }
            case 5: {
                return FolderNavigation.NoOp.renderNoOpAccessGate((FolderNavigation.NoOp)value, (Function0)callback, changed, composer, n);
            }
            case 4: {
                // Cases 0 to 4 discard the call's result and return Unit themselves.
                SideEffectKt.sideEffectBlock((SideEffect.State)value, (Function1)callback, changed, composer, n);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                ObserveAsEventsKt.observeAsEventsBlock((Flow)value, (FlowCollector)callback, changed, composer, n);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                ToolbarIcons.Companion.companionToolbarIcons((ToolbarIcons.Companion)value, (Function3)callback, changed, composer, n);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                SnackbarKt.snackbarDataContent((SnackbarHostStateWrapper)value, (SnackbarData)callback, changed, composer, n);
                return kotlin.Unit.INSTANCE;
            }
            case 0: {
                IconsKt.iconVectorContent((ImageVector)value, (String)callback, changed, composer, n);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Reached by every index outside 0 to 16, including negatives, so an unexpected
                // index tries to render value as a Post.
                return RecentPostsSectionKt.invokePostCard((Post)value, (Function0)callback, changed, composer, n);
            }
        }
    }
}
