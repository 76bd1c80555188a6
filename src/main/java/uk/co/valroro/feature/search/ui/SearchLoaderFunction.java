/*
 * Holds a receiver, one extra captured argument and a selector, and on invoke calls a static
 * helper with the receiver, the captured argument and the incoming value, in that order. Paging
 * sources use it to combine their load parameters with a fetched page into a load result. Other
 * branches pair the search fragment with its snackbar host, the view model with a query string, or
 * a presenter with its adapter. Both captured values are final, so the same load parameters or
 * query are reused on every call.
 */
package uk.co.valroro.feature.search.ui;

import androidx.paging.PagingSource;

import java.util.List;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Friend;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.lib.pageelement.PageElementPagingAdapter;
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory;
import uk.co.valroro.lib.pagination.domain.Page;
import uk.co.valroro.ui.Snackbars;

/**
 * Search lambdas capturing a receiver and one extra argument, selected by {@code lambdaId}.
 */
public final class SearchLoaderFunction implements Function1 {
    public final int lambdaId;
    public final Object receiver;
    /**
     * The expected type depends on the branch: PagingSource.LoadParams for 0 to 3, Snackbars for
     * 4, a query String for 5, 7 and the default, and a PageElementPagingAdapter for 6.
     */
    public final Object argument;

    /**
     * The selector comes first here, whereas the other two-argument classes in this package take
     * it last.
     */
    public SearchLoaderFunction(int lambdaId, Object receiver, Object argument) {
        this.lambdaId = lambdaId;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.lambdaId) {
            case 0:
                return SubSearchArticlesFragment.SubSearchArticlesViewModel.ArticlesSource.toLoadResult((SubSearchArticlesFragment.SubSearchArticlesViewModel.ArticlesSource) this.receiver, (PagingSource.LoadParams) this.argument, (Page) obj);
            case 1:
                return SubSearchFoldersFragment.SubSearchFoldersViewModel.FoldersSource.toLoadResult((SubSearchFoldersFragment.SubSearchFoldersViewModel.FoldersSource) this.receiver, (PagingSource.LoadParams) this.argument, (Page) obj);
            case 2:
                // The members branch expects a Friend.Page rather than the generic Page used by
                // the articles, folders and posts branches.
                return SubSearchMembersFragment.SubSearchMembersViewModel.MembersSource.toLoadResult((SubSearchMembersFragment.SubSearchMembersViewModel.MembersSource) this.receiver, (PagingSource.LoadParams) this.argument, (Friend.Page) obj);
            case 3:
                return SubSearchPostsFragment.SubSearchPostsViewModel.PostsSource.toLoadResult((SubSearchPostsFragment.SubSearchPostsViewModel.PostsSource) this.receiver, (PagingSource.LoadParams) this.argument, (Page) obj);
            case 4:
                // The incoming value is a kotlin.Result, so this branch receives success and
                // failure through the same call instead of through a separate error path.
                return SearchFragment.onSearchResult((SearchFragment) this.receiver, (Snackbars) this.argument, (Result) obj);
            case 5:
                return SearchViewModel.searchWithConfiguration((SearchViewModel) this.receiver, (String) this.argument, (Configuration) obj);
            case 6:
                return SubSearchFragment.Presenter.withLoadStateAdapter((SubSearchFragment.Presenter) this.receiver, (PageElementPagingAdapter) this.argument, (LoadStateAdapterFactory) obj);
            case 7:
                return SubSearchGroupsFragment.SubSearchGroupsViewModel.mapResults((SubSearchGroupsFragment.SubSearchGroupsViewModel) this.receiver, (String) this.argument, (List) obj);
            // Reached by selector 8 and any unlisted value; it maps a hashtag result list together
            // with the captured query string.
            default:
                return SubSearchHashtagsFragment.SubSearchHashtagsViewModel.mapResults((SubSearchHashtagsFragment.SubSearchHashtagsViewModel) this.receiver, (String) this.argument, (List) obj);
        }
    }
}
