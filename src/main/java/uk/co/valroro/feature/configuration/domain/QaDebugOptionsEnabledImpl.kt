package uk.co.valroro.feature.configuration.domain

import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject

/** Nothing in the app turns the QA debug options on; they stay off. */
class QaDebugOptionsEnabledImpl @Inject constructor() : QaDebugOptionsEnabled {

    override fun invoke(): Boolean = false

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    object Module {
        @Provides
        fun providesIcCompanionApp(impl: QaDebugOptionsEnabledImpl): QaDebugOptionsEnabled = impl
    }
}
