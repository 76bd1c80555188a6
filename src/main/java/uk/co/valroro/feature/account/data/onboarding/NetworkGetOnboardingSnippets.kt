/*
 * Fetches the registration onboarding texts from the server as a flat string map and turns them
 * into an OnboardingSnippets value. Each call takes a Retrofit instance from the provider and
 * builds an Api proxy from it. The returned Single is cold, so the request runs only when
 * subscribed. The nested Dagger module binds this class as GetOnboardingSnippets in the singleton
 * component.
 */
package uk.co.valroro.feature.account.data.onboarding

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Provider

import retrofit2.Retrofit
import retrofit2.http.GET

import uk.co.valroro.feature.account.domain.onboarding.GetOnboardingSnippets
import uk.co.valroro.feature.account.domain.onboarding.OnboardingSnippets

class NetworkGetOnboardingSnippets @Inject constructor(
    private val retrofitProvider: Provider<Retrofit>
) : GetOnboardingSnippets {

    override fun invoke(): Single<OnboardingSnippets> {
        // Retrofit is taken from the provider on every call rather than kept in a field.
        return retrofitProvider.get()
            .create(Api::class.java)
            .load()
            .map(::fromMap)
    }

    interface Api {

        @GET("/api/v2/snippets/registration")
        fun load(): Single<Map<String, String>>
    }

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {
        @Binds
        abstract fun bindGetOnboardingSnippets(implementation: NetworkGetOnboardingSnippets):
            GetOnboardingSnippets
    }

    private companion object {
        /**
         * Only the title and intro keys are read, and a missing key leaves that field null; for
         * example a map holding only title "Hi" gives title "Hi" and intro null.
         */
        fun fromMap(map: Map<String, String>): OnboardingSnippets {
            return OnboardingSnippets(
                title = map["title"],
                intro = map["intro"]
            )
        }
    }
}
