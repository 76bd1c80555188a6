/*
 * Routes Paging CombinedLoadStates updates into a captured ConcreteStateAdapter as a one-argument
 * callback. The argument is cast before the switch, so every variant needs a CombinedLoadStates.
 * Variant 0 hands it to FolderFeedPresenter.onLoadStates, and variants 1 to 4 and the default pass
 * it to separate LoadStateAdapterFactory methods for combined, append, prepend, source and refresh
 * state.
 */
package uk.co.valroro.feature.folder.ui.main;

import androidx.paging.CombinedLoadStates;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.pagination.ConcreteStateAdapter;
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory;

public final class LoadStateHandler implements Function1 {
    public final int variant;
    public final ConcreteStateAdapter adapter;

    public LoadStateHandler(ConcreteStateAdapter concreteStateAdapter, int variant) {
        this.variant = variant;
        this.adapter = concreteStateAdapter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        CombinedLoadStates combinedLoadStates = (CombinedLoadStates) p1;
        switch (this.variant) {
            case 0:
                FolderFeedPresenter.onLoadStates(this.adapter, combinedLoadStates); return kotlin.Unit.INSTANCE;
            case 1:
                LoadStateAdapterFactory.applyLoadStates(this.adapter, combinedLoadStates); return kotlin.Unit.INSTANCE;
            case 2:
                LoadStateAdapterFactory.applyAppendState(this.adapter, combinedLoadStates); return kotlin.Unit.INSTANCE;
            case 3:
                LoadStateAdapterFactory.applyPrependState(this.adapter, combinedLoadStates); return kotlin.Unit.INSTANCE;
            case 4:
                LoadStateAdapterFactory.applySourceState(this.adapter, combinedLoadStates); return kotlin.Unit.INSTANCE;
            // Any variant outside 0 to 4, 5 included, ends up applying the refresh state.
            default:
                LoadStateAdapterFactory.applyRefreshState(this.adapter, combinedLoadStates); return kotlin.Unit.INSTANCE;
        }
    }
}
