/*
 * Application base class that sets up process-wide services at startup. WorkManager gets its
 * worker factory from Hilt. onCreate installs a toolbar interceptor, disables Facebook tracking,
 * sets the global RxJava error handler, initializes Firebase, starts the Sentry
 * bundled-configuration breadcrumb and attaches startup-info refreshing. Hilt dependencies are
 * fetched through an entry point rather than by field injection. The concrete Hilt application is
 * the nested EntryPoint class.
 */
package uk.co.valroro.application

import android.app.Application
import android.content.Context

import androidx.hilt.work.HiltWorkerFactory
import androidx.multidex.MultiDex
import androidx.work.Configuration

import com.google.firebase.FirebaseApp

import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.components.SingletonComponent

import io.reactivex.plugins.RxJavaPlugins
import io.sentry.android.core.performance.AppStartMetrics

import uk.co.valroro.compose.molecule.PlatformDynamicLogo
import uk.co.valroro.compose.molecule.PlatformPlaybackIconButton
import uk.co.valroro.feature.home.ui.RefreshStartupInfo
import uk.co.valroro.feature.theme.GlobalInterceptors
import uk.co.valroro.feature.theme.ToolbarInterceptor
import uk.co.valroro.lib.appevents.FacebookTracking
import uk.co.valroro.lib.appevents.setEnabled

abstract class DiscipleApplication : Application(), Configuration.Provider {

    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun workerFactory(): HiltWorkerFactory
        fun sentryConfig(): SentryConfig
    }

    /**
     * Resolved on first use, after the Hilt component exists; workManagerConfiguration and
     * onCreate share this single lookup.
     */
    private val dependencies = lazy { EntryPointAccessors.fromApplication(this, Dependencies::class.java) }

    /**
     * Built anew on each read; WorkManager reads it through Configuration.Provider when it
     * initializes.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(dependencies.value.workerFactory())
            .build()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        // Multidex has to be installed in attachBaseContext, before any class from a secondary dex
        // file is loaded.
        MultiDex.install(this)
    }

    override fun onCreate() {
        // Sentry app start measurement around Application.onCreate
        AppStartMetrics.onApplicationCreate(this)

        super.onCreate()

        GlobalInterceptors.interceptors.add(ToolbarInterceptor.interceptor)

        FacebookTracking.setEnabled(false)

        // Set before Firebase and Sentry setup, so errors from streams started later in startup go
        // to RxErrorHandler instead of RxJava's default handler.
        RxJavaPlugins.setErrorHandler(RxErrorHandler())

        FirebaseApp.initializeApp(this)

        val sentryConfig = dependencies.value.sentryConfig()
        sentryConfig.installBundledConfigurationLogger()

        RefreshStartupInfo.attach(this)

        PlatformDynamicLogo.setup()
        PlatformPlaybackIconButton.setup()

        // Closes the Sentry app-start window opened at the top of onCreate, so all the startup
        // work above is measured.
        AppStartMetrics.onApplicationPostCreate(this)
    }

    /**
     * Hilt generates the base class Hilt_DiscipleApplication_EntryPoint for this nested class,
     * which is the concrete application.
     */
    @HiltAndroidApp
    class EntryPoint : Hilt_DiscipleApplication_EntryPoint()
}
