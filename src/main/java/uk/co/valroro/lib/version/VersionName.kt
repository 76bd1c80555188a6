package uk.co.valroro.lib.version

import javax.inject.Qualifier

/** The app's version name (a String such as "4.12.0"). */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class VersionName
