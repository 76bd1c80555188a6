/*
 * Loads the bundled dependencies report and turns it into Dependency items. observeDependencies
 * wraps parseDependencies in a Single that runs on the IO scheduler. The parse opens the stream
 * from LicenseFileProvider, reads it into DependenciesReport with Gson, and maps each entry to a
 * Dependency. The file is read again on each subscription.
 */
package uk.co.valroro.feature.licenses.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.schedulers.Schedulers
import java.io.InputStreamReader
import javax.inject.Inject
import uk.co.valroro.feature.licenses.domain.Dependency
import uk.co.valroro.feature.licenses.domain.LicenseFileProvider

class GetDependenciesReport @Inject constructor(
    private val licenseFileProvider: LicenseFileProvider
) {

    private val gson = Gson()

    fun observeDependencies(): Single<List<Dependency>> {
        // Nothing is read until subscription, and any read or parse exception reaches the
        // subscriber through onError.
        return SingleFromCallable<List<Dependency>> { parseDependencies() }
            .subscribeOn(Schedulers.io())
    }

    private fun parseDependencies(): List<Dependency> {
        val inputStream = InputStreamReader(licenseFileProvider.stream())
        val libraries = with(gson) {
            // A null dependencies list gives an empty result, and null entries are dropped before
            // mapping.
            fromJson<DependenciesReport>(
                inputStream,
                TypeToken.get(DependenciesReport::class.java)
            )
        }.dependencies.orEmpty().filterNotNull()
        // Entries without a name or url are skipped
        return libraries.mapNotNull { lib ->
            lib.name?.let { name ->
                lib.url?.let { url ->
                    Dependency(name, url, lib.version, lib.description, lib.license)
                }
            }
        }
    }
}
