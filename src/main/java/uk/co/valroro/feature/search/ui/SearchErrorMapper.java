/*
 * Turns a Throwable from a search stream into a fallback value through RxJava's Function
 * interface, with the integer chosen at construction picking which paging source or
 * SearchViewModel handler builds that value. No receiver is captured, so each instance depends
 * only on its selector and the error it is given.
 */
package uk.co.valroro.feature.search.ui;

import io.reactivex.functions.Function;

/**
 * Rx function that maps a search error to a fallback value, selected by {@code lambdaId}.
 */
public final class SearchErrorMapper implements Function {
    public final int lambdaId;

    public SearchErrorMapper(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    @Override
    public final Object apply(Object obj) {
        // The cast runs before the switch, so a non-Throwable argument fails with
        // ClassCastException whichever selector is set.
        Throwable th = (Throwable) obj;
        switch (this.lambdaId) {
            case 0:
                return SubSearchArticlesFragment.SubSearchArticlesViewModel.ArticlesSource.toErrorResult(th);
            case 1:
                return SubSearchEventsFragment.SubSearchGroupsViewModel.EventsSource.toErrorResult(th);
            case 2:
                return SubSearchFoldersFragment.SubSearchFoldersViewModel.FoldersSource.toErrorResult(th);
            case 3:
                return SubSearchGroupsFragment.SubSearchGroupsViewModel.GroupsSource.toErrorResult(th);
            case 4:
                return SubSearchHashtagsFragment.SubSearchHashtagsViewModel.HashtagsSource.toErrorResult(th);
            case 5:
                return SubSearchMembersFragment.SubSearchMembersViewModel.MembersSource.toErrorResult(th);
            case 6:
                return SubSearchPostsFragment.SubSearchPostsViewModel.PostsSource.toErrorResult(th);
            case 7:
                return SearchViewModel.onFetchSearchError(th);
            case 8:
                return SearchViewModel.onHashtagsContentError(th);
            case 9:
                return SearchViewModel.onFetchSearchResultsError(th);
            case 10:
                return SearchViewModel.onEventsContentError(th);
            case 11:
                return SearchViewModel.onContentError(th);
            // Selectors 0 to 11 have their own branches; 12 and every other value land here.
            default:
                return SearchViewModel.onGroupsContentError(th);
        }
    }
}
