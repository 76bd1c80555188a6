/*
 * Wraps the account HTTP endpoints and keeps the signed-in user's Account in memory. fetchAccount
 * returns the account held in accountSubject, or runs loadUser, which calls clearInMemoryCache on
 * ObserveAccount, takes its first emission and stores it in the subject. clearCache resets both.
 * Password and magic-link logins turn the response into an AuthenticationToken and save it in
 * LoginDataVault before the caller sees it. Registration reads one Configuration first to supply
 * the policy versions.
 */
package uk.co.valroro.feature.account.domain

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import retrofit2.Retrofit
import uk.co.valroro.feature.account.data.AccountConverter
import uk.co.valroro.feature.account.data.AccountInviteLinkDto
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.data.AccountServiceRetrofit
import uk.co.valroro.feature.account.data.ChangeEmailResponseDto
import uk.co.valroro.feature.account.data.CustomUserFieldsDto
import uk.co.valroro.feature.account.data.EmailParamDto
import uk.co.valroro.feature.account.data.LoginParamDto
import uk.co.valroro.feature.account.data.MagicLinkParamDto
import uk.co.valroro.feature.account.data.PasswordResetParamDto
import uk.co.valroro.feature.account.data.RegisterParamDto
import uk.co.valroro.feature.account.data.RegisterResponseDto
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.clearInMemoryCache
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault
import uk.co.valroro.lib.network.LoginResponseDto

