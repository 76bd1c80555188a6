/*
 * Binds a SearchViewModel to a single-argument Kotlin function, so view-model helpers can be
 * handed to SearchStateConsumer and SearchFunctionAdapter. Eight of the nine branches run a
 * view-model side effect and return Unit. The fallback branch returns the SearchState built from a
 * result list.
 */
package uk.co.valroro.feature.search.ui;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Search lambdas bound to a {@link SearchViewModel}, selected by {@code lambdaId}.
 */
public final class SearchViewModelCallback implements Function1 {
    public final int lambdaId;
    public final SearchViewModel searchViewModel;

    public SearchViewModelCallback(SearchViewModel searchViewModel, int lambdaId) {
        this.lambdaId = lambdaId;
        this.searchViewModel = searchViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Selectors come in pairs with the same behaviour: 1 and 5 take a query String, 2 and 6 a
        // Disposable, and 3 and 7 a Throwable.
        switch (this.lambdaId) {
            case 0:
                SearchViewModel.emitReady(this.searchViewModel, (List) obj);
                return Unit.INSTANCE;
            case 1:
                SearchViewModel.showLoadingForQuery(this.searchViewModel, (String) obj);
                return Unit.INSTANCE;
            case 2:
                // This call has the same helper name as the String branch, but the Disposable
                // argument makes Java pick a different overload.
                SearchViewModel.showLoadingForQuery(this.searchViewModel, (Disposable) obj);
                return Unit.INSTANCE;
            case 3:
                SearchViewModel.handleSearchError(this.searchViewModel, (Throwable) obj);
                return Unit.INSTANCE;
            case 4:
                SearchViewModel.emitState(this.searchViewModel, (SearchViewModel.SearchState) obj);
                return Unit.INSTANCE;
            case 5:
                SearchViewModel.showLoadingForQuery(this.searchViewModel, (String) obj);
                return Unit.INSTANCE;
            case 6:
                SearchViewModel.showLoadingForQuery(this.searchViewModel, (Disposable) obj);
                return Unit.INSTANCE;
            case 7:
                SearchViewModel.handleSearchError(this.searchViewModel, (Throwable) obj);
                return Unit.INSTANCE;
            // Reached by 8 and any unlisted selector. It returns the mapped state rather than
            // Unit, so a caller that uses the result needs this selector.
            default:
                return SearchViewModel.toSearchState(this.searchViewModel, (List) obj);
        }
    }
}
