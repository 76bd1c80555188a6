/*
 * Fetches the startup answer and turns it into the domain Startup. invoke defers to fetchStartup,
 * which creates the Api from the injected Retrofit and sends one GET. It then maps the single
 * StartupDto through StartupMapper and emits the result as a one-item Observable.
 */
package uk.co.valroro.feature.configuration.data

import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.GET
import uk.co.valroro.feature.configuration.domain.Startup

/** Fetches what the server tells this installation at start. */
class NetworkGetStartup @Inject constructor(
    private val retrofit: Provider<Retrofit>,
    private val startupMapper: StartupMapper,
) {
    /**
     * Deferred, so each subscription sends its own request and a bare call to invoke fetches
     * nothing.
     */
    operator fun invoke(): Observable<Startup> = Observable.defer { fetchStartup(this) }

    interface Api {
        @GET("/api/v2/startup")
        fun startup(): Single<StartupDto>
    }

    companion object {
        @JvmStatic
        fun fetchStartup(network: NetworkGetStartup): Observable<Startup> =
            network.retrofit.get().create(Api::class.java)
                .startup()
                .map(network.startupMapper::map)
                .toObservable()
    }
}
