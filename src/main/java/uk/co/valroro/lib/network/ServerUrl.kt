package uk.co.valroro.lib.network

import javax.inject.Qualifier

/** The community's backend base URL (a String). */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ServerUrl

/** The GsonBuilder every API client starts from. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class BaseGsonBuilder
