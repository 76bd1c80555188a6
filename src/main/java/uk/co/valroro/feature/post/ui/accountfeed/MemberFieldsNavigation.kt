/*
 * Turns a tap on a custom member field into a stored filter, then opens the members directory.
 * createNavigation gets the filter source and navigation handler through the Dependencies entry
 * point and returns a listener. On each tap, the listener writes the field's label and value text
 * as a filter. When the write completes, it navigates on the main thread. An error is only logged.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import android.app.Activity
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.member.data.FiltersDataSource
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField

private fun subscribeToFieldFilter(
    filtersRepository: FiltersDataSource,
    compositeDisposable: CompositeDisposable,
    navigationHandler: INavigationHandler,
    field: WidgetCustomField,
) {
    // The caller's CompositeDisposable holds the subscription, so disposing it cancels a pending
    // write and its navigation.
    compositeDisposable.add(
        filtersRepository.setFieldValue(field.getLabel(), field.getValueText())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ::handleSchemaError,
                onComplete = { MemberFieldsNavigation.handleNavigation(navigationHandler) },
            ),
    )
}

private fun handleSchemaError(error: Throwable) = Timber.e(error, "Error loading schema with custom filter")

fun interface MemberFieldsNavigation {
    fun onCustomFieldClicked(field: WidgetCustomField)

    companion object {
        fun handleNavigation(handler: INavigationHandler) = handler.openMembersDirectory()

        fun createNavigation(
            activity: Activity,
            compositeDisposable: CompositeDisposable,
        ): MemberFieldsNavigation {
            // This needs a Hilt-managed activity; otherwise EntryPoints.get throws.
            val dependencies = EntryPoints.get(activity, Dependencies::class.java)
            val filtersRepository = dependencies.filtersDataSource
            val navigationHandler = dependencies.getNavigationHandler()

            return object : MemberFieldsNavigation {
                override fun onCustomFieldClicked(field: WidgetCustomField) {
                    subscribeToFieldFilter(filtersRepository, compositeDisposable, navigationHandler, field)
                }
            }
        }
    }

    // This exposes activity-scoped bindings to code that Hilt does not inject into.
    @EntryPoint
    @InstallIn(ActivityComponent::class)
    interface Dependencies {
        val filtersDataSource: FiltersDataSource

        fun getNavigationHandler(): INavigationHandler
    }
}
