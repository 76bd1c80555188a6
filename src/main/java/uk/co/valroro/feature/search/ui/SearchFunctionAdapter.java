/*
 * Bridges RxJava's Function interface to a captured Kotlin function. apply hands the stored
 * function and the incoming value to a static helper on a paging source or on SearchViewModel, and
 * that helper produces the mapped result. The selector picks the helper and also fixes which
 * concrete function class the stored field must hold, so the constructor arguments have to be
 * chosen as a matching pair.
 */
package uk.co.valroro.feature.search.ui;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Rx function that hands values to a wrapped Kotlin function, selected by {@code lambdaId}.
 */
public final class SearchFunctionAdapter implements Function {
    public final int lambdaId;
    /**
     * Declared as the general Function1, but each branch narrows it with a cast: selector 1 needs
     * a SearchCallbackFunction and selector 4 a SearchHashtagsFunction, otherwise apply throws
     * ClassCastException.
     */
    public final Function1 function;

    public SearchFunctionAdapter(Function1 function, int lambdaId) {
        this.lambdaId = lambdaId;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // The incoming value is passed on uncast; only the helper reached here interprets it.
        switch (this.lambdaId) {
            case 0:
                return SubSearchArticlesFragment.SubSearchArticlesViewModel.ArticlesSource.invokeMapper((SearchLoaderFunction) function, obj);
            case 1:
                return SubSearchEventsFragment.SubSearchGroupsViewModel.EventsSource.invokeMapper((SearchCallbackFunction) function, obj);
            case 2:
                return SubSearchFoldersFragment.SubSearchFoldersViewModel.FoldersSource.invokeMapper((SearchLoaderFunction) function, obj);
            case 3:
                return SubSearchGroupsFragment.SubSearchGroupsViewModel.GroupsSource.invokeMapper((SearchCallbackFunction) function, obj);
            case 4:
                return SubSearchHashtagsFragment.SubSearchHashtagsViewModel.HashtagsSource.invokeMapper((SearchHashtagsFunction) function, obj);
            case 5:
                return SubSearchMembersFragment.SubSearchMembersViewModel.MembersSource.invokeMapper((SearchLoaderFunction) function, obj);
            case 6:
                return SubSearchPostsFragment.SubSearchPostsViewModel.PostsSource.invokeMapper((SearchLoaderFunction) function, obj);
            case 7:
                return SearchViewModel.applyResultMapper((SearchMappingFunction) function, obj);
            case 8:
                return SearchViewModel.applyConfigurationMapper((SearchLoaderFunction) function, obj);
            case 9:
                return SearchViewModel.applyPageMapper((SearchMappingFunction) function, obj);
            case 10:
                return SearchViewModel.applyStateMapper((SearchViewModelCallback) function, obj);
            case 11:
                return SearchViewModel.applyListMapper((SearchMappingFunction) function, obj);
            case 12:
                return SearchViewModel.applyItemsMapper((SearchMappingFunction) function, obj);
            // Reached by selector 13 and by every value outside 0 to 12.
            default:
                return SearchViewModel.applyContentMapper((SearchMappingFunction) function, obj);
        }
    }
}
