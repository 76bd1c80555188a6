/*
 * Captures the full argument lists of two screen composables so they can be called later with only
 * a Composer and an int. Each constructor fixes the variant and fills four generic Object slots
 * plus the typed modifier, value, callback, changed and defaults fields. invoke casts the slots
 * back according to the variant and returns the entry function's result.
 */
package uk.co.valroro.feature.folder.ui.main;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

import uk.co.valroro.feature.message.ui.messages.MessagesScreenKt;

public final class ScreenContentComposable implements Function2 {
    public final int variant;
    /**
     * What first to fourth hold depends on the variant, and the two constructors show which
     * argument lands in which slot.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Function1 callback;
    public final int changed;
    public final int defaults;
    public final Modifier modifier;
    public final int value;

    /**
     * Variant 0, the folder content: first holds the nav events, second the paging items, third
     * the Success state and fourth the padding, while the Function1 goes into callback.
     */
    public ScreenContentComposable(FoldersScreenNavEvents foldersScreenNavEvents, Modifier modifier, int value, LazyPagingItems lazyPagingItems, FoldersScreenViewModel.FolderState.Success success, PaddingValues paddingValues, Function1 function1, int changed, int defaults) {
        this.variant = 0;
        this.first = foldersScreenNavEvents;
        this.modifier = modifier;
        this.value = value;
        this.second = lazyPagingItems;
        this.third = success;
        this.fourth = paddingValues;
        this.callback = function1;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 1, the messages screen: first holds the Flow, second the second Function1, and third
     * and fourth the two Function0 values, while the first Function1 goes into callback.
     */
    public ScreenContentComposable(Modifier modifier, int value, Flow flow, Function1 function1, Function1 secondFunction1, Function0 function0, Function0 secondFunction0, int changed, int defaults) {
        this.variant = 1;
        this.modifier = modifier;
        this.value = value;
        this.first = flow;
        this.callback = function1;
        this.second = secondFunction1;
        this.third = function0;
        this.fourth = secondFunction0;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The constructors set the variant only to 0 or 1 and the field is final, so the default
        // branch always means the messages screen.
        switch (this.variant) {
            case 0:
                return FoldersScreenKt.folderContentEntry((FoldersScreenNavEvents) this.first, this.modifier, this.value, (LazyPagingItems) this.second, (FoldersScreenViewModel.FolderState.Success) this.third, (PaddingValues) this.fourth, this.callback, this.changed, this.defaults, (Composer) p1, ((Integer) p2).intValue());
            default:
                return MessagesScreenKt.messagesScreenEntry(this.modifier, this.value, (Flow) this.first, this.callback, (Function1) this.second, (Function0) this.third, (Function0) this.fourth, this.changed, this.defaults, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
