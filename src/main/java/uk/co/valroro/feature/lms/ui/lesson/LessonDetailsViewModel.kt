/*
 * Loads a lesson named by the course and lesson ids in saved state, writes its HTML content into
 * one page in the app cache directory, fetches the next lesson and posts the result as State. On
 * creation it starts that load and separately marks the lesson as the current one. Completing or
 * toggling a lesson runs the data call, then reloads the lesson, page and course, and posts both a
 * new State and a one-shot side effect. Each side effect's onConsumed callback posts an all-null
 * effect back to its LiveData. Every subscription goes into one CompositeDisposable that is
 * disposed in onCleared.
 */
package uk.co.valroro.feature.lms.ui.lesson

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileWriter
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.lms.data.CompleteLesson
import uk.co.valroro.feature.lms.data.GetCourse
import uk.co.valroro.feature.lms.data.GetLesson
import uk.co.valroro.feature.lms.data.ToggleLessonCompletion
import uk.co.valroro.feature.lms.data.UpdateCurrentLesson
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.network.ServerUrl

/**
 * updateCurrentLesson is a plain constructor parameter, not a property, so only the init block can
 * use it.
 */
@HiltViewModel
class LessonDetailsViewModel @Inject constructor(
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val completeLesson: CompleteLesson,
    private val toggleLessonCompletion: ToggleLessonCompletion,
    private val getCourse: GetCourse,
    private val getLesson: GetLesson,
    @ServerUrl private val serverUrl: String,
    updateCurrentLesson: UpdateCurrentLesson
) : ViewModel() {

    /**
     * Holds success with the loaded State or failure with the load error; postValue lets
     * background threads set it.
     */
    val stateLiveData = MutableLiveData<Result<State>>()
    /**
     * One-shot results of completeCurrentLesson; after consume() it holds an effect whose fields
     * are all null.
     */
    val markCompletedLiveData = MutableLiveData<OnMarkAsCompleted>()
    val toggleCompletionLiveData = MutableLiveData<OnToggleCompletion>()
    private val disposables = CompositeDisposable()

    init {
        // The state load and the mark-as-current call are started together and finish
        // independently; one failing does not stop the other.
        loadState().subscribeBy(::postStateLoadError, ::setState).addTo(disposables)

        updateCurrentLesson(readCourseId(), readLessonId())
            .subscribeBy(::logMarkCurrentError, ::logMarkedAsCurrent)
            .addTo(disposables)
    }

    /**
     * Does blocking file I/O and is only called through writeLessonPageAsync on the io scheduler.
     */
    private fun writeLessonPage(lesson: Lesson) {
        val post = ColorFamily.Post.getInstance(application)
        val stylesHtml = """
            <style>
                @font-face {
                  font-family: "Proxima Nova";
                  font-weight: 300;
                  src: url("$serverUrl/webview_proximanova_light.ttf");
                  font-display: swap;
                }
                @font-face {
                  font-family: "Proxima Nova";
                  font-weight: 500;
                  src: url("$serverUrl/webview_proximanova_regular.ttf");
                  font-display: swap;
                }
                @font-face {
                  font-family: "Proxima Nova";
                  font-weight: 700 900;
                  src: url("$serverUrl/webview_proximanova_bold.ttf");
                  font-display: swap;
                }
                body {
                    font-family: "Proxima Nova", Helvetica, Arial, sans-serif;
                    color: ${post.text.toRgba()} !important;
                    background-color: ${post.backgroundColor.toRgba()} !important;
                }
                a {
                  color: ${post.text.toRgba()};
                }
                span a { color: inherit; }
            </style>
        """.trimIndent()

        val html = buildString {
            append("<html>")
            append("<head>")
            // Tags follow set order, and setOf keeps insertion order, so capacitor.js comes before
            // audio.js; src values are relative.
            scripts.forEach { append("""<script src="$it"></script>""") }
            append(stylesHtml)
            append("</head>")
            append("<body>")
            // A lesson with null content still gets a page, with an empty body.
            append(lesson.content ?: "")
            append("</body>")
            append("</html>")
        }

        // An existing page is deleted and recreated, and FileWriter with append false writes the
        // new html from the start.
        with(cacheFile) {
            if (exists()) {
                delete()
                createNewFile()
            } else {
                createNewFile()
            }

            FileWriter(this, false).use {
                it.write(html)
            }
        }
    }

    /**
     * Alpha becomes a 0..1 fraction, e.g. 0x80FF0000 gives "rgba(255, 0, 0, 0.5019608)" since 128
     * / 255f = 0.5019608.
     */
    private fun Int.toRgba(): String {
        val alpha = Color.alpha(this).toFloat()
        val red = Color.red(this)
        val green = Color.green(this)
        val blue = Color.blue(this)
        return "rgba($red, $green, $blue, ${alpha / 255f})"
    }

    private fun logMarkCurrentError(throwable: Throwable) {
        Timber.e(throwable, "We failed to mark the lesson as current one")
    }

    /**
     * Built again on each access from a fixed name, so all instances share a single page file.
     */
    val cacheFile: File
        get() = File(application.cacheDir, currentLessonFileName)

    private fun logMarkedAsCurrent() {
        Timber.d("We marked the lesson as current one")
    }

    /**
     * The lesson is reloaded only after completion succeeds, so the posted State and the course
     * flag reflect the change.
     */
    fun completeCurrentLesson() {
        completeLesson(readCourseId(), readLessonId())
            .andThen(loadStateWithCourse())
            .subscribeBy(
                ::postMarkCompletedError,
                ::postMarkSuccess
            ).addTo(disposables)
    }

    fun postMarkCompletedError(throwable: Throwable) {
        markCompletedLiveData.postValue(
            OnMarkAsCompleted(
                throwable = throwable,
                onConsumed = { clearMark(this) }
            )
        )

        Timber.e(throwable, "We failed to toggle the lesson completion state")
    }

    /**
     * pair.first.nextLesson is null when the lesson has no next one.
     */
    fun postMarkSuccess(pair: Pair<State, Course>) {
        markCompletedLiveData.postValue(
            OnMarkAsCompleted(
                lesson = pair.first.nextLesson,
                courseCompleted = pair.second.hasCompletedAllLessons,
                onConsumed = { clearMarkEffect(this) }
            )
        )

        stateLiveData.postValue(Result.success(pair.first))
    }


    /**
     * Throws IllegalStateException when the key is missing, and ClassCastException when the stored
     * value is not a String.
     */
    fun readCourseId() = when (val value = savedStateHandle.get<Any>(courseIdKey)) {
        null -> error("course id should not be null")
        else -> Course.Id(value as String)
    }

    /**
     * Fetches the lesson, writes its page, then fetches the next lesson; an error at any step
     * fails the whole Single.
     */
    private fun loadState() = getLesson.getLesson(readCourseId().value, readLessonId().value)
        // Drop any page left over from a previous load before a new one is written
        .doOnSubscribe { deleteCacheOnDispose() }
        .flatMap { lesson ->
            writeLessonPageAsync(lesson)
        }.flatMap { lesson ->
            loadLessonStateWithNext(lesson)
        }

    /**
     * Emits the same lesson after the write, so the chain can go on to the next-lesson lookup.
     */
    fun writeLessonPageAsync(lesson: Lesson) =
        Completable.fromCallable { writeLessonPage(lesson) }
            .subscribeOn(Schedulers.io())
            .andThen(Single.just(lesson))

    /**
     * No next id means no second request; the State is built at once with nextLesson null.
     */
    fun loadLessonStateWithNext(lesson: Lesson): Single<State> = with(lesson.nextLessonId) {
        if (this == null) return Single.just(
            State(
                currentLesson = lesson,
                nextLesson = null
            )
        )
        getLesson.getLesson(readCourseId().value, this.value).map { lesson.combineLessonState(it) }
    }

    private fun Lesson.combineLessonState(nextLesson: Lesson) =
        State(currentLesson = this, nextLesson = nextLesson)

    /**
     * The lesson and page are reloaded before the course is fetched, so the course read comes
     * last.
     */
    private fun loadStateWithCourse() = loadState().flatMap(::loadCourseForState)

    fun loadCourseForState(state: State) =
        getCourse.getCourse(readCourseId().value).map { state to it }

    /**
     * Disposing cancels any load, mark or toggle chain still running.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Same flow as completeCurrentLesson, but the effect carries the current lesson instead of the
     * next one.
     */
    fun onToggleCurrentCompletion() {
        toggleLessonCompletion(readCourseId(), readLessonId())
            .andThen(loadStateWithCourse())
            .subscribeBy(
                onError = ::postToggleCompletionError,
                onSuccess = ::postToggleSuccess
            ).addTo(disposables)
    }

    fun postToggleCompletionError(throwable: Throwable) {
        toggleCompletionLiveData.postValue(
            OnToggleCompletion(
                throwable = throwable,
                onConsumed = { clearToggle(this) }
            )
        )

        Timber.e(throwable, "We failed to mark the lesson as completed")
    }

    /**
     * The effect is posted before the new State, each through postValue.
     */
    fun postToggleSuccess(pair: Pair<State, Course>) {
        toggleCompletionLiveData.postValue(
            OnToggleCompletion(
                lesson = pair.first.currentLesson,
                courseCompleted = pair.second.hasCompletedAllLessons,
                onConsumed = { toggleReset(this) }
            )
        )

        stateLiveData.postValue(Result.success(pair.first))
    }


    /**
     * Fails the same way as readCourseId when the lesson id is missing or not a String.
     */
    private fun readLessonId(): Lesson.Id {
        val value = savedStateHandle.get<Any>(lessonIdKey)

        return when (value) {
            null -> error("lesson id should not be null")
            else -> Lesson.Id(value as String)
        }
    }

    fun setState(state: State) {
        stateLiveData.postValue(Result.success(state))
    }

    /**
     * Returns File.delete's result, false when no page exists yet; it runs when loadState is
     * subscribed.
     */
    fun deleteCacheOnDispose() = cacheFile.delete()

    fun postStateLoadError(error: Throwable) {
        stateLiveData.postValue(Result.failure(error))
        Timber.e(error, "We failed to load the lesson state")
    }

    data class State(val currentLesson: Lesson, val nextLesson: Lesson? = null)

    /**
     * A success effect fills lesson and courseCompleted, an error effect fills throwable, and a
     * reset effect leaves all fields null.
     */
    data class OnMarkAsCompleted(
        val lesson: Lesson? = null,
        val courseCompleted: Boolean? = null,
        override val throwable: Throwable? = null,
        override val onConsumed: (() -> Unit)? = null
    ) : SideEffect()

    data class OnToggleCompletion(
        val lesson: Lesson? = null,
        val courseCompleted: Boolean? = null,
        override val throwable: Throwable? = null,
        override val onConsumed: (() -> Unit)? = null
    ) : SideEffect()

    /**
     * consume() runs onConsumed, which here posts the empty effect; a reset effect has no
     * callback, so consuming it does nothing.
     */
    abstract class SideEffect : Consumable, ErrorAware {

        fun consume() {
            onConsumed?.invoke()
        }
    }

    interface ErrorAware {
        val throwable: Throwable?
    }

    interface Consumable {
        val onConsumed: (() -> Unit)?
    }

    companion object {
        // The effects' onConsumed callbacks: each posts the empty effect back.
        @JvmStatic
        fun clearMark(vm: LessonDetailsViewModel) {
            vm.markCompletedLiveData.postValue(OnMarkAsCompleted())
        }

        @JvmStatic
        fun clearMarkEffect(vm: LessonDetailsViewModel) {
            vm.markCompletedLiveData.postValue(OnMarkAsCompleted())
        }

        @JvmStatic
        fun toggleReset(vm: LessonDetailsViewModel) {
            vm.toggleCompletionLiveData.postValue(OnToggleCompletion())
        }

        @JvmStatic
        fun clearToggle(vm: LessonDetailsViewModel) {
            vm.toggleCompletionLiveData.postValue(OnToggleCompletion())
        }

        /**
         * Both keys must be present in the SavedStateHandle as Strings, or the id readers throw.
         */
        const val courseIdKey = "course_id"
        const val lessonIdKey = "lesson_id"

        private const val currentLessonFileName = "current-lesson.html"
        val scripts = setOf(
            "capacitor.js",
            "audio.js"
        )
    }
}
