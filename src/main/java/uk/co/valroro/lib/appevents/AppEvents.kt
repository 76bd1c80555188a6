package uk.co.valroro.lib.appevents

import android.app.Application
import android.os.Bundle
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency
import javax.inject.Inject

/** Marketing app events (sign-up, login, purchases). */
interface AppEvents {
    fun logEvent(eventName: String)

    fun trackLogin(email: String)

    /** [amountMicros] is the price in millionths of the [currencyCode] unit. */
    fun logPurchase(amountMicros: Long, currencyCode: String, params: Map<String, Any>)
}

/** AppEvents sent through the Facebook SDK's logger. */
class FacebookAppEvents(private val application: Application) : AppEvents {

    private val logger: AppEventsLogger by lazy { AppEventsLogger.newLogger(application) }

    override fun logEvent(eventName: String) {
        logger.logEvent(eventName)
    }

    override fun trackLogin(email: String) {
        AppEventsLogger.setUserData(email, null, null, null, null, null, null, null, null, null)
    }

    override fun logPurchase(amountMicros: Long, currencyCode: String, params: Map<String, Any>) {
        val bundle = Bundle().apply { params.forEach { (key, value) -> putString(key, value.toString()) } }
        logger.logPurchase(
            BigDecimal.valueOf(amountMicros, 6),
            Currency.getInstance(currencyCode),
            bundle
        )
    }
}

/** Facebook session and login tracking. */
interface FacebookTracking {
    fun onSessionUpdated()

    fun trackLoginCompleted()

    companion object
}

/** Flushes the Facebook logger's pending events when the session changes; marks completed logins. */
class FacebookTrackingImpl @Inject constructor(private val application: Application) : FacebookTracking {

    private val logger: AppEventsLogger by lazy { AppEventsLogger.newLogger(application) }

    override fun onSessionUpdated() {
        logger.flush()
    }

    override fun trackLoginCompleted() {
        logger.logEvent("fb_mobile_login")
    }
}

/** Turns the Facebook SDK's automatic initialisation, app-event logging and advertiser id on or off. */
fun FacebookTracking.Companion.setEnabled(enabled: Boolean) {
    FacebookSdk.setAutoInitEnabled(enabled)
    FacebookSdk.setAutoLogAppEventsEnabled(enabled)
    FacebookSdk.setAdvertiserIDCollectionEnabled(enabled)
}
