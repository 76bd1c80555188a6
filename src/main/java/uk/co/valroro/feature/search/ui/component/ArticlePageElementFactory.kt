/*
 * Builds the page elements that show articles in search results: a header row with a label and a
 * call-to-action, and one row per article. Each instance is bound to one ColorFamily through the
 * nested Factory, which supplies the application and theme drawables, so every span color, stroke
 * and tint it draws comes from that family. listItem picks a premium image for subscription
 * articles and otherwise a rectangular image whose placeholder createPlaceholder draws on demand
 * for the requested bounds. The header's showCta is handed to HeaderCta as a lambda, not a value,
 * so the decision is left to whoever evaluates it.
 */
package uk.co.valroro.feature.search.ui.component

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.compose.ui.unit.Density
import androidx.core.graphics.ColorUtils
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import javax.inject.Inject
import uk.co.valroro.feature.component.PremiumSetImage
import uk.co.valroro.feature.component.RectSetImage
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.paywall.domain.PremiumStatus
import uk.co.valroro.feature.search.ui.key.ArticleKey
import uk.co.valroro.feature.search.ui.key.ArticleLabelKey
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.date.DateUtils
import uk.co.valroro.lib.pageelement.DoubleLineTextRow
import uk.co.valroro.lib.pageelement.GenericRow
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pageelement.SetImage
import uk.co.valroro.lib.pageelement.SetText
import uk.co.valroro.lib.resources.R
import uk.co.valroro.theme.ThemeDrawables

/**
 * The constructor is private, so instances come only from Factory.create, which fixes the color
 * family for the instance's lifetime.
 */
class ArticlePageElementFactory private constructor(
    private val application: Application,
    private val themeDrawables: ThemeDrawables,
    private val colorFamily: ColorFamily,
) {

    fun createHeader(showCta: () -> Boolean): PageElement {
        // The resolved label is used twice: as the argument of the row key and as the header text.
        val label: String = application.getString(R.string.fb)
        return DoubleLineTextRow(
            key = ArticleLabelKey(label),
            text = HeaderText(colorFamily, label),
            cta = HeaderCta(colorFamily, application.getString(R.string.Ab), showCta)
        )
    }

    fun listItem(asset: Asset.Article): PageElement {
        var publishedOnMessage: SetText? = null
        // The asset keeps published_at as the server sent it; an unparseable value counts as none,
        // as PostsConverter treats schedule times.
        val publishedAt = asset.publishedAt?.let {
            try {
                ZonedDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME)
            } catch (e: DateTimeParseException) {
                null
            }
        }
        // Articles whose published date is hidden and articles without a publish time get no date
        // line, so subText stays null.
        if ((publishedAt != null) && (!asset.hidePublishedDate)) {
            // The append runs inside the setSpan arguments, which Kotlin evaluates left to right:
            // the start is the length before appending (0 on this fresh builder) and the end is
            // the length after, so the span covers exactly the formatted date.
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(colorFamily.text),
                spannableStringBuilder.length, spannableStringBuilder.append(
                    DateUtils.formatDate(
                        date = publishedAt.withZoneSameInstant(ZoneId.of("UTC")).toInstant().toEpochMilli(),
                        context = application
                    )
                ).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            publishedOnMessage = SetText.fromSpanned(spannableStringBuilder)
        }

        // Only a Subscription status selects PremiumSetImage; any other status, or a null one,
        // falls through the safe cast to RectSetImage with the drawn placeholder.
        val setImage: SetImage = (asset.premiumStatus as? PremiumStatus.Subscription)?.let {
            PremiumSetImage(themeDrawables, colorFamily, asset.subscriptionPlanIconUrl, asset.image)
        } ?: RectSetImage(asset.image, ::createPlaceholder)

        return GenericRow(
            key = ArticleKey(asset),
            image = setImage,
            primaryText = SetText.fromSpanned(
                SpannableStringBuilder().apply {
                    // Bold covers just the appended name, and the color span below runs from 0 to
                    // the end, which is the same range because the name is the only text.
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        length, append(asset.name).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(colorFamily.text),
                        0, length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            ),
            secondaryText = publishedOnMessage
        )
    }

    class Factory @Inject constructor(
        private val application: Application,
        private val themeDrawables: ThemeDrawables
    ) {
        fun create(colorFamily: ColorFamily): ArticlePageElementFactory =
            ArticlePageElementFactory(application, themeDrawables, colorFamily)
    }

    // Renders a rounded outline with a tinted icon centered in it, sized to the given bounds.
    private fun createPlaceholder(rect: Rect): Drawable {
        // Density(application) gives pixels per dp, so the corner and stroke scale with the
        // screen; at density 3 the radius is 15px and the stroke 3px, while at 2.625 the stroke
        // truncates from 2.625 to 2px.
        val density: Density = Density(application)
        val colorFamily = colorFamily
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.cornerRadius = 5 * density.density
        shape.setStroke(
            (1 * density.density).toInt(),
            ColorUtils.setAlphaComponent(colorFamily.text, ThemeDrawables.strokeAlpha)
        )
        return BitmapDrawable(
            application.resources,
            Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888).apply {
                val canvas = Canvas(this)
                shape.bounds = rect
                shape.draw(canvas)
                // When the icon resource resolves to null the block is skipped and the bitmap
                // holds only the outline.
                application.getDrawable(R.drawable.k)?.apply {
                    // The icon gets half the rect in each direction, centered: a 100x60 rect gives
                    // a 50x30 icon around its center, and odd halves lose a pixel to integer
                    // division.
                    val width = rect.width() / 2
                    val height = rect.height() / 2

                    // SRC_IN keeps the icon's own alpha shape but replaces its colors with the
                    // family's tint.
                    val colorFilter = PorterDuffColorFilter(
                        colorFamily.tintColor,
                        PorterDuff.Mode.SRC_IN
                    )
                    this.colorFilter = colorFilter
                    this.setBounds(
                        rect.centerX() - width / 2,
                        rect.centerY() - height / 2,
                        rect.centerX() + width / 2,
                        rect.centerY() + height / 2
                    )
                    draw(canvas)
                }
            }
        )
    }
}
