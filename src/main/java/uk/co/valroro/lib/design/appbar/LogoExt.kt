/*
 * Finds the drawable to show as the app logo by resource name, preferring a "header_logo" drawable
 * and falling back to "ic_launcher". getLogo loads the Drawable, and getLogoRes returns only the
 * resource id. Both look the names up through findDrawableRes. getLogo then loads the drawable
 * through loadDrawable. Each of these two helpers logs a NotFoundException and returns a fallback
 * value instead of throwing.
 */
package uk.co.valroro.lib.design.appbar

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.DrawableRes
import timber.log.Timber

object LogoExt {
    fun Context.getLogo(): Drawable? {
        // getIdentifier gives 0 when no drawable has that name, so 0 means "not present" in the
        // checks below.
        val logoIdFoundInAssets = findDrawableRes(this, "header_logo")
        val defaultIdFoundInResources = findDrawableRes(this, "ic_launcher")

        val logo = if (logoIdFoundInAssets != 0) {
            val customLogo = loadDrawable(this, logoIdFoundInAssets)
            // A header_logo that loads as a GradientDrawable is dropped, so a shape drawable gives
            // way to the launcher icon.
            if (customLogo != null && customLogo !is GradientDrawable) customLogo else null
        } else null


        return logo ?: if (defaultIdFoundInResources != 0) {
            return loadDrawable(this, defaultIdFoundInResources)
        } else null
    }

    /** The app's logo (see getLogo), used when the configured icon can't be loaded. */
    fun defaultLogo(context: Context): Drawable? = context.getLogo()

    @DrawableRes
    fun Context.getLogoRes(): Int? {
        val logoRes = findDrawableRes(this, "header_logo")
        val defaultRes = findDrawableRes(this, "ic_launcher")
        // Uses the same preference as getLogo without loading anything, and gives null when both
        // lookups gave 0.
        return logoRes.takeIf { it != 0 } ?: defaultRes.takeIf { it != 0 }
    }

    @SuppressLint("DiscouragedApi")
    private fun findDrawableRes(context: Context, resourceName: String) =
        try {
            context.resources.getIdentifier(resourceName, "drawable", context.packageName)
        } catch (e: Resources.NotFoundException) {
            Timber.e(e, "getDrawableRes failed")
            -1
        }
    
    private fun loadDrawable(context: Context, @DrawableRes resourceId: Int) =
        try {
            context.getDrawable(resourceId)
        } catch (e: Resources.NotFoundException) {
            Timber.e(e, "getDrawable failed")
            null
        }
}
