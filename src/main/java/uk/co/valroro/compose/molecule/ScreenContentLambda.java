/*
 * Packs the arguments of fourteen different screen-level composables into one Function2, so each
 * can be handed on as a body that takes only a Composer and change flags. Every constructor stores
 * a Modifier, a boolean, two fixed ints and three untyped slots. invoke then switches on kind,
 * casts the slots back to the types the chosen target needs and calls it with the per-call flags.
 * Several constructors fix kind themselves and differ only in where each argument lands among
 * first, second and third, so the slot a value ends up in must match the cast in the matching
 * case.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import uk.co.valroro.compose.organism.ListItemsKt;
import uk.co.valroro.compose.runtime.Action1;
import uk.co.valroro.feature.account.ui.changepassword.ChangePasswordScreenKt;
import uk.co.valroro.feature.account.ui.common.FormFields;
import uk.co.valroro.feature.account.ui.common.IntroComponents;
import uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordScreenKt;
import uk.co.valroro.feature.account.ui.policy.TermsPolicyScreenKt;
import uk.co.valroro.feature.account.ui.policy.TermsPolicyViewModel;
import uk.co.valroro.feature.image.domain.Image;
import uk.co.valroro.feature.livestream.ui.compose.Streams;
import uk.co.valroro.feature.livestream.ui.compose.StreamsLayoutKt;
import uk.co.valroro.feature.message.ui.createchat.ChatScreenMode;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenKt;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenState;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedScreenKt;
import uk.co.valroro.feature.theme.ColorFamily;

public final class ScreenContentLambda implements Function2 {
    // Selects which composable body this lambda runs
    public final int kind;

    public final Modifier modifier;

    /**
     * Untyped slot whose real type is set by kind: for example a TopAppBarActions for kinds 0 and
     * 9, or a String for kinds 1, 2, 6, 11 and 12.
     */
    public final Object first;

    public final boolean flag;

    public final Object second;

    public final Object third;

    /**
     * changed and defaults are fixed when the object is built and are passed to the target next
     * to, not instead of, the flags invoke receives.
     */
    public final int changed;

    public final int defaults;

    /**
     * General form with a caller-chosen kind; first, second and third keep their positions, which
     * matches the casts for kinds 2, 8 and 10.
     */
    public ScreenContentLambda(Modifier modifier, Object first, boolean flag, Object second, Function third, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes kind 12; the Image goes into third and the Function0 into second, matching the
     * profileRow call that reads them back in that order.
     */
    public ScreenContentLambda(Modifier modifier, String first, Image image, boolean flag, Function0 function0, int changed, int defaults) {
        this.kind = 12;
        this.modifier = modifier;
        this.first = first;
        this.third = image;
        this.flag = flag;
        this.second = function0;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Caller-chosen kind with the two Function arguments stored third, then second; this layout
     * matches the casts for kinds 1 and 11, where third reaches the target before second.
     */
    public ScreenContentLambda(Modifier modifier, String first, boolean flag, Function third, Function second, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.first = first;
        this.flag = flag;
        this.third = third;
        this.second = second;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes kind 7 for TermsPolicyScreenKt.renderTermsPolicyScreen, with the colour family in
     * first, the view model in second and the callback in third.
     */
    public ScreenContentLambda(Modifier modifier, ColorFamily colorFamily, TermsPolicyViewModel viewModel, boolean flag, Function1 function1, int changed, int defaults) {
        this.kind = 7;
        this.modifier = modifier;
        this.first = colorFamily;
        this.second = viewModel;
        this.flag = flag;
        this.third = function1;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes kind 6; the String is held in first and the snackbar wrapper in second, as
     * emailStepEntry expects.
     */
    public ScreenContentLambda(Modifier modifier, boolean flag, String str, SnackbarHostStateWrapper snackbarHostStateWrapper, Function1 function1, int changed, int defaults) {
        this.kind = 6;
        this.modifier = modifier;
        this.flag = flag;
        this.first = str;
        this.second = snackbarHostStateWrapper;
        this.third = function1;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes kind 13, which no case names, so it is handled by the default branch. Its three
     * Function0 values are taken in the order second, first, third, the same order feedActions
     * receives them.
     */
    public ScreenContentLambda(Modifier modifier, boolean flag, Function0 second, Function0 first, Function0 third, int changed, int defaults) {
        this.kind = 13;
        this.modifier = modifier;
        this.flag = flag;
        this.second = second;
        this.first = first;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes kind 9; the TopAppBarActions goes into first and the ChatScreenMode into third, so the
     * case 9 casts line up. For example, (m, true, onBack, mode, actions, 0, 0) gives
     * first=actions, second=onBack and third=mode, and invoke passes onBack, mode and actions back
     * in call order.
     */
    public ScreenContentLambda(Modifier modifier, boolean flag, Function0 function0, ChatScreenMode chatScreenMode, TopAppBarActions topAppBarActions, int changed, int defaults) {
        this.kind = 9;
        this.modifier = modifier;
        this.flag = flag;
        this.second = function0;
        this.third = chatScreenMode;
        this.first = topAppBarActions;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Caller-chosen kind with the object in first ahead of the Modifier; this shape matches kinds
     * 0 and 3, whose targets take first before the Modifier.
     */
    public ScreenContentLambda(Object first, Modifier modifier, boolean flag, Function0 second, Function third, int changed, int defaults, int kind) {
        this.kind = kind;
        this.first = first;
        this.modifier = modifier;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes kind 5, with the String in second and the snackbar wrapper in third, for
     * IntroComponents.page.
     */
    public ScreenContentLambda(IntroComponents introComponents, Modifier modifier, String str, SnackbarHostStateWrapper snackbarHostStateWrapper, boolean flag, int changed, int defaults) {
        this.kind = 5;
        this.first = introComponents;
        this.modifier = modifier;
        this.second = str;
        this.third = snackbarHostStateWrapper;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes kind 4, with the String in second and the Function3 in third, for
     * IntroComponents.introScaffold.
     */
    public ScreenContentLambda(IntroComponents introComponents, Modifier modifier, String str, boolean flag, Function3 function3, int changed, int defaults) {
        this.kind = 4;
        this.first = introComponents;
        this.modifier = modifier;
        this.second = str;
        this.flag = flag;
        this.third = function3;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // The per-call flags arrive boxed and are unboxed once before the switch; second and third
        // are read into locals because most cases cast them.
        int intValue = ((Integer) changedArg).intValue();
        Object second = this.second;
        Object third = this.third;
        switch (kind) {
            case 0:
                // Kinds 0 and 1 discard their target's result and return Unit, while every other
                // case returns what its target returns.
                TopAppBarActions.actionsContent((TopAppBarActions) this.first, this.modifier, this.flag, (Function0) second, (Function3) third, this.changed, this.defaults, (Composer) composerArg, intValue);
                return kotlin.Unit.INSTANCE;
            case 1:
                ListItemsKt.ListItemWithAvatarRecomposed(this.modifier, (String) this.first, this.flag, (Function3) third, (Function3) second, this.changed, this.defaults, (Composer) composerArg, intValue);
                return kotlin.Unit.INSTANCE;
            case 2:
                return ChangePasswordScreenKt.introPage(this.modifier, (String) this.first, this.flag, (String) second, (Function3) third, this.changed, this.defaults, (Composer) composerArg, intValue);
            case 3:
                return FormFields.acceptPolicyRowCallback((FormFields) this.first, this.modifier, this.flag, (Function0) second, (Function1) third, this.changed, this.defaults, (Composer) composerArg, intValue);
            case 4:
                return IntroComponents.introScaffold((IntroComponents) this.first, this.modifier, (String) second, this.flag, (Function3) third, this.changed, this.defaults, (Composer) composerArg, intValue);
            case 5:
                return IntroComponents.page((IntroComponents) this.first, this.modifier, (String) second, (SnackbarHostStateWrapper) third, this.flag, this.changed, this.defaults, (Composer) composerArg, intValue);
            case 6:
                return ForgotPasswordScreenKt.emailStepEntry(this.modifier, this.flag, (String) this.first, (SnackbarHostStateWrapper) second, (Function1) third, this.changed, this.defaults, (Composer) composerArg, intValue);
            case 7:
                return TermsPolicyScreenKt.renderTermsPolicyScreen(this.modifier, (ColorFamily) this.first, (TermsPolicyViewModel) second, this.flag, (Function1) third, this.changed, this.defaults, (Composer) composerArg, intValue);
            case 8:
                return StreamsLayoutKt.streamsLayout(this.modifier, (Streams) this.first, this.flag, (LazyListState) second, (Function4) third, this.changed, this.defaults, (Composer) composerArg, intValue);
            case 9:
                return ChatScreenMode.ComposeDefaultImpls.topAppBar(this.modifier, this.flag, (Function0) second, (ChatScreenMode) third, (TopAppBarActions) this.first, this.changed, this.defaults, (Composer) composerArg, intValue);
            case 10:
                return FriendFeedScreenKt.readyState(this.modifier, (FriendFeedScreenState.Ready) this.first, this.flag, (Function0) second, (Function0) third, this.changed, this.defaults, (Composer) composerArg, intValue);
            case 11:
                return FriendFeedScreenKt.titleRow(this.modifier, (String) this.first, this.flag, (Action1) third, (Function0) second, this.changed, this.defaults, (Composer) composerArg, intValue);
            case 12:
                return FriendFeedScreenKt.profileRow(this.modifier, (String) this.first, (Image) third, this.flag, (Function0) second, this.changed, this.defaults, (Composer) composerArg, intValue);
            // Kind 13 and any value above 13 or below 0 end here; if a slot holds something other
            // than a Function0 or null, the cast throws ClassCastException.
            default:
                return WallFeedScreenKt.feedActions(this.modifier, this.flag, (Function0) second, (Function0) this.first, (Function0) third, this.changed, this.defaults, (Composer) composerArg, intValue);
        }
    }
}
