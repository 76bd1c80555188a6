/*
 * One-argument handler that feeds events into a LegacyAccountFeedImplementation, with kind
 * choosing both the expected argument type and the handler. The events are image upload and badge
 * events from AccountFeedViewModel, a loaded Account, combined load states, a clicked page element
 * key, a loading flag, a list of items, a clicked custom field, an in-app event refresh, or a
 * picked DocumentFile. The handler's return value is passed back unchanged.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.documentfile.provider.DocumentFile;
import androidx.paging.CombinedLoadStates;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.post.ui.wallfeed.InAppEventViewModel;
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField;
import uk.co.valroro.lib.pageelement.PageElement;

public final class LegacyAccountFeedResultHandler implements Function1 {
    public final LegacyAccountFeedImplementation implementation;
    // Selects which handler invoke() forwards to.
    public final int kind;

    public LegacyAccountFeedResultHandler(LegacyAccountFeedImplementation legacyAccountFeedImplementation, int kind) {
        this.kind = kind;
        this.implementation = legacyAccountFeedImplementation;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds 0 to 8 each name a case; 9 or any other value treats the argument as a
        // DocumentFile for onImagePicked.
        switch (this.kind) {
            case 0:
                return LegacyAccountFeedImplementation.onImageUpload(this.implementation, (AccountFeedViewModel.OnImageUpload) obj);
            case 1:
                return LegacyAccountFeedImplementation.onAccountLoaded(this.implementation, (Account) obj);
            case 2:
                return LegacyAccountFeedImplementation.onLoadStatesChanged(this.implementation, (CombinedLoadStates) obj);
            case 3:
                return LegacyAccountFeedImplementation.onPageElementClicked(this.implementation, (PageElement.Key) obj);
            case 4:
                // The Boolean is passed boxed, so a null argument reaches onLoadingChanged as null
                // instead of failing here.
                return LegacyAccountFeedImplementation.onLoadingChanged(this.implementation, (Boolean) obj);
            case 5:
                return LegacyAccountFeedImplementation.onShowBadge(this.implementation, (AccountFeedViewModel.OnShowBadge) obj);
            case 6:
                // The cast is to a raw List, so the element type is not checked at this point.
                return LegacyAccountFeedImplementation.onItemsLoaded(this.implementation, (List) obj);
            case 7:
                return LegacyAccountFeedImplementation.onCustomFieldClicked(this.implementation, (WidgetCustomField.Data) obj);
            case 8:
                return LegacyAccountFeedImplementation.onInAppEventRefresh(this.implementation, (InAppEventViewModel.OnRefresh) obj);
            default:
                return LegacyAccountFeedImplementation.onImagePicked(this.implementation, (DocumentFile) obj);
        }
    }
}
