/*
 * Fetches the account anew on each subscription, because the deferred request is only built then.
 * It maps the response through the mapper into a domain Account and emits it as a one-item
 * Observable, passing on unchanged any error other than the handled 403.
 */
package uk.co.valroro.feature.account.data

import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.HttpException
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount

class NetworkObserveAccount @Inject constructor(
  private val accountApiProvider: Provider<AccountApi>,
  private val accountMapper: AccountMapper
) : ObserveAccount {

  override operator fun invoke(): Observable<Account> =
    Single.defer(::requestAccount)
      .map(::mapToAccount)
      .toObservable()
      .onErrorResumeNext { throwable: Throwable ->
        // A 403 response yields the empty account instead of an error
        if (throwable is HttpException && throwable.code() == 403) {
          Observable.just(Account.empty())
        } else {
          Observable.error<Account>(throwable)
        }
      }

  /**
   * A new API instance is taken from the provider on each request.
   */
  private fun requestAccount(): Single<AccountResponseDto> = accountApiProvider.get().getAccount()

  private fun mapToAccount(accountResponseDto: AccountResponseDto): Account = accountMapper.toAccount(accountResponseDto.account)
}
