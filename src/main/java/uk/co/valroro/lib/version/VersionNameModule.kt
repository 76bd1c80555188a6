/*
 * Hilt module in the singleton component that supplies the app's own version name as a String
 * qualified with @VersionName.
 */
package uk.co.valroro.lib.version

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent. Provides the installed package's version name.
 */
@Module
@InstallIn(SingletonComponent::class)
class VersionNameModule {

    /**
     * Package info is read with no flags, and a null versionName becomes an empty string through
     * orEmpty.
     */
    @Provides
    @VersionName
    fun versionName(@ApplicationContext context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
}