@Singleton
class AccountRepository @Inject constructor(
    private val retrofitProvider: Provider<Retrofit>,
    private val observeAccount: ObserveAccount,
    private val loginDataVault: LoginDataVault,
    private val accountConverter: AccountConverter,
    private val accountMapper: AccountMapper,
    private val getConfiguration: GetConfiguration,
) {
    /**
     * This is a var so that clearCache can swap in a fresh subject. That makes getCachedAccount
     * return null again until the next loadUser succeeds.
     */
    private var accountSubject: BehaviorSubject<Account> = BehaviorSubject.create()

    /**
     * The getter runs on every access, so each call asks the provider for a Retrofit and creates
     * the service from it.
     */
    private val accountService: AccountServiceRetrofit
        get() = retrofitProvider.get().create(AccountServiceRetrofit::class.java)

    /**
     * Deferring moves the cache check to subscription time. A Single built before the account
     * loads still uses the cached value if it is subscribed to later.
     */
    fun fetchAccount(): Single<Account> =
        Single.defer {
            cachedAccountOrLoad(this)
        }

    /**
     * Returns null before the first successful loadUser and after clearCache.
     */
    fun getCachedAccount(): Account? {
        return accountSubject.value
    }

    fun loadUser(): Single<Account> {
        // This runs when loadUser is called, not when the Single is subscribed to. Only the
        // emission that follows the reset is stored.
        clearInMemoryCache(observeAccount)
        // An empty stream errors with NoSuchElementException. On any error the subject keeps its
        // previous value.
        return observeAccount().take(1L).firstOrError()
            .doOnSuccess(accountSubject::onNext)
    }

    fun updateCustomUserValues(values: Map<String, Any?>): Completable {
        return accountService.updateCustomUserValues(CustomValuesBody(values))
    }

    fun getCustomUserFields(): Single<List<CustomUserField>> =
        accountService.customUserFields()
            .map(::toCustomUserFields)

    fun completeOnboarding(): Completable =
        accountService.completeOnboarding("")

    /**
     * The token is saved in map, so it is already in the vault by the time the Single emits it.
     */
    fun login(email: String, password: String): Single<uk.co.valroro.lib.auth.AuthenticationToken> =
        accountService.login(LoginParamDto(email, password))
            .map(::mapAndStoreToken)

    fun logout(registrationId: String): Completable {
        return accountService.logout(registrationId)
    }

    fun getReferralInviteLink(): Single<AccountInviteLinkDto> {
        return accountService.referralInviteLink()
    }

    /**
     * Only the first configuration is used. Its policy versions go into the register request built
     * by registerWithConfig.
     */
    fun register(email: String, password: String): Single<Account> =
        getConfiguration()
            .take(1L)
            .firstOrError()
            .flatMap { registerWithConfig(this, email, password, it) }

    fun sendMagicLink(email: String): Completable =
        accountService.magicLinks(EmailParamDto(email))

    // Emits the email from the response, or completes empty when there is none.
    fun changePassword(token: String, password: String): Maybe<String> =
        accountService.changePassword(token, password)
            .flatMapMaybe { response -> Maybe.fromCallable<String> { emailFrom(response) } }

    fun requestPasswordReset(email: String): Completable =
        accountService.requestPasswordReset(PasswordResetParamDto(email))

    /**
     * Does the same conversion and save as login, split into two steps, but emits only completion.
     */
    fun loginWithMagicLink(code: String): Completable {
        return accountService.magicSessions(MagicLinkParamDto(code))
            .map(::mapLoginToken)
            .doOnSuccess(::saveToken)
            .ignoreElement()
    }

    fun getDigestEmailStatus(): Single<MarketingPreferences> {
        return accountService.getDigestEmailStatus()
            .map(::mapMarketingPreferences)
    }

    fun changeDisplayEmail(email: String): Single<Boolean> {
        return accountService.changeDisplayEmail(EmailParamDto(email))
            .map(::mapEmailChanged)
    }

    fun setDigestEmailStatus(digestEmailRequest: DigestEmailRequest): Single<MarketingPreferences> {
        return accountService.setDigestEmailStatus(digestEmailRequest.toParamDto())
            .map { it.data.toMarketingPreferences() }
    }

    fun getBadges(userId: String): Single<BadgesResponse> {
        return accountService.getBadges(userId)
    }

    /**
     * The next fetchAccount finds no cached value and loads from ObserveAccount again.
     */
    fun clearCache() {
        clearInMemoryCache(observeAccount)
        accountSubject = BehaviorSubject.create()
    }

    private fun mapMarketingPreferences(response: MarketingPreferencesResponse) = response.data.toMarketingPreferences()

    private fun mapEmailChanged(response: ChangeEmailResponseDto) = response.data.emailChanged

    private fun registerWithConfig(
        repository: AccountRepository,
        email: String,
        password: String,
        configuration: Configuration
    ): Single<Account> {

        // A missing policy falls back to version 0. For example, with no signUpPolicy and
        // signUpAgePolicy version 3, the request gets (email, password, 3, 0), with the age
        // version before the policy version.
        val userSignUpPolicyVersion = configuration.signUpPolicy?.version ?: 0
        val userSignUpAgeVersion = configuration.signUpAgePolicy?.version ?: 0

        return repository.accountService.register(
            RegisterParamDto(
                email,
                password,
                userSignUpAgeVersion,
                userSignUpPolicyVersion
            )
        ).map(::mapRegisteredAccount)
    }

    /**
     * Fields that the converter maps to null are dropped by mapNotNull.
     */
    fun toCustomUserFields(dto: CustomUserFieldsDto): List<CustomUserField> = mapCustomUserFields(this, dto)

    fun mapRegisteredAccount(response: RegisterResponseDto): Account {

        return accountMapper.toAccount(response.user)
    }

    fun mapLoginToken(response: LoginResponseDto): uk.co.valroro.lib.auth.AuthenticationToken {

        return accountConverter.toAuthenticationToken(response.data)
    }

    fun saveToken(token: uk.co.valroro.lib.auth.AuthenticationToken) {
        loginDataVault.save(token)
    }

    /**
     * Equivalent to mapLoginToken followed by saveToken in a single step.
     */
    fun mapAndStoreToken(response: LoginResponseDto): uk.co.valroro.lib.auth.AuthenticationToken {
        val token = accountConverter.toAuthenticationToken(response.data)
        loginDataVault.save(token)
        return token
    }

    private companion object {
        /**
         * Nothing coordinates concurrent calls. Two subscriptions that both find the cache empty
         * each run loadUser.
         */
        private fun cachedAccountOrLoad(repository: AccountRepository): Single<Account> {
            val account = repository.getCachedAccount()
            return if (account != null) {
                Single.just(account)
            } else {
                repository.loadUser()
            }
        }

        private fun mapCustomUserFields(repository: AccountRepository, dto: CustomUserFieldsDto): List<CustomUserField> {
            return dto
                .customFields
                .mapNotNull(repository.accountConverter::toCustomUserField)
        }

        /**
         * Returns null when the key is absent or its value is not a String. Maybe.fromCallable
         * then completes empty, which changePassword relies on.
         */
        private fun emailFrom(map: Map<String, Any?>): String? {
            return map["email"] as? String
        }

    }
}
