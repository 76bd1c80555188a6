package uk.co.valroro.feature.configuration.domain

import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject

/** This build serves one community (the server url it is given), so it is not the companion app. */
class IcCompanionAppImpl @Inject constructor() : IsCompanionApp {

    override fun invoke(): Boolean = false

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    object Module {
        @Provides
        fun providesIcCompanionApp(impl: IcCompanionAppImpl): IsCompanionApp = impl
    }
}
