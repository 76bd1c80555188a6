package uk.co.valroro.lib.version

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent. The class itself declares no bindings.
 */
@Module
@InstallIn(SingletonComponent::class)
class VersionNameModule
