/*
 * Hilt module binding PubNubClientImpl as the app-wide single PubNubClient, so every injection
 * shares one instance.
 */
package uk.co.valroro.lib.pubnub

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class PubNubModule {
    @Binds
    @Singleton
    abstract fun bindPubNubClient(impl: PubNubClientImpl): PubNubClient
}
