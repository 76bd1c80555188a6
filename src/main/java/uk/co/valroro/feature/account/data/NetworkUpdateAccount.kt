package uk.co.valroro.feature.account.data

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.UpdateAccount

class NetworkUpdateAccount @Inject constructor(
  private val accountApiProvider: Provider<AccountApi>,
  private val accountMapper: AccountMapper
) : UpdateAccount {

  /**
   * The API is resolved and the call built as soon as this is called, not on subscribe. displayName
   * is passed on even when null.
   */
  override fun updateDisplayName(displayName: String?): Single<Account> {
    return accountApiProvider.get().updateUserAccount(displayName)
      .map { dto ->
        accountMapper.toAccount(dto.account)
      }
  }

  @dagger.Module
  @InstallIn(SingletonComponent::class)
  interface Module {
    @Binds
    fun bind(impl: NetworkUpdateAccount): UpdateAccount
  }
}
