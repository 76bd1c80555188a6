/*
 * Maps a single argument through one of twenty-six static helpers chosen by an integer fixed at
 * construction, with no state beyond that integer. The helpers cover billing errors, dialog and
 * date picker builders, token refresh, paging load states, permission results and PubNub models.
 * invoke casts the argument to the chosen helper's parameter type and returns the helper's result
 * unchanged.
 */
package uk.co.valroro.lib.billingclient;

import androidx.appcompat.app.AlertDialog;
import androidx.paging.LoadState;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.pubnub.api.java.models.consumer.objects_api.uuid.PNGetAllUUIDMetadataResultConverter;
import com.pubnub.api.models.consumer.access_manager.PNAccessManagerGrantResult;
import com.pubnub.api.models.consumer.objects.PNRemoveMetadataResult;
import com.pubnub.api.models.consumer.objects.PNSortKey;
import com.pubnub.api.models.consumer.objects.uuid.PNUUIDMetadataArrayResult;
import com.pubnub.api.models.consumer.objects.uuid.PNUUIDMetadataResult;
import com.pubnub.internal.endpoints.objects.internal.CollectionQueryParameters;
import com.pubnub.internal.java.endpoints.objects_api.uuid.GetUUIDMetadataImpl;
import com.pubnub.internal.java.endpoints.objects_api.uuid.RemoveUUIDMetadataImpl;
import com.pubnub.internal.java.endpoints.objects_api.uuid.SetUUIDMetadataImpl;

import java.util.Map;

import kotlin.Result;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.auth.AuthenticationToken;
import uk.co.valroro.lib.design.datepicker.DatePickerDialog;
import uk.co.valroro.lib.dialog.ProgressAlertDialog;
import uk.co.valroro.lib.dialog.ProgressDialogPresenter;
import uk.co.valroro.lib.dialog.TextSwitchDialogFragment;
import uk.co.valroro.lib.network.LoginResponseDto;
import uk.co.valroro.lib.network.RefreshToken;
import uk.co.valroro.lib.pagination.LayoutFactories;
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory;
import uk.co.valroro.lib.pagination.PagingDataDispatchers;
import uk.co.valroro.lib.pagination.databinding.PaginationListEmptyBinding;
import uk.co.valroro.lib.permission.PermissionRequest;
import uk.co.valroro.lib.pubnub.ChannelPresence;
import uk.co.valroro.lib.pubnub.FetchPubNubKey;
import uk.co.valroro.lib.pubnub.PubNubGetChannelPresence;
import uk.co.valroro.lib.recyclerview.DividerSpecs;

// Shared implementation of several stateless mappers; the selector decides which one runs.
public final class ResultMapperFunction implements Function1 {
    /**
     * This is the only field and it is final, so two instances with the same selector behave
     * identically.
     */
    public final int selector;

    public ResultMapperFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object obj) {
        // A wrong argument type fails with ClassCastException at the cast, before the helper runs,
        // while a null argument passes every cast and reaches the helper as null. For example, new
        // ResultMapperFunction(12).invoke(state) needs a LoadState and calls
        // LoadStateAdapterFactory.isLoadingState(state), and passing a Throwable there would
        // throw.
        switch (selector) {
            case 0:
                return RxBillingErrorExt.toBillingError((Throwable) obj);
            case 1:
                return DatePickerDialog.configureDatePicker((MaterialDatePicker.Builder) obj);
            case 2:
                return ProgressAlertDialog.configureDialogBuilder((AlertDialog.Builder) obj);
            case 3:
                return ProgressDialogPresenter.handleError((Throwable) obj);
            case 4:
                return TextSwitchDialogFragment.ViewContainer.applyDividerSpecs((DividerSpecs) obj);
            case 5:
                return RefreshToken.onTokenRefreshed((AuthenticationToken) obj);
            case 6:
                return RefreshToken.onRefreshFailed((Throwable) obj);
            case 7:
                return RefreshToken.isAuthError((Throwable) obj);
            case 8:
                // Selectors 5 to 9 all go to RefreshToken helpers, taking an AuthenticationToken,
                // two Throwables, a kotlin.Result and a LoginResponseDto in that order.
                return RefreshToken.unwrapResult((Result) obj);
            case 9:
                return RefreshToken.toAuthenticationToken((LoginResponseDto) obj);
            case 10:
                return LayoutFactories.onLoadError((Throwable) obj);
            case 11:
                return LayoutFactories.bindEmptyView((PaginationListEmptyBinding) obj);
            case 12:
                // Selectors 12 to 15 share the LoadState argument type and differ only in which
                // LoadStateAdapterFactory helper receives it.
                return LoadStateAdapterFactory.isLoadingState((LoadState) obj);
            case 13:
                return LoadStateAdapterFactory.isErrorState((LoadState) obj);
            case 14:
                return LoadStateAdapterFactory.isIdleState((LoadState) obj);
            case 15:
                return LoadStateAdapterFactory.isRetryVisible((LoadState) obj);
            case 16:
                return PagingDataDispatchers.runOnDispatcher((Function0) obj);
            case 17:
                return PermissionRequest.onPermissionsResult((Map) obj);
            case 18:
                return FetchPubNubKey.toPubNubKey((FetchPubNubKey.PubnubKeyResponseDto) obj);
            case 19:
                return PubNubGetChannelPresence.mapPresence((ChannelPresence) obj);
            case 20:
                // From here on, the helpers are static methods in PubNub SDK classes rather than
                // in this app.
                return CollectionQueryParameters.a((PNSortKey) obj);
            case 21:
                // Fully qualified because the imported PNAccessManagerGrantResult is the argument
                // type from com.pubnub.api.models, while the from method called belongs to a
                // different class with the same simple name in com.pubnub.api.java.models.
                return com.pubnub.api.java.models.consumer.access_manager.PNAccessManagerGrantResult.from((PNAccessManagerGrantResult) obj);
            case 22:
                return PNGetAllUUIDMetadataResultConverter.from((PNUUIDMetadataArrayResult) obj);
            case 23:
                return GetUUIDMetadataImpl.c((PNUUIDMetadataResult) obj);
            case 24:
                return RemoveUUIDMetadataImpl.c((PNRemoveMetadataResult) obj);
            // Selector 25 and any value outside 0 to 24, including negatives, arrive here and need
            // a PNUUIDMetadataResult argument.
            default:
                return SetUUIDMetadataImpl.c((PNUUIDMetadataResult) obj);
        }
    }
}
