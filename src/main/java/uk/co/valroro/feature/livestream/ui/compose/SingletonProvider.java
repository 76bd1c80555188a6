/*
 * Returns the result of one of thirty static no-argument helpers chosen by kind, so a single
 * Function0 class serves as the default lambda for livestream, lesson, member, message,
 * notification, paywall and post screens. The instance captures only kind and holds no other
 * state; each invoke calls the helper again and returns its result unchanged.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel;
import uk.co.valroro.feature.member.ui.blocked.BlockedMembersScreenKt;
import uk.co.valroro.feature.member.ui.filter.ViewDropdownFilter;
import uk.co.valroro.feature.member.ui.filter.ViewFilter;
import uk.co.valroro.feature.member.ui.filter.ViewRangeFilter;
import uk.co.valroro.feature.member.ui.filter.ViewStringFilter;
import uk.co.valroro.feature.member.ui.filter.ViewSwitchFilter;
import uk.co.valroro.feature.message.ui.messages.Conversation;
import uk.co.valroro.feature.message.ui.messages.MessagesScreenKt;
import uk.co.valroro.feature.notification.ui.NotificationCentreFragment;
import uk.co.valroro.feature.notification.ui.NotificationCentreViewModel;
import uk.co.valroro.feature.paywall.domain.GetPaywallKt;
import uk.co.valroro.feature.post.ui.common.HighlightClickHandlerKt;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedHeaderAdapter;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedNavEvents;

/**
 * Runs one of several argument-less default lambdas, chosen by {@code kind}.
 */
public final class SingletonProvider implements Function0 {
    public final int kind;

    /**
     * No cast happens here; the result is returned as Object, so the caller's own use decides
     * whether its type fits.
     */
    @Override
    public final Object invoke() {
        // Kinds 0 to 4 are livestream helpers (message submit, paywall dialog, permissions wall,
        // local host stream); 5 and 6 lesson details; 7 to 13 blocked members and member filters;
        // 14 to 16 messages; 17 to 22 the notification centre; 23 paywall; 24 post highlights; 25
        // onward the group feed.
        switch (this.kind) {
            case 0:
                return MessageSubmitState.Submitted.defaultOnConsumed();
            case 1:
                return PaywallDialogKt.doNothing();
            case 2:
                return PermissionsWallKt.onDefault();
            case 3:
                return PermissionsWallKt.onNoop();
            case 4:
                return Stream.LocalHost.defaultAction();
            case 5:
                return LessonDetailsFragment.Presenter.defaultAction();
            case 6:
                return LessonDetailsViewModel.onMarkedAsCurrent();
            case 7:
                return BlockedMembersScreenKt.emptyAction();
            case 8:
                return BlockedMembersScreenKt.noop();
            case 9:
                return ViewDropdownFilter.noopAction();
            case 10:
                return ViewFilter.defaultAction();
            case 11:
                return ViewRangeFilter.defaultAction();
            case 12:
                return ViewStringFilter.defaultCallback();
            case 13:
                return ViewSwitchFilter.defaultCallback();
            case 14:
                return Conversation.defaultMarkAsUnreadAction();
            case 15:
                return Conversation.defaultLeaveAction();
            case 16:
                return MessagesScreenKt.emptyAction();
            case 17:
                return NotificationCentreFragment.Presenter.defaultAction();
            case 18:
                return NotificationCentreFragment.Presenter.defaultCallback();
            case 19:
                return NotificationCentreFragment.Presenter.defaultHandler();
            case 20:
                return NotificationCentreFragment.Presenter.defaultListener();
            case 21:
                return NotificationCentreViewModel.handleMarkSeenAllSuccess();
            case 22:
                return NotificationCentreViewModel.MarkAllSeen.defaultConsumer();
            case 23:
                return GetPaywallKt.defaultAction();
            case 24:
                return HighlightClickHandlerKt.getDefaultHandler();
            case 25:
                return GroupFeedHeaderAdapter.ViewHolder.defaultAction();
            case 26:
                return GroupFeedHeaderAdapter.ViewHolder.defaultCallback();
            case 27:
                return GroupFeedNavEvents.defaultAction();
            case 28:
                return GroupFeedNavEvents.defaultCallback();
            // Kind 29 reaches this branch, and so does a negative or larger kind, so an
            // out-of-range kind returns the GroupFeedNavEvents.defaultHandler result rather than
            // throwing.
            default:
                return GroupFeedNavEvents.defaultHandler();
        }
    }

    /**
     * Adding a helper means adding a case with an unused number, since the default branch takes
     * every unmatched value.
     */
    public SingletonProvider(int i) {
        this.kind = i;
    }
}
