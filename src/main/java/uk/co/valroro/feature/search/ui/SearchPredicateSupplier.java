/*
 * Wraps a captured list as a no-argument Kotlin function that reports, boxed as a Boolean, what
 * SearchViewModel.hasMoreResults returns for that list. The selector does not change the outcome.
 */
package uk.co.valroro.feature.search.ui;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Boolean checks on a captured result list, selected by {@code lambdaId}.
 */
public final class SearchPredicateSupplier implements Function0 {
    public final int lambdaId;
    /**
     * Stored as the reference passed in; this class reads it only inside invoke.
     */
    public final List list;

    public SearchPredicateSupplier(List list, int lambdaId) {
        this.lambdaId = lambdaId;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        // Every branch, including the default for unlisted selectors, makes the identical call on
        // the same list, so any selector yields the same result.
        switch (this.lambdaId) {
            case 0:
                return Boolean.valueOf(SearchViewModel.hasMoreResults(this.list));
            case 1:
                return Boolean.valueOf(SearchViewModel.hasMoreResults(this.list));
            case 2:
                return Boolean.valueOf(SearchViewModel.hasMoreResults(this.list));
            case 3:
                return Boolean.valueOf(SearchViewModel.hasMoreResults(this.list));
            case 4:
                return Boolean.valueOf(SearchViewModel.hasMoreResults(this.list));
            case 5:
                return Boolean.valueOf(SearchViewModel.hasMoreResults(this.list));
            default:
                return Boolean.valueOf(SearchViewModel.hasMoreResults(this.list));
        }
    }
}
