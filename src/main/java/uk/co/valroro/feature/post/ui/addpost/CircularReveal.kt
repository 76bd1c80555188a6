/*
 * Drives a circular reveal and hide for a fragment's view. As a fragment lifecycle observer, it
 * takes the fragment, its scoped RevealViewModel and the activity's back dispatcher on ON_CREATE,
 * and onViewCreated must come after that because it reads the view model. Each reveal centre the
 * view model emits starts a reveal on the view's next layout. When the reveal ends, the back
 * callback is re-armed. A back press plays the hide, makes the view invisible, disables the
 * callback and re-sends the back press.
 */
package uk.co.valroro.feature.post.ui.addpost

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import javax.inject.Inject
import kotlin.math.hypot
import kotlin.properties.Delegates
import timber.log.Timber

/**
 * Plays a circular reveal on a fragment's view after its next layout, and a circular hide
 * on back press before the back press is handed on to the dispatcher.
 */
class CircularReveal : LifecycleEventObserver {

    /**
     * Registered disabled; onViewCreated enables it, and it is turned off again after the hide so
     * the re-sent back press is not caught a second time.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(false) {

            // While this is null, an enabled callback still handles back presses but does nothing
            // with them.
            var viewOrNull: View? = null

            override fun handleOnBackPressed() {
                val view = viewOrNull
                if (view != null) {
                    // Hides from the last emitted centre, or from 0,0 when coordinates holds no
                    // value.
                    startExitAnimator(view) { viewModel.coordinatesOrZero.createHideAnimator(view) }
                }
            }
        }

    val introEndEvent: MutableLiveData<Unit> = MutableLiveData<Unit>()

    /**
     * Reading this or viewModel before the fragment's ON_CREATE throws IllegalStateException.
     */
    private var onBackPressedDispatcher by Delegates.notNull<OnBackPressedDispatcher>()

    /**
     * Fragment scoped view model
     */
    private var viewModel: RevealViewModel by Delegates.notNull()

