package uk.co.valroro.feature.configuration.domain

import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject

/** Nothing in the app sets this flag; it stays off (not the companion app). */
class IcCompanionAppImpl @Inject constructor() : IsCompanionApp {

    override fun invoke(): Boolean = false

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    object Module {
        @Provides
        fun providesIcCompanionApp(impl: IcCompanionAppImpl): IsCompanionApp = impl
    }
}
