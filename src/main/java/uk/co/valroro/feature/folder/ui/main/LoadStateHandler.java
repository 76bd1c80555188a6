package uk.co.valroro.feature.folder.ui.main;

import androidx.paging.CombinedLoadStates;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.pagination.ConcreteStateAdapter;
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory;

/**
 * Forwards each CombinedLoadStates update to the captured adapter. Variant picks what is applied:
 * 0 the presenter's handler, 1 all states, 2 append, 3 prepend, 4 source, any other refresh.
 */
public final class LoadStateHandler implements Function1 {
    public final int variant;
    public final ConcreteStateAdapter adapter;

    public LoadStateHandler(ConcreteStateAdapter concreteStateAdapter, int variant) {
        this.variant = variant;
        this.adapter = concreteStateAdapter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        ConcreteStateAdapter concreteStateAdapter = this.adapter;
        // The cast happens before the switch, so a wrong argument type fails for every variant
        // alike.
        CombinedLoadStates combinedLoadStates = (CombinedLoadStates) p1;
        switch (this.variant) {
            case 0:
                return FolderFeedPresenter.onLoadStates(concreteStateAdapter, combinedLoadStates);
            case 1:
                return LoadStateAdapterFactory.applyLoadStates(concreteStateAdapter, combinedLoadStates);
            case 2:
                return LoadStateAdapterFactory.applyAppendState(concreteStateAdapter, combinedLoadStates);
            case 3:
                return LoadStateAdapterFactory.applyPrependState(concreteStateAdapter, combinedLoadStates);
            case 4:
                return LoadStateAdapterFactory.applySourceState(concreteStateAdapter, combinedLoadStates);
            default:
                return LoadStateAdapterFactory.applyRefreshState(concreteStateAdapter, combinedLoadStates);
        }
    }
}
