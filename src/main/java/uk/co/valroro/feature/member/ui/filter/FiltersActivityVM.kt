/*
 * Starts the filter data when the screen opens and owns the subscription of any schema load.
 * refreshFilters loads the schema only when the data source has no filters yet, and otherwise asks
 * it to refresh. Each new load disposes the previous one, and onCleared disposes the current one.
 */
package uk.co.valroro.feature.member.ui.filter

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.member.data.FiltersDataSource

@HiltViewModel
class FiltersActivityVM @Inject constructor(
    private val filtersDataSource: FiltersDataSource
) : ViewModel() {

    /**
     * Starts out already disposed, so the first dispose in loadFilters does nothing.
     */
    private var loadDisposable: Disposable = Disposables.disposed()

    private fun loadFilters() {
        loadDisposable.dispose()
        loadDisposable = filtersDataSource.loadSchema {
            // Load errors are only logged; the screen keeps whatever the data source already
            // holds.
            Timber.e(it, "Error loading filters")
        }
    }

    @VisibleForTesting
    override fun onCleared() {
        loadDisposable.dispose()
    }

    fun refreshFilters() {
        if (!filtersDataSource.hasFilters()) {
            loadFilters()
        } else {
            filtersDataSource.refreshFilters()
        }
    }
}