    /**
     * While null, the back press is not re-sent after the hide, because null == false is false.
     */
    private var fragment: Fragment? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when {
            // Other events and non-fragment owners are ignored; addCallback with the fragment as
            // owner removes the callback when the fragment is destroyed.
            event == Lifecycle.Event.ON_CREATE && source is Fragment -> {
                fragment = source
                val fragmentViewModel: RevealViewModel by source.viewModels()
                viewModel = fragmentViewModel
                onBackPressedDispatcher = source.requireActivity().onBackPressedDispatcher
                onBackPressedDispatcher.addCallback(source, backPressedCallback)
            }
        }
    }

    fun isRevealEnabled(): Boolean {
        return currentReveal
    }

    private var currentReveal: Boolean = true
    /**
     * Does nothing when the view has no view-tree lifecycle owner. Enables back handling at once,
     * whatever currentReveal is, and returns this for chaining.
     */
    fun onViewCreated(view: View): CircularReveal {
        view.findViewTreeLifecycleOwner()?.let {
            backPressedCallback.viewOrNull = view
            backPressedCallback.isEnabled = true
            // A newly added observer is replayed the events up to the current state, so ON_CREATE
            // still arrives if the owner is already created.
            it.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    when {
                        event == Lifecycle.Event.ON_CREATE -> {
                            // Each emitted centre, caused by either value changing, queues another
                            // intro on the next layout.
                            viewModel.coordinates.observe(source) { coordinates ->
                                startIntroAnimation(view) { coordinates.createRevealAnimator(view) }
                            }
                        }
                        event == Lifecycle.Event.ON_DESTROY -> {
                            backPressedCallback.viewOrNull = null
                        }
                    }
                }
            })
        }
        return this
    }

    /**
     * Disabling lets back presses pass straight through with no hide; an intro that is still
     * running applies this flag when it ends.
     */
    fun setRevealEnabled(enabled: Boolean) {
        currentReveal = enabled
        backPressedCallback.isEnabled = enabled
    }

    private fun startExitAnimator(view: View, animator: () -> Animator) {
        val startExitAnimator: () -> Unit = {
            animator().apply {
                addListener(object : AnimatorListenerAdapter() {

                    override fun onAnimationEnd(animation: Animator) {
                        Timber.d("startExitAnimation onAnimationEnd")
                        view.visibility = View.INVISIBLE
                        backPressedCallback.isEnabled = false
                        // The callback is already disabled here, so the dispatcher passes the
                        // press to the next enabled callback or to the activity's default
                        // handling.
                        if (fragment?.isStateSaved == false) {
                            onBackPressedDispatcher.onBackPressed()
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                        Timber.d("startExitAnimation onAnimationCancel")
                    }

                    override fun onAnimationPause(animation: Animator) {
                        super.onAnimationPause(animation)
                        Timber.d("startExitAnimation onAnimationPause")
                    }
                })
            }.start()
        }

        when {
            // The radius comes from width and height, so the hide waits for the next layout unless
            // the view is laid out with none pending; the listener removes itself so that it fires
            // only once.
            view.isLaidOut && !view.isLayoutRequested -> startExitAnimator()
            else -> {
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        startExitAnimator()
                    }
                })
            }
        }
    }

    private fun startIntroAnimation(view: View, animator: () -> Animator) {
        // Unlike the exit path, this always waits for the next layout change, even if the view is
        // already laid out.
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)

                animator().apply {
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            backPressedCallback.isEnabled = currentReveal
                            introEndEvent.value = Unit
                        }
                    })
                }.start()
            }
        })
    }

    class RevealViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {

        private val revealX: LiveData<Int> = savedStateHandle.getLiveData(REVEAL_X_KEY, 0)
        private val revealY: LiveData<Int> = savedStateHandle.getLiveData(REVEAL_Y_KEY, 0)

        /**
         * Emits whenever either value changes; being a mediated LiveData, it only holds a value
         * while it is observed, hence the fallback in coordinatesOrZero.
         */
        val coordinates: LiveData<Coordinates> = revealX.switchMap { x ->
            revealY.map {
                Coordinates(x, it)
            }
        }

        val coordinatesOrZero: Coordinates get() = (coordinates.value ?: Coordinates())

        /**
         * x and y are the centre in the view's own coordinates; both default to 0, which is the
         * top-left corner.
         */
        class Coordinates(private val x: Int = 0, private val y: Int = 0) {

            private fun View.getAnimationDuration(): Long =
                context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

            // This is the view's diagonal. For a 1080 by 1920 view, hypot gives about 2203, which
            // reaches every corner from any centre inside the view.
            private fun View.getRevealRadius(): Float =
                hypot(width.toDouble(), height.toDouble()).toFloat()

            fun createRevealAnimator(view: View): Animator {
                return ViewAnimationUtils.createCircularReveal(
                    view,
                    x,
                    y,
                    0F,
                    view.getRevealRadius()
                ).apply {
                    duration = view.getAnimationDuration()
                }
            }

            // Mirrors createRevealAnimator by shrinking from the full radius to 0 around the same
            // centre.
            fun createHideAnimator(view: View): Animator {
                return ViewAnimationUtils.createCircularReveal(
                    view,
                    x,
                    y,
                    view.getRevealRadius(),
                    0F
                ).apply { duration = view.getAnimationDuration() }
            }
        }
    }

    companion object {

        private const val REVEAL_X_KEY = "REVEAL_X"
        private const val REVEAL_Y_KEY = "REVEAL_Y"

        /**
         * Puts the centre under the same keys that RevealViewModel reads from its
         * SavedStateHandle.
         */
        fun createArguments(x: Int, y: Int): Bundle =
            bundleOf(REVEAL_X_KEY to x, REVEAL_Y_KEY to y)
    }
}
