/*
 * Supplies the dependencies report as a stream from the app's raw resources. Its Hilt module binds
 * this class as LicenseFileProvider in the singleton component, so GetDependenciesReport receives
 * it by injection.
 */
package uk.co.valroro.feature.licenses.domain

import android.app.Application
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.io.InputStream
import javax.inject.Inject

class LicenseFileProviderImpl @Inject constructor(
    private val application: Application
) : LicenseFileProvider {

    // Raw resource holding the dependencies report
    override fun stream(): InputStream = application.resources
        .openRawResource(2131886095)

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {
        // Wherever LicenseFileProvider is requested, Hilt builds this class through its @Inject
        // constructor.
        @Binds
        abstract fun bindLicenseFileProvider(implementation: LicenseFileProviderImpl): LicenseFileProvider
    }
}
