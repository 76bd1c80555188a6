package uk.co.valroro.feature.analytics

import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.AccountRepository

@dagger.Module
@InstallIn(SingletonComponent::class)
object AnalyticsModule {

    /** Hands a value on to a Kotlin function given in place of an Rx callback. */
    @JvmStatic
    fun mapAnalytics(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)

    @Provides
    fun provideAnalyticsClient(impl: AnalyticsClientImpl): AnalyticsClient = impl

    /** Analytics packets carry the signed-in member's id. */
    @Provides
    fun provideGetUserId(accountRepository: AccountRepository): GetUserId =
        GetUserId { accountRepository.fetchAccount().map(::mapAccount) }

    @JvmStatic
    fun mapAccount(account: Account): String = account.id
}
