/*
 * A Runnable that hands the stored billing client version and the context's package name to
 * InAppPurchaseAutoLogger.a, wrapped in CrashShieldHandler checks so that no Throwable escapes
 * run.
 */
package app.billing

import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * Logs in-app purchases for the app's package with the given billing client version.
 */
class BillingLogRunnable(
    val version: com.facebook.appevents.iap.InAppPurchaseUtils.BillingClientVersion,
    val context: android.content.Context,
    val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 0) {
            // The call is attempted only while CrashShieldHandler.b answers false for
            // InAppPurchaseAutoLogger; otherwise run returns without doing anything.
            if (!CrashShieldHandler.b(InAppPurchaseAutoLogger::class.java)) {
                try {
                    // The package name is read inside the try, so a failure while reading it is
                    // caught as well.
                    val packageName = context.packageName
                    InAppPurchaseAutoLogger.a(version, packageName)
                } catch (e: Throwable) {
                    // Any Throwable, errors included, goes to CrashShieldHandler.a along with the
                    // logger class instead of propagating, so the thread running this Runnable is
                    // not torn down by it.
                    CrashShieldHandler.a(InAppPurchaseAutoLogger::class.java, e)
                }
            }
        } else {
            if (!CrashShieldHandler.b(InAppPurchaseAutoLogger::class.java)) {
                try {
                    val packageName = context.packageName
                    InAppPurchaseAutoLogger.a(version, packageName)
                } catch (e: Throwable) {
                    CrashShieldHandler.a(InAppPurchaseAutoLogger::class.java, e)
                }
            }
        }
    }
}
