/*
 * Adds observable integer filters to a sub-search view model, which are set only from the UI
 * thread.
 */
package uk.co.valroro.feature.search.ui

import androidx.annotation.UiThread
import androidx.lifecycle.LiveData

public interface FilterSubSearchViewModel : SubSearchViewModel {
  public val filters: LiveData<List<@JvmSuppressWildcards Int>>

  @UiThread
  public fun setFilters(filters: @JvmSuppressWildcards List<Int>)
}
