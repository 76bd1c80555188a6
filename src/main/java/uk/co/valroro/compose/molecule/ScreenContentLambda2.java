/*
 * Stores the full argument list of one of five composable calls so the call can be replayed later
 * with only a Composer and an update flag. The five constructors are told apart by their parameter
 * types. Each writes a fixed kind and spreads its arguments over the shared modifier, flag, four
 * Object slots, changed and defaults. invoke switches on kind, casts each slot back, and passes
 * everything on with the composer and the unboxed flag.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.state.ToggleableState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.runtime.ActionWithResult1;
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughFragmentKt;
import uk.co.valroro.feature.image.domain.Image;
import uk.co.valroro.feature.livestream.ui.compose.ChatScreenState;
import uk.co.valroro.feature.livestream.ui.compose.Components;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenSideEffects;
import uk.co.valroro.feature.livestream.ui.compose.ParticipantList;
import uk.co.valroro.feature.livestream.ui.compose.ScaffoldLivestreamLandscapeKt;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedScreenKt;

/* Recompose callback shared by several composables; kind selects which one is re-invoked. */
public final class ScreenContentLambda2 implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * What firstArg to fourthArg hold depends on the constructor that set kind. invoke
     * casts them back per branch, so a slot filled with the wrong type throws ClassCastException
     * only when the callback runs.
     */
    public final Object firstArg;
    public final Object secondArg;
    /**
     * The one boolean every kind carries; its meaning is whatever the chosen target takes in that
     * parameter position.
     */
    public final boolean flag;
    public final Object thirdArg;
    public final Object fourthArg;
    /**
     * changed and defaults are copied unchanged from the constructor to the target call.
     */
    public final int changed;
    public final int defaults;

    /**
     * kind 2: pagerState, title, pages and pageContent fill the four slots in parameter order.
     */
    public ScreenContentLambda2(Modifier modifier, PagerState pagerState, String title, boolean flag, List pages, Function2 pageContent, int changed, int defaults) {
        this.kind = 2;
        this.modifier = modifier;
        this.firstArg = pagerState;
        this.secondArg = title;
        this.flag = flag;
        this.thirdArg = pages;
        this.fourthArg = pageContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * kind 4: the slots do not follow parameter order, since onClick goes to secondArg and image
     * to thirdArg, matching the casts in the default branch of invoke.
     */
    public ScreenContentLambda2(Modifier modifier, String name, Image image, boolean flag, ActionWithResult1 action, Function0 onClick, int changed, int defaults) {
        this.kind = 4;
        this.modifier = modifier;
        this.firstArg = name;
        this.thirdArg = image;
        this.flag = flag;
        this.fourthArg = action;
        this.secondArg = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * kind 3: components, chatState, participants and sideEffects fill the slots in order, with
     * flag taken between participants and sideEffects.
     */
    public ScreenContentLambda2(Modifier modifier, Components components, ChatScreenState chatState, ParticipantList participants, boolean flag, LivestreamScreenSideEffects sideEffects, int changed, int defaults) {
        this.kind = 3;
        this.modifier = modifier;
        this.firstArg = components;
        this.secondArg = chatState;
        this.thirdArg = participants;
        this.flag = flag;
        this.fourthArg = sideEffects;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * kind 0: state and onClick come before modifier, and colors and interactionSource take
     * thirdArg and fourthArg.
     */
    public ScreenContentLambda2(ToggleableState state, Function0 onClick, Modifier modifier, boolean flag, CheckboxColors colors, MutableInteractionSource interactionSource, int changed, int defaults) {
        this.kind = 0;
        this.firstArg = state;
        this.secondArg = onClick;
        this.modifier = modifier;
        this.flag = flag;
        this.thirdArg = colors;
        this.fourthArg = interactionSource;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * kind 1: alignment lands in firstArg and onRefresh in secondArg, even though onRefresh comes
     * first in the parameter list.
     */
    public ScreenContentLambda2(boolean flag, Function0 onRefresh, Modifier modifier, Alignment alignment, Function3 indicator, Function3 content, int changed, int defaults) {
        this.kind = 1;
        this.flag = flag;
        this.secondArg = onRefresh;
        this.modifier = modifier;
        this.firstArg = alignment;
        this.thirdArg = indicator;
        this.fourthArg = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object updateFlags) {
        // Kinds 0 and 1 discard the target's result and return Unit; kinds 2 to 4 return whatever
        // the target returns. Unboxing updateFlags throws NullPointerException if it is null.
        switch (this.kind) {
            case 0:
                CheckboxesKt.triStateCheckbox((ToggleableState) this.firstArg, (Function0) this.secondArg, this.modifier, this.flag, (CheckboxColors) this.thirdArg, (MutableInteractionSource) this.fourthArg, this.changed, this.defaults, (Composer) composer, ((Integer) updateFlags).intValue());
                return kotlin.Unit.INSTANCE;
            case 1:
                PullToRefreshBoxKt.updatePullToRefreshBox(this.flag, (Function0) this.secondArg, this.modifier, (Alignment) this.firstArg, (Function3) this.thirdArg, (Function3) this.fourthArg, this.changed, this.defaults, (Composer) composer, ((Integer) updateFlags).intValue());
                return kotlin.Unit.INSTANCE;
            case 2:
                // The pages List is passed on as a raw List; its element type is not checked here.
                return WalkthroughFragmentKt.showPager(this.modifier, (PagerState) this.firstArg, (String) this.secondArg, this.flag, (List) this.thirdArg, (Function2) this.fourthArg, this.changed, this.defaults, (Composer) composer, ((Integer) updateFlags).intValue());
            case 3:
                return ScaffoldLivestreamLandscapeKt.showSidePanel(this.modifier, (Components) this.firstArg, (ChatScreenState) this.secondArg, (ParticipantList) this.thirdArg, this.flag, (LivestreamScreenSideEffects) this.fourthArg, this.changed, this.defaults, (Composer) composer, ((Integer) updateFlags).intValue());
            // Handles kind 4, the last value any constructor sets; any other kind would also land
            // here.
            default:
                return AccountFeedScreenKt.accountHeaderInvoke(this.modifier, (String) this.firstArg, (Image) this.thirdArg, this.flag, (ActionWithResult1) this.fourthArg, (Function0) this.secondArg, this.changed, this.defaults, (Composer) composer, ((Integer) updateFlags).intValue());
        }
    }
}
