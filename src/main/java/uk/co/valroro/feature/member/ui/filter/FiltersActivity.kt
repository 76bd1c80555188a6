/*
 * Shows the member filters screen, builds one filter view per filter from the injected data
 * source, and hands the outcome back to the caller through the nested Contract. onCreate sets up
 * the window insets and a disabled Apply menu item, then observes the data source's filters
 * LiveData, so each emission rebuilds the list. Each filter view's change callback runs
 * updateViews, which enables Clear and Apply and updates the selected count from the data source.
 * Apply finishes with RESULT_OK. A back press asks the data source to reload its filters and
 * finishes without setting a result.
 */
package uk.co.valroro.feature.member.ui.filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.FilterSource
import uk.co.valroro.feature.member.R
import uk.co.valroro.feature.member.data.FiltersDataSource
import uk.co.valroro.feature.member.databinding.ActivityMembersFiltersBinding
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.feature.theme.wrapContext
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.resources.R as AppResources

@AndroidEntryPoint
class FiltersActivity : Hilt_FiltersActivity() {

    @Inject
    lateinit var filtersDataSource: FiltersDataSource

    /**
     * Built on first access, which is setContentView in onCreate; the companion helpers then reuse
     * the same instance through the activity.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { inflateBinding(this) }
    private val viewModel by viewModels<FiltersActivityVM>()

    /**
     * Assigned in onCreate before the filters observer is registered, so the change callbacks that
     * reach updateViews always find it set.
     */
    private lateinit var applyButton: MenuItem

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase.wrapContext())
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // No result is set on this path, so the Contract reports a failure to the caller.
        filtersDataSource.reloadFilters()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets content draw behind the system bars; the insets listener below pads the root back
        // inside them.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets -> onApplyWindowInsets(view, insets) }
        applyButton = binding.toolbar.menu
            .add(Menu.NONE, R.id.action_apply, Menu.FIRST, AppResources.string.apply)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            .apply {
                // Stays disabled until updateViews finds included filters in the data source.
                isEnabled = false
                setOnMenuItemClickListener {
                    // Contract.parseResult turns RESULT_OK into Result.success.
                    setResult(Activity.RESULT_OK)
                    finish()
                    true
                }
            }
        filtersDataSource.getFiltersLiveData().observe(this) { onFiltersChanged(this, it) }
        // The view model decides whether to load the filter schema or only refresh filters that
        // already exist.
        viewModel.refreshFilters()
        setupStyles()
    }

    private fun setupStyles() {
        val colorSchema = ColorFamily.Post.getInstance(this)
        // ColorStateList uses the first state set that matches. An enabled button gets the plain
        // text color, and a disabled one, for example when no filter is active, gets that color
        // with alpha 0.15.
        binding.clearButton.setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_enabled),
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(-android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_pressed)
                ),
                intArrayOf(
                    colorSchema.text,
                    colorSchema.text.withAlpha(0.15f),
                    colorSchema.text,
                    colorSchema.text
                )
            )
        )
        binding.clearButton.setOnClickListener { onClearClicked(this, it) }
    }

    private fun updateViews() {
        // Clear and Apply check different conditions, so Clear can be enabled while Apply is still
        // disabled.
        binding.clearButton.isEnabled = filtersDataSource.hasActiveFilters()
        applyButton.isEnabled = filtersDataSource.hasIncludedFilters()
        binding.selectedCountText.text = getString(AppResources.string.filters_selected_count, filtersDataSource.countActiveFilters())
    }

    // The binding initializer, the filters observer, the filter views' change callback and the
    // clear button's click, named for FiltersActivitySupplier, FiltersFunctionDispatcher and
    // FilterClickListener.
    companion object {
        @JvmStatic
        fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // combined WindowInsetsCompat.Type mask
            val navBars = insets.getInsets(655)
            // All four sides of the root are padded, and the insets are returned unchanged so
            // child views still receive them.
            view.updatePadding(
                left = navBars.left,
                top = navBars.top,
                right = navBars.right,
                bottom = navBars.bottom
            )
            return insets
        }

        @JvmStatic
        fun inflateBinding(activity: FiltersActivity): ActivityMembersFiltersBinding =
            ActivityMembersFiltersBinding.inflate(activity.layoutInflater)

        @JvmStatic
        fun onFiltersChanged(activity: FiltersActivity, filters: List<FilterSource>) {
            // Each emission replaces every view, so view state comes only from the emitted
            // FilterSource objects.
            activity.binding.filtersContainer.removeAllViews()
            for (filterSource in filters) {
                // A filter with a null or blank label gets no view.
                if (filterSource.label.isNullOrBlank()) {
                    continue
                }
                val view = ViewFilter(activity)
                // Any edit in this view re-runs updateViews on the activity.
                view.bind(filterSource) { onDataChanged(activity) }
                // The first view added to the container is marked as first, even when earlier
                // filters were skipped.
                if (activity.binding.filtersContainer.childCount == 0) {
                    view.markAsFirst()
                }
                activity.binding.filtersContainer.addView(view)
            }
        }

        @JvmStatic
        fun onDataChanged(activity: FiltersActivity) {
            activity.updateViews()
        }

        @JvmStatic
        fun onClearClicked(activity: FiltersActivity, view: android.view.View) {
            // The data source state is cleared first, then each child that implements
            // ClearFilterInterface resets itself; other children are left as they are.
            activity.filtersDataSource.clearFilterState()
            for (i in 0 until activity.binding.filtersContainer.childCount) {
                val child = activity.binding.filtersContainer.getChildAt(i)
                if (child is ClearFilterInterface) {
                    child.clear()
                }
            }
        }
    }

    /**
     * Takes no input and launches FiltersActivity; the caller only learns whether Apply was used.
     */
    class Contract : ActivityResultContract<Unit, Result<Unit>>() {
        override fun createIntent(context: Context, input: Unit): Intent {
            return Intent(context, FiltersActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Result<Unit> {
            // Apply gives RESULT_OK and so success. A back press, or any other close, gives
            // another code and so a failure carrying an InterruptedException.
            return if (resultCode == Activity.RESULT_OK) {
                Result.success(Unit)
            } else {
                Result.failure(InterruptedException("Filters page was closed"))
            }
        }
    }
}
