/*
 * Captures the ten values WallFeedScreenKt.w needs besides its Composer and integer, so Compose
 * can call it later as a two-argument content function. It has no id and no branching, so every
 * invoke forwards the same captured state, modifier, paging items, callback, view model and nav
 * events.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ScreenComposable implements Function2 {
    public final /* synthetic */ State $selectionChannel;
    public final /* synthetic */ MutableState $state;
    public final /* synthetic */ State $upgrade;
    public final /* synthetic */ State errorState;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ LazyPagingItems pagingItems;
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ WallFeedViewModel viewModel;
    public final /* synthetic */ WallFeedNavEvents navEvents;
    public final /* synthetic */ MutableState wiggleState;

    /**
     * The parameter names do not match the field names for the State fields. mutableState2 goes to
     * $selectionChannel, state to errorState, state2 to wiggleState and mutableState3 to $upgrade.
     * All four arrive as MutableState, even where the field is declared as State.
     */
    public /* synthetic */ ScreenComposable(MutableState mutableState, Modifier modifier2, LazyPagingItems lazyPagingItems, Function1 function1, WallFeedViewModel wallFeedViewModel, WallFeedNavEvents wallFeedNavEvents, MutableState mutableState2, MutableState state, MutableState state2, MutableState mutableState3) {
        this.$state = mutableState;
        this.modifier = modifier2;
        this.pagingItems = lazyPagingItems;
        this.callback = function1;
        this.viewModel = wallFeedViewModel;
        this.navEvents = wallFeedNavEvents;
        this.$selectionChannel = mutableState2;
        this.errorState = state;
        this.wiggleState = state2;
        this.$upgrade = mutableState3;
    }

    public final Object invoke(Object obj, Object obj2) {
        // The arguments reach w in constructor order, with the Composer and the unboxed integer
        // last. A null second argument throws NullPointerException on intValue, and a non-Number
        // throws ClassCastException.
        return WallFeedScreenKt.w(this.$state, this.modifier, this.pagingItems, this.callback, this.viewModel, this.navEvents, this.$selectionChannel, this.errorState, this.wiggleState, this.$upgrade, (Composer) obj, ((Number) obj2).intValue());
    }
}
