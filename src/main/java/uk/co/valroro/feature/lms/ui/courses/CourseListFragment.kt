/*
 * Builds the course list screen: a ViewPager2 with one page per CourseType, in enum order, linked
 * to a TabLayout by TabLayoutMediator. Tab titles come from the view model's header texts, keyed
 * by type, and fall back to the type's name until a text arrives. The view model may also choose
 * the tab to show, and a course tapped on any page opens that course's page.
 */
package uk.co.valroro.feature.lms.ui.courses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.ui.lmsNavigation
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.resources.R

/**
 * The courses in one tab per CourseType; each tab title carries its course count. A tap on a
 * course opens its page.
 */
abstract class CourseListFragment : Fragment() {

    private val viewModel: CourseListViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_course_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Presenter(this, view)
    }

    class Presenter(private val fragment: CourseListFragment, view: View) {
        private val viewModel = fragment.viewModel
        private val tabs: TabLayout = ViewCompat.requireViewById(view, R.id.courseTabs)
        private val pager: ViewPager2 = ViewCompat.requireViewById(view, R.id.coursePager)
        /**
         * Enum order fixes both the page order and the position-to-type mapping used by
         * configureTab and onCourseTypeSelected.
         */
        private val courseTypes = CourseType.values().toList()

        init {
            ViewCompat.requireViewById<Toolbar>(view, R.id.toolbar).setTitle(R.string.courses)
            val adapter = CourseTabListAdapter(
                fragment.viewLifecycleOwner,
                viewModel,
                LayoutFactories(),
                ::onCourseSelected
            )
            pager.adapter = adapter
            adapter.submitList(courseTypes)
            // The mediator makes one tab per page and names each with configureTab.
            TabLayoutMediator(tabs, pager) { tab, position -> configureTab(this, tab, position) }.attach()
            // Tab titles follow the course counts as pages load.
            viewModel.getHeaderTexts().observe(fragment.viewLifecycleOwner) {
                // The mediator names tabs when it builds them, so later count changes are applied
                // here to each existing tab.
                for (position in 0 until tabs.tabCount) {
                    tabs.getTabAt(position)?.let { tab -> configureTab(this, tab, position) }
                }
            }
            // Starts on the tab the page was opened with, if any.
            viewModel.getCourseTypeLive().observe(fragment.viewLifecycleOwner) { type ->
                onCourseTypeSelected(type)
            }
        }

        fun onCourseTypeSelected(type: CourseType) {
            // The page index is the type's position in courseTypes; for example, COMPLETED selects
            // page 1.
            pager.currentItem = courseTypes.indexOf(type)
        }

        fun onCourseSelected(course: Course) {
            fragment.lmsNavigation().navigateToCourse(course.id.value)
        }

        companion object {
            @JvmStatic
            fun configureTab(presenter: Presenter, tab: TabLayout.Tab, position: Int) {
                val type = presenter.courseTypes[position]
                // Until there is a header text for the type, the tab shows the enum name, for
                // example ENROLLED.
                tab.text = presenter.viewModel.getHeaderTexts().value?.get(type) ?: type.name
            }
        }
    }

    /**
     * The concrete, injectable form of this abstract fragment.
     */
    @AndroidEntryPoint
    class CourseListEntryPoint : Hilt_CourseListFragment_CourseListEntryPoint()
}
