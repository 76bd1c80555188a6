/*
 * Keeps a Modifier, two values stored as Object and two int flags. On each invoke(composer, int)
 * call it forwards them, with the given Composer and the unboxed int, to one of seven static
 * composable functions chosen by kind, and returns that function's result unchanged. Because first
 * and second are held as Object, each case casts them to the types its target expects, so the kind
 * set at construction must match the captured objects or invoke throws ClassCastException. Cases 0
 * to 4 pass the modifier before first and second; case 5 and the default pass first ahead of the
 * modifier.
 */
package uk.co.valroro.feature.message.ui.createchat;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.organism.BadgeData;
import uk.co.valroro.feature.group.domain.Group;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenKt;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenState;
import uk.co.valroro.feature.post.ui.accountfeed.MemberBadgesRowKt;
import uk.co.valroro.feature.post.ui.accountfeed.MemberFieldsRowKt;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedNavEvents;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedScreenKt;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModel;
import uk.co.valroro.feature.post.ui.home.GroupsSectionKt;
import uk.co.valroro.feature.post.ui.home.HomeScreenIntegration;
import uk.co.valroro.feature.post.ui.widgets.account.WidgetSocialIcon;

/** Recomposition callback that re-enters the composable selected by {@code kind} with its captured arguments. */
public final class CreateChatComposableWrapper implements Function2 {
    /**
     * Picks the target in invoke: 0 to 5 each have their own case, and every other value, negative
     * ones included, reaches the default branch.
     */
    public final int kind;
    /**
     * Passed through untouched as the fourth argument of every target, with defaults always as the
     * fifth.
     */
    public final int changed;
    public final int defaults;
    public final Modifier modifier;
    public final Object first;
    public final Object second;

    /**
     * Fills the same six fields as the other constructor; the only difference is that the Modifier
     * comes before the first object here.
     */
    public CreateChatComposableWrapper(Modifier modifier, Object obj, Object obj2, int i, int i2, int i3) {
        this.kind = i3;
        this.modifier = modifier;
        this.first = obj;
        this.second = obj2;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Same effect as the first constructor, but the first object precedes the Modifier in the
     * parameter list.
     */
    public CreateChatComposableWrapper(Object obj, Modifier modifier, Object obj2, int i, int i2, int i3) {
        this.kind = i3;
        this.first = obj;
        this.modifier = modifier;
        this.second = obj2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                TextFieldValue textFieldValue = (TextFieldValue) this.first;
                Function1 function1 = (Function1) this.second;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return CreateChatScreenModalKt.chatNameFieldEntry(this.modifier, textFieldValue, function1, this.changed, this.defaults, composer, intValue);
            case 1:
                FriendFeedScreenState.Ready ready = (FriendFeedScreenState.Ready) this.first;
                Function1 function12 = (Function1) this.second;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return FriendFeedScreenKt.friendCallToActionWrapper(this.modifier, ready, function12, this.changed, this.defaults, composer2, intValue2);
            case 2:
                BadgeData badgeData = (BadgeData) this.first;
                Function0 function0 = (Function0) this.second;
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return MemberBadgesRowKt.renderBadgeInfoDialog(this.modifier, badgeData, function0, this.changed, this.defaults, composer3, intValue3);
            case 3:
                WidgetSocialIcon widgetSocialIcon = (WidgetSocialIcon) this.first;
                Function0 function02 = (Function0) this.second;
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return MemberFieldsRowKt.socialIconButtonRecompose(this.modifier, widgetSocialIcon, function02, this.changed, this.defaults, composer4, intValue4);
            case 4:
                GroupFeedViewModel groupFeedViewModel = (GroupFeedViewModel) this.first;
                GroupFeedNavEvents groupFeedNavEvents = (GroupFeedNavEvents) this.second;
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                return GroupFeedScreenKt.groupFeedWithEvents(this.modifier, groupFeedViewModel, groupFeedNavEvents, this.changed, this.defaults, composer5, intValue5);
            case 5:
                // Here first is a BoxWithConstraintsScope that goes ahead of the modifier, and
                // second is a Group rather than a callback.
                return GroupsSectionKt.renderGroupImageForwarder((BoxWithConstraintsScope) this.first, this.modifier, (Group) this.second, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Reached for any kind outside 0 to 5; as in case 5, first is passed before the
                // modifier.
                HomeScreenIntegration.Base base = (HomeScreenIntegration.Base) this.first;
                Function1 function13 = (Function1) this.second;
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                return HomeScreenIntegration.Base.renderBaseIntegrationRecompose(base, this.modifier, function13, this.changed, this.defaults, composer6, intValue6);
        }
    }
}
