/*
 * A stateless Kotlin function whose selector alone decides which static transformation the
 * incoming value goes through. The targets are page, list and error mappings on SearchViewModel,
 * or key, query and empty-view handling on the sub-search presenter. Because nothing is captured,
 * two instances built with the same selector behave identically.
 */
package uk.co.valroro.feature.search.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Friend;
import uk.co.valroro.lib.pageelement.PageElement;
import uk.co.valroro.lib.pagination.databinding.PaginationListEmptyBinding;
import uk.co.valroro.lib.pagination.domain.Page;

/**
 * Single-argument search lambdas without captured state, selected by {@code lambdaId}.
 */
public final class SearchMappingFunction implements Function1 {
    public final int lambdaId;

    public SearchMappingFunction(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    @Override
    public final Object invoke(Object obj) {
        // Selectors 0 to 5 reach SearchViewModel helpers, 6 and 7 reach the presenter, and 8 or
        // any unlisted value reaches the presenter's query mapping.
        switch (this.lambdaId) {
            case 0:
                return SearchViewModel.sortMostUsedFirst((List) obj);
            case 1:
                // Takes a Friend.Page, unlike the neighbouring branches that take the generic
                // Page.
                return SearchViewModel.applyToList((Friend.Page) obj);
            case 2:
                return SearchViewModel.mapPage((Page) obj);
            case 3:
                return SearchViewModel.mapPageItems((Page) obj);
            case 4:
                return SearchViewModel.mapPageResults((Page) obj);
            case 5:
                return SearchViewModel.mapError((Throwable) obj);
            case 6:
                return SubSearchFragment.Presenter.bindEmptyView((PaginationListEmptyBinding) obj);
            case 7:
                return SubSearchFragment.Presenter.mapKey((PageElement.Key) obj);
            default:
                return SubSearchFragment.Presenter.mapQuery((String) obj);
        }
    }
}
