package uk.co.valroro.feature.lms.ui.course

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.lms.data.GetCourse
import uk.co.valroro.feature.lms.data.GetLessons
import uk.co.valroro.feature.lms.data.RestartCourse
import uk.co.valroro.feature.lms.data.ToggleCourseEnrollment
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.postEvent

/**
 * The course page's state: the course (loaded again after each enrolment change or restart) and
 * its lessons, page by page, which are refreshed after a change too.
 */
@HiltViewModel
class CourseDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getCourse: GetCourse,
    private val toggleCourseEnrollment: ToggleCourseEnrollment,
    private val restartCourse: RestartCourse,
    private val getLessons: GetLessons,
) : ViewModel() {

    /** Fails with IllegalStateException when the page is started without a course id. */
    val courseId: String = savedStateHandle.get<String>(courseIdKey) ?: error("course id should not be null")

    val courseLiveData = MutableLiveData<Result<Course>>()
    val lessons: LiveData<PagingData<Lesson>> = Pager(PagingConfig(10)) { LessonsSource(getLessons, courseId) }
        .liveData.cachedIn(this)
    val refreshEvents = MutableLiveData<SingleUseEvent<Unit>>()
    val errors = MutableLiveData<SingleUseEvent<Throwable>>()
    private val disposables = CompositeDisposable()

    init {
        loadCourse()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /** Enrols a member who is not enrolled; an enrolled member leaves the course. */
    fun toggleEnrollment() = reloadAfter(toggleCourseEnrollment(courseId))

    fun restart() = reloadAfter(restartCourse(courseId))

    /** Loads the course again and asks the lessons to refresh (after a change, or back from a lesson). */
    fun reload() {
        loadCourse()
        refreshEvents.postEvent(Unit)
    }

    private fun loadCourse() {
        getCourse.getCourse(courseId)
            .subscribeBy(
                onError = { courseLiveData.postValue(Result.failure(it)) },
                onSuccess = { courseLiveData.postValue(Result.success(it)) }
            ).addTo(disposables)
    }

    private fun reloadAfter(change: Completable) {
        change.subscribeBy(
            onError = {
                Timber.e(it, "The course $courseId could not be changed")
                errors.postEvent(it)
            },
            onComplete = ::reload
        ).addTo(disposables)
    }

    companion object {
        const val courseIdKey = "course_id"
    }
}
