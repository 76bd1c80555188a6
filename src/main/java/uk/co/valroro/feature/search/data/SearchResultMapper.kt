/*
 * A single Function1 class whose integer kind picks one of many small mappings: group lists and
 * pages, logging of failures, theme tweaks on views, upload status handling, cursor queries,
 * redirect resolution and billing event checks. Each branch casts its input to the type it expects
 * and then delegates to a static helper, an extension or a constructor. The result type differs by
 * kind. Callers must know which kind they built and what it returns.
 */
package uk.co.valroro.feature.search.data

import android.database.Cursor
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import io.github.inflationx.viewpump.ViewPump
import io.reactivex.Single
import retrofit2.HttpException
import timber.log.Timber
import uk.co.valroro.feature.account.data.ChangeDisplayNameResponseDto
import uk.co.valroro.feature.account.domain.NameChangeResponse
import uk.co.valroro.feature.search.ui.presenter.FilterSearchPresenter
import uk.co.valroro.feature.theme.applyNestedScrollTint
import uk.co.valroro.feature.theme.applyScrollViewTint
import uk.co.valroro.feature.theme.applyThemeEdgeEffect
import uk.co.valroro.feature.theme.capitalize
import uk.co.valroro.feature.theme.defaultInit
import uk.co.valroro.feature.upload.data.NetworkBatchFileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.lib.billingclient.BillingClientRxFactory
import uk.co.valroro.lib.billingclient.BillingClientRxImpl
import uk.co.valroro.lib.billingclient.BillingEvent
import uk.co.valroro.lib.pagination.databinding.PaginationListEmptyBinding
import uk.co.valroro.lib.pagination.domain.Page

// Function whose behaviour is chosen by kind.
class SearchResultMapper(@JvmField val kind: Int) : Function1<Any?, Any?> {
    /**
     * Kinds 3, 4, 6 and 7 only log the Throwable and return Unit, so they fit error callbacks
     * whose result is discarded.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> NetworkSearchGroups.toMemberGroups(input as List<*>)
        1 -> NetworkSearchGroups.getPageGroups(input as Page<*>)
        2 -> FilterSearchPresenter.bindEmptyList(input as PaginationListEmptyBinding)
        3 -> {
            val error = input as Throwable
            Timber.e(error, "Failed to load configuration", error)
            Unit
        }
        4 -> {
            Timber.e(input as Throwable, "Failed to make getEmailsStatus()")
            Unit
        }
        // The display name from the DTO is wrapped unchanged into the domain NameChangeResponse.
        5 -> (input as ChangeDisplayNameResponseDto).displayName.let { NameChangeResponse(it) }
        6 -> {
            Timber.e(input as Throwable, "failed updatePreferences()")
            Unit
        }
        7 -> {
            Timber.e(input as Throwable, "failed retrieveNotificationBlocksResponse()")
            Unit
        }
        8 -> (input as ViewPump.Builder).defaultInit()
        9 -> (input as String).capitalize()
        10 -> (input as RecyclerView).applyThemeEdgeEffect()
        11 -> (input as ScrollView).applyScrollViewTint()
        12 -> (input as NestedScrollView).applyNestedScrollTint()
        13 -> NetworkBatchFileUpload.combineStatusesStatic(input as Array<Any?>)
        14 -> NetworkBatchFileUpload.logBatchStatusesStatic(input as UploadFileStatus.Batch)
        15 -> NetworkBatchFileUpload.logStatusStatic(input as UploadFileStatus)
        16 -> UploadFile.Factory.queryDisplayName(input as Cursor)
        17 -> UploadFile.Factory.querySize(input as Cursor)
        // A 302 response resolves to its Location header; other errors are passed on.
        18 -> when (input) {
            is HttpException -> if (input.code() == 302) {
                // A 302 without a response or a Location header still succeeds and emits an empty
                // string instead of an error.
                Single.just(input.response()?.headers()?.get("Location") ?: "")
            } else {
                // The original HttpException is kept as the error, so status and body stay
                // available downstream.
                Single.error<String>(input)
            }
            else -> Single.error<String>(input as Throwable)
        }
        // Kinds 19 to 28 and else forward to billing helpers. Most cast input to a specific
        // BillingEvent subtype, so passing a different event type throws ClassCastException
        // instead of returning false.
        19 -> BillingClientRxFactory.isConnectedEvent(input as BillingEvent)
        20 -> BillingClientRxFactory.getConnectedClient(input as BillingEvent.Connected)
        21 -> BillingClientRxFactory.disconnectClient(input as BillingEvent.Disconnected)
        22 -> BillingClientRxFactory.checkDisconnectedType(input as BillingEvent)
        23 -> BillingClientRxFactory.checkDisconnected(input as BillingEvent.Disconnected)
        24 -> BillingClientRxImpl.isClientReady(input as BillingClient)
        25 -> BillingClientRxImpl.isPurchasesUpdateError(input as BillingEvent)
        26 -> BillingClientRxImpl.isPurchasesUpdatedEvent(input as BillingEvent)
        27 -> BillingClientRxImpl.getPurchasesFromUpdate(input as BillingEvent.PurchasesUpdated)
        28 -> BillingClientRxImpl.isClientResultOk(input as BillingClient)
        else -> BillingClientRxImpl.isSetupError(input as BillingEvent)
    }
}
