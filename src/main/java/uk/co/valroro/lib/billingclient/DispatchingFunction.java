/*
 * Lets one class serve as an RxJava Function, an RxJava Predicate and a MaterialCardView
 * checked-change listener. apply and test branch on the selector and forward the held target plus
 * the incoming value to a static method, mostly in BillingClientRxImpl, BillingClientRxFactory,
 * RefreshToken and RxBillingErrorExt. The selector and target are fixed in the constructor, and
 * each branch casts the target to the type its handler takes, so the caller must pair them
 * correctly. onCheckedChanged ignores the selector entirely.
 */
package uk.co.valroro.lib.billingclient;

import com.google.android.material.card.MaterialCardView;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import uk.co.valroro.feature.post.ui.details.DispatchFunction;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedFunction;
import uk.co.valroro.feature.search.data.SearchResultMapper;
import uk.co.valroro.feature.search.data.SearchStringInvoker;
import uk.co.valroro.lib.design.TickView;
import uk.co.valroro.lib.network.NetworkResponse;
import uk.co.valroro.lib.network.RefreshToken;
import uk.co.valroro.lib.pubnub.FetchPubNubKey;

// Shared implementation of several callbacks; the selector decides which one runs.
public final class DispatchingFunction implements Function, Predicate, MaterialCardView.OnCheckedChangeListener {
    /**
     * apply gives its own case to the values 0, 1, 3, 6, 8 to 15, 17 to 22 and 24 to 28, while
     * test gives its own case to 2, 4, 5 and 7. Each method sends every other value to its default
     * branch.
     */
    public final int selector;
    /**
     * Declared as Object so one field can hold a SearchResultMapper, DispatchFunction,
     * WallFeedFunction, BillingClientActionFunction, SearchStringInvoker, ResultMapperFunction,
     * NetworkResponse, TickView or kotlin.sequences.b, depending on the selector.
     */
    public final Object target;

    public DispatchingFunction(Object obj, int selector) {
        this.selector = selector;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        int selector = this.selector;
        Object target = this.target;
        // For example, selector 8 with a SearchResultMapper target turns apply(x) into
        // BillingClientRxImpl.applySearchResultMapper(target, x). A selector such as 16, 23 or 29
        // has no case, goes to FetchPubNubKey.mapKeyResponse, and needs a ResultMapperFunction
        // target.
        switch (selector) {
            case 0:
                return BillingClientRxFactory.mapConnectionState((SearchResultMapper) target, obj);
            case 1:
                return BillingClientRxFactory.mapClientEvent((SearchResultMapper) target, obj);
            case 3:
                return BillingClientRxImpl.applyDispatchFunction((DispatchFunction) target, obj);
            case 6:
                return BillingClientRxImpl.applyClientAction((BillingClientActionFunction) target, obj);
            case 8:
                return BillingClientRxImpl.applySearchResultMapper((SearchResultMapper) target, obj);
            case 9:
                return BillingClientRxImpl.applyWallFeedFunction((WallFeedFunction) target, obj);
            case 10:
                return BillingClientRxImpl.mapWithWallFeedFunction((WallFeedFunction) target, obj);
            case 11:
                return BillingClientRxImpl.mapWithDispatchFunction((DispatchFunction) target, obj);
            case 12:
                return BillingClientRxImpl.flatMapWithWallFeedFunction((WallFeedFunction) target, obj);
            case 13:
                return BillingClientRxImpl.switchMapWithWallFeedFunction((WallFeedFunction) target, obj);
            case 14:
                return BillingClientRxImpl.flatMapSearchResultMapper((SearchResultMapper) target, obj);
            case 15:
                return BillingClientRxImpl.concatMapWithWallFeedFunction((WallFeedFunction) target, obj);
            case 17:
                return BillingClientRxImpl.flatMapClientAction((BillingClientActionFunction) target, obj);
            case 18:
                return BillingClientRxImpl.flatMapWithDispatchFunction((DispatchFunction) target, obj);
            case 19:
                return BillingClientRxImpl.flatMapMaybeWithWallFeedFunction((WallFeedFunction) target, obj);
            case 20:
                return BillingClientRxImpl.applySearchStringInvoker((SearchStringInvoker) target, obj);
            case 21:
                return RxBillingErrorExt.mapBillingError((ResultMapperFunction) target, obj);
            case 22:
                return RxBillingErrorExt.mapErrorSequence((kotlin.sequences.b) target, obj);
            case 24:
                return RefreshToken.mapWithTokenMapper((ResultMapperFunction) target, obj);
            case 25:
                return RefreshToken.mapNetworkResponse((NetworkResponse) target, obj);
            case 26:
                return RefreshToken.mapRefreshResult((ResultMapperFunction) target, obj);
            case 27:
                return RefreshToken.flatMapRefreshResult((ResultMapperFunction) target, obj);
            case 28:
                return RefreshToken.mapStoredToken((ResultMapperFunction) target, obj);
            default:
                return FetchPubNubKey.mapKeyResponse((ResultMapperFunction) target, obj);
        }
    }

    @Override
    public final void onCheckedChanged(MaterialCardView checkableCardView, boolean checked) {
        // Casts the target to TickView whatever the selector, so an instance used as this listener
        // must hold a TickView.
        TickView.onCardCheckedChanged((TickView) this.target, checkableCardView, checked);
    }

    @Override
    public final boolean test(Object obj) {
        int selector = this.selector;
        // The cast happens before the switch, so any instance used as a Predicate must hold a
        // SearchResultMapper even though only the handler call depends on the selector. Any other
        // target throws ClassCastException on the first test.
        SearchResultMapper searchResultMapper = (SearchResultMapper) this.target;
        switch (selector) {
            case 2:
                return BillingClientRxFactory.filterClientEvent(searchResultMapper, obj);
            case 4:
                return BillingClientRxImpl.testFilter(searchResultMapper, obj);
            case 5:
                return BillingClientRxImpl.testPredicate(searchResultMapper, obj);
            case 7:
                return BillingClientRxImpl.testBooleanFunction(searchResultMapper, obj);
            // Any selector other than 2, 4, 5 and 7 ends up in testSetupFilter.
            default:
                return BillingClientRxImpl.testSetupFilter(searchResultMapper, obj);
        }
    }
}
