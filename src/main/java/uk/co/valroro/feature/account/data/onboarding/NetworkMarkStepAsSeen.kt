/*
 * Reports a walkthrough step to the server as seen, unless the current startup state says
 * onboarding was skipped. markStepAsSeen takes one Startup value from ObserveStartup, then either
 * completes at once or sends a POST keyed by the step id. The nested Dagger module exposes this
 * class as MarkStepAsSeen.
 */
package uk.co.valroro.feature.account.data.onboarding

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import io.reactivex.Completable

import javax.inject.Inject
import javax.inject.Provider

import retrofit2.Retrofit
import retrofit2.http.POST
import retrofit2.http.Path

import uk.co.valroro.feature.account.domain.onboarding.MarkStepAsSeen
import uk.co.valroro.feature.configuration.domain.ObserveStartup
import uk.co.valroro.feature.configuration.domain.Startup
import uk.co.valroro.feature.configuration.domain.WalkthroughStep

class NetworkMarkStepAsSeen @Inject constructor(
  private val retrofitProvider: Provider<Retrofit>,
  private val observeStartup: ObserveStartup
) : MarkStepAsSeen {
  /**
   * A getter, so each use builds a new Api proxy from whatever Retrofit instance the provider
   * returns.
   */
  private val api get() = retrofitProvider.get().create(Api::class.java)

  override fun markStepAsSeen(step: WalkthroughStep): Completable {
    // Only the first Startup emitted is used; if the stream completes without emitting,
    // firstOrError fails the Completable with NoSuchElementException.
    return observeStartup().take(1).firstOrError().flatMapCompletable { markStepAsSeenIfNeeded(step, it) }
  }

  // Nothing is reported to the server once onboarding has been skipped.
  private fun markStepAsSeenIfNeeded(step: WalkthroughStep, startup: Startup): Completable {
    return when(startup.isOnBoardingSkipped) {
      true -> Completable.complete()
      else -> api.markStepAsSeen(step.id)
    }
  }

  interface Api {

    /**
     * The step id goes into the path, and the request has no body; the Completable completes on a
     * successful response.
     */
    @POST("/api/v2/walkthrough_steps/{stepId}/mark_seen")
    fun markStepAsSeen(@Path("stepId") stepId: String): Completable
  }

  @dagger.Module
  @InstallIn(SingletonComponent::class)
  abstract class Module {
    @Binds
    abstract fun bindMarkStepAsSeen(implementation: NetworkMarkStepAsSeen): MarkStepAsSeen
  }
}
