package uk.co.valroro.feature.paywall.domain

import io.reactivex.Single
import java.time.Period
import uk.co.valroro.feature.configuration.domain.InMemoryCache
import uk.co.valroro.feature.configuration.domain.invalidate

fun interface GetPaywall {
    operator fun invoke(): Single<Paywall>
}

fun GetPaywall.asSingle(): Single<Paywall> = invoke()

fun GetPaywall.paywallSingle(): Single<Paywall> = invoke()

fun GetPaywall.getPaywallSingle(): Single<Paywall> = invoke()

fun GetPaywall.loadPaywall(): Single<Paywall> = invoke()

fun GetPaywall.firstPaywall(): Single<Paywall> = invoke()

fun Single<Paywall>.firstPaywall(): Single<Paywall> = this

@JvmName("fetchPaywallOf")
fun GetPaywall.fetchPaywall(): Single<Paywall> = invoke()

fun fetchPaywall(getPaywall: GetPaywall): Single<Paywall> = getPaywall()

fun getPaywall(getPaywall: GetPaywall): Single<Paywall> = getPaywall()

/** Drops a cached paywall, so the next call fetches it again. */
fun GetPaywall.refresh() {
    if (this is InMemoryCache) invalidate()
}

/** An ISO-8601 billing period ("P1M", "P1Y"); null when it can't be read. */
fun String.period(): Period? = try {
    Period.parse(this)
} catch (e: java.time.format.DateTimeParseException) {
    null
}

/** A period as a view id: one per length (P1M gives 100, P1Y gives 1200); never 0 or NO_ID for a non-empty period. */
fun Period.toId(): Int = (toTotalMonths() * 100 + days).toInt()
