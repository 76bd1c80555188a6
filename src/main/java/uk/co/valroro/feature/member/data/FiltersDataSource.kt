/*
 * Holds the member search filter list as a singleton, fetched from MembersRepository and mapped
 * through FilterSource.Mapper. The set methods return deferred Completables: on subscription the
 * schema is fetched only if the list is empty, and the mutation runs in doOnComplete after that.
 * Nothing changes until the caller subscribes, and a failed fetch skips the mutation. The list is
 * shared by reference through getFilters, and within this class filtersLiveData is set only in
 * setFilters.
 */
package uk.co.valroro.feature.member.data

import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Singleton
import uk.co.valroro.feature.account.domain.FieldSource
import uk.co.valroro.feature.account.domain.FilterSource
import uk.co.valroro.feature.group.domain.MembersRepository

@Singleton
class FiltersDataSource @Inject constructor(
    private val membersRepository: MembersRepository,
    private val filterSourceMapper: FilterSource.Mapper,
) {

    /**
     * getFilters returns this same instance, and setFilters clears and refills it instead of
     * replacing it, so held references see the new contents.
     */
    private val filters = mutableListOf<FilterSource>()
    private val filtersLiveData = MutableLiveData<List<FilterSource>>()

    fun setNewToCommunity(): Completable {
        return createDeferredCompletable()
            .doOnComplete {
                // Only the first matching filter is changed; when none matches, nothing changes.
                val filterNewToCommunity = filters.firstOrNull { it.isNewToCommunityFilter }
                filterNewToCommunity?.setFieldValue("new_to_community", true)
            }
    }

    fun setGroupMember(groupKey: String): Completable {
        return createDeferredCompletable()
            .doOnComplete { ensureGroupFilter(this, groupKey) }
    }

    fun setGroupAdmin(groupKey: String): Completable {
        return createDeferredCompletable()
            .doOnComplete { markGroupAdmin(this, groupKey) }
    }

    fun setNewToGroup(groupKey: String): Completable {
        return createDeferredCompletable()
            .doOnComplete { flagNewToGroup(this, groupKey) }
    }

    fun setFieldValue(fieldId: String, fieldValue: String): Completable {
        return createDeferredCompletable()
            .doOnComplete {
                // fieldId is matched against label, not id, and every value of the first match is
                // set to fieldValue.
                val filter = filters.firstOrNull { filterSource -> filterSource.label == fieldId }
                filter?.setAllValues(fieldValue)
            }
    }

    private fun createDeferredCompletable(): Completable {
        // defer runs the hasFilters check at each subscription rather than when the Completable is
        // built.
        return Completable.defer { getSchemaIfNeeded() }
    }

    // Loads the filter schema only when no filters are present yet.
    private fun getSchemaIfNeeded(): Completable {
        return if (hasFilters()) {
            Completable.complete()
        } else {
            // setFilters writes LiveData.value, which has to happen on the main thread, so this
            // success has to be delivered there.
            fetchSchema().doOnSuccess(::setFilters).toCompletable()
        }
    }

    private fun fetchSchema(): Single<List<FilterSource>> {
        return membersRepository.getSearchFilters()
            .map { it.filters.map(filterSourceMapper::map) }
    }

    fun loadSchema(onError: (Throwable) -> Unit): Disposable {
        // Fetches every time and replaces any current filters; the caller holds the returned
        // Disposable.
        return fetchSchema().subscribe(::setFilters, onError)
    }

    fun reloadFilters() {
        filters.forEach(FilterSource::reset)
    }

    fun setFilters(filters: List<FilterSource>) {
        this.filters.clear()
        this.filters.addAll(filters)
        // Emits the argument list rather than the internal one; both hold the same elements after
        // the copy.
        this.filtersLiveData.value = filters
    }

    fun refreshFilters() {
        filters.forEach { it.saveState() }
    }

    // Replaces the free-text search filter; a blank text only removes it.
    fun setSearchText(text: String?) {
        // Removing the old entry and adding a new one puts the entry with id "m" at the end of the
        // list. For example, "anna" after "bob" leaves a single "m" entry placed last, while null
        // or "   " leaves none. filtersLiveData keeps its previous value.
        val item = FilterSource(
            id = "m",
            fields = listOf(FieldSource(name = "text", value = text)),
        )
        val existing = filters.firstOrNull { it.id == item.id }
        if (existing != null) filters.remove(existing)
        if (text.isNullOrBlank().not()) filters.add(item)
    }

    fun hasActiveFilters(): Boolean {
        if (filters.isEmpty()) return false
        // True when any filter has a value; countActiveFilters applies the same test, so 2 of 5
        // filters holding values count as 2.
        return filters.find { it.hasAnyValue() } != null
    }

    fun clearFilterState() {
        filters.forEach { it.clearValues() }
    }

    fun countActiveFilters(): Int {
        return filters.filter { it.hasAnyValue() }.size
    }

    fun getFilters(): MutableList<FilterSource> {
        return filters
    }

    fun getFiltersLiveData(): MutableLiveData<List<FilterSource>> {
        return filtersLiveData
    }

    fun hasFilters(): Boolean {
        return filters.isNotEmpty()
    }

    fun hasIncludedFilters(): Boolean {
        if (filters.isEmpty()) return false
        // Tests hasChanges, unlike hasActiveFilters, which tests hasAnyValue.
        return filters.find { it.hasChanges() } != null
    }

    // The doOnComplete bodies of setGroupMember, setGroupAdmin and setNewToGroup, named for
    // FiltersDataSourceAction.
    companion object {
        @JvmStatic
        fun ensureGroupFilter(dataSource: FiltersDataSource, groupKey: String) {
            // All three helpers act only on the first group members filter and do nothing when
            // there is none.
            val filterGroup = dataSource.filters.firstOrNull { it.isGroupMembersFilter }
            filterGroup?.setGroupKey(groupKey)
        }

        @JvmStatic
        fun markGroupAdmin(dataSource: FiltersDataSource, groupKey: String) {
            val filterGroup = dataSource.filters.firstOrNull { it.isGroupMembersFilter }
            // The second ?. carries the null from a missing filter through, and the field is set
            // on whatever setGroupKey returns.
            filterGroup?.setGroupKey(groupKey)?.setFieldValue("group_admin", true)
        }

        @JvmStatic
        fun flagNewToGroup(dataSource: FiltersDataSource, groupKey: String) {
            val filterGroup = dataSource.filters.firstOrNull { it.isGroupMembersFilter }
            filterGroup?.setGroupKey(groupKey)?.setFieldValue("new_to_group", true)
        }
    }
}
