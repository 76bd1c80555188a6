/*
 * Adapts one captured object plus an integer selector into a Kotlin single-argument function, so a
 * search screen can pass one class wherever a Function1 is expected. invoke casts the stored
 * receiver and the incoming argument to the types the chosen branch needs, then returns whatever
 * the target static method returns. The branches turn result lists into paging load results, show
 * an error, react to a selected page element, forward a query string, or prepare view holders.
 * Both fields are final and set only in the constructor, so an instance keeps routing to the same
 * target for its whole life.
 */
package uk.co.valroro.feature.search.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.pageelement.PageElement;
import uk.co.valroro.lib.pageelement.ViewHolders;
import uk.co.valroro.ui.Snackbars;

/**
 * Search lambdas capturing a single receiver, selected by {@code lambdaId}.
 */
public final class SearchCallbackFunction implements Function1 {
    /**
     * Chooses the branch in invoke; values 0 to 17 each have their own case, and every other
     * value, including negatives, reaches the final branch that runs a posts query.
     */
    public final int lambdaId;
    /**
     * The runtime type must match the chosen branch, for example a SubSearchFoldersFragment for
     * selector 7; a mismatch is not caught at construction and only surfaces as a
     * ClassCastException when invoke runs.
     */
    public final Object receiver;

    public SearchCallbackFunction(Object receiver, int lambdaId) {
        this.lambdaId = lambdaId;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both casts happen inside the chosen branch, so the argument is checked against that
        // branch's type only: selector 4 expects a String, selector 3 a PageElement.Key.
        switch (this.lambdaId) {
            case 0:
                return SubSearchEventsFragment.SubSearchGroupsViewModel.EventsSource.toLoadResult((SubSearchEventsFragment.SubSearchGroupsViewModel.EventsSource) this.receiver, (List) obj);
            case 1:
                return SubSearchGroupsFragment.SubSearchGroupsViewModel.GroupsSource.toLoadResult((SubSearchGroupsFragment.SubSearchGroupsViewModel.GroupsSource) this.receiver, (List) obj);
            case 2:
                return SearchFragment.showError((Snackbars) this.receiver, (Throwable) obj);
            case 3:
                return SubSearchArticlesFragment.onElementSelected((SubSearchArticlesFragment) this.receiver, (PageElement.Key) obj);
            case 4:
                return SubSearchArticlesFragment.SubSearchArticlesViewModel.onQuery((SubSearchArticlesFragment.SubSearchArticlesViewModel) this.receiver, (String) obj);
            case 5:
                return SubSearchEventsFragment.onElementSelected((SubSearchEventsFragment) this.receiver, (PageElement.Key) obj);
            case 6:
                {
                    SubSearchEventsFragment.SubSearchGroupsViewModel model = (SubSearchEventsFragment.SubSearchGroupsViewModel) this.receiver;
                    // Unlike its neighbours, this branch passes the query string first and the
                    // view model second, which is the parameter order this onQuery takes.
                    return SubSearchEventsFragment.SubSearchGroupsViewModel.onQuery((String) obj, model);
                }
            case 7:
                return SubSearchFoldersFragment.onElementSelected((SubSearchFoldersFragment) this.receiver, (PageElement.Key) obj);
            case 8:
                return SubSearchFoldersFragment.SubSearchFoldersViewModel.onQuery((SubSearchFoldersFragment.SubSearchFoldersViewModel) this.receiver, (String) obj);
            case 9:
                return SubSearchFragment.onQuery((SubSearchFragment) this.receiver, (String) obj);
            case 10:
                return SubSearchFragment.Presenter.setupViewHolders((SubSearchFragment.Presenter) this.receiver, (ViewHolders) obj);
            case 11:
                return SubSearchGroupsFragment.onElementSelected((SubSearchGroupsFragment) this.receiver, (PageElement.Key) obj);
            case 12:
                return SubSearchGroupsFragment.SubSearchGroupsViewModel.onQuery((SubSearchGroupsFragment.SubSearchGroupsViewModel) this.receiver, (String) obj);
            case 13:
                return SubSearchHashtagsFragment.onElementSelected((SubSearchHashtagsFragment) this.receiver, (PageElement.Key) obj);
            case 14:
                return SubSearchHashtagsFragment.SubSearchHashtagsViewModel.onQuery((SubSearchHashtagsFragment.SubSearchHashtagsViewModel) this.receiver, (String) obj);
            case 15:
                return SubSearchMembersFragment.onElementSelected((SubSearchMembersFragment) this.receiver, (PageElement.Key) obj);
            case 16:
                return SubSearchMembersFragment.SubSearchMembersViewModel.onQuery((SubSearchMembersFragment.SubSearchMembersViewModel) this.receiver, (String) obj);
            case 17:
                return SubSearchPostsFragment.onElementSelected((SubSearchPostsFragment) this.receiver, (PageElement.Key) obj);
            // Reached by selector 18 and by any value not listed above.
            default:
                return SubSearchPostsFragment.SubSearchPostsViewModel.onQuery((SubSearchPostsFragment.SubSearchPostsViewModel) this.receiver, (String) obj);
        }
    }
}
