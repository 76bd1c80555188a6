/*
 * Declares an open, empty Hilt module installed in the application-wide singleton component.
 */
package uk.co.valroro.application

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
open class AppModule
