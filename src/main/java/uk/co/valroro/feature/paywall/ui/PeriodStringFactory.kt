package uk.co.valroro.feature.paywall.ui

import android.content.Context
import java.time.Period
import uk.co.valroro.feature.paywall.R
import uk.co.valroro.feature.paywall.domain.Paywall

/** Words for a plan's billing period ("1 month", "1 year") and its price per period. */
class PeriodStringFactory(private val context: Context) {

    /** The tier title of [period]. */
    fun formatTitle(period: Period): String {
        val resources = context.resources
        val normalized = period.normalized()
        return when {
            normalized.years > 0 && normalized.months == 0 && normalized.days == 0 ->
                resources.getQuantityString(R.plurals.paywall_period_years, normalized.years, normalized.years)
            normalized.days == 0 ->
                resources.getQuantityString(R.plurals.paywall_period_months, normalized.toTotalMonths().toInt(), normalized.toTotalMonths().toInt())
            normalized.toTotalMonths() == 0L && normalized.days % 7 == 0 ->
                resources.getQuantityString(R.plurals.paywall_period_weeks, normalized.days / 7, normalized.days / 7)
            else -> resources.getQuantityString(R.plurals.paywall_period_days, normalized.days, normalized.days)
        }
    }

    /** The plan's price for its period, or the price alone when it has no period. */
    fun formatPrice(plan: Paywall.Plan): String =
        plan.period?.let { context.getString(R.string.paywall_price_per_period, plan.priceFormatted, formatTitle(it)) }
            ?: plan.priceFormatted
}
