/*
 * Installs an inflation interceptor for each MaterialToolbar inflated with XML attributes. It
 * reads the toolbar's declared logo and title, and after the first layout it chooses whether to
 * show the title or a logo. When a logo is wanted, it waits until the toolbar is attached and asks
 * the injected GetAppIcons source for icons on the main thread. It then picks one sized to the
 * toolbar and loads its URL through Glide, falling back to the context's default logo on error, an
 * empty result or a blank URL. Callbacks hold the toolbar through weak references, and the icon
 * subscription is disposed when the toolbar detaches.
 */
package uk.co.valroro.feature.theme

import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.view.doOnDetach
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.R
import com.google.android.material.appbar.MaterialToolbar
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.github.inflationx.viewpump.Interceptor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import java.lang.ref.WeakReference
import timber.log.Timber
import uk.co.valroro.feature.configuration.data.GetAppIcons
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.lib.design.appbar.LogoExt
import uk.co.valroro.lib.design.appbar.ToolbarExt
import uk.co.valroro.lib.view.ViewExt

object ToolbarInterceptor {
    /**
     * Adds one entry keyed by MaterialToolbar, so the scope built in interceptor routes inflated
     * toolbars to overrideAppToolbar.
     */
    private fun registerToolbarOverride(scope: GenericOverrideScope) {
        scope.entries.add(
            GenericEntry(MaterialToolbar::class.java) { view: MaterialToolbar, set: AttributeSet? ->
                overrideAppToolbar(view, set)
            }
        )
    }

    private fun overrideAppToolbar(view: MaterialToolbar, set: AttributeSet?) {
        // Toolbars created in code have no AttributeSet, so only XML-inflated toolbars get the
        // logo and title handling.
        if (set == null) return
        val context = view.context
        // Attributes resolve against the default toolbarStyle, so a logo or title coming from the
        // theme style counts as declared, not only one set on the tag.
        val attrs = context.obtainStyledAttributes(set, R.styleable.Toolbar, R.attr.toolbarStyle, 0)
        val drawable = attrs.getDrawable(R.styleable.Toolbar_logo)
        val title = attrs.getText(R.styleable.Toolbar_title)

        // Each get() may return null once the toolbar is collected, so every access below is
        // null-guarded.
        val toolbarRef = WeakReference(view)
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Removing itself first makes this run once, on the first layout, when a title
                // assigned in code after inflation is already present.
                v.removeOnLayoutChangeListener(this)
                // Without a title but with a declared logo, the logo is shown in place of the title
                val givenTitle = title ?: toolbarRef.get()?.title
                // The logo branch needs both no title and a declared logo; a declared logo with a
                // title, or no logo at all, falls to the title branch.
                if (givenTitle == null && drawable != null) {
                    toolbarRef.get()?.let { ToolbarExt.logoView(it) }?.alpha = 1f
                    toolbarRef.get()?.let { ToolbarExt.titleView(it) }?.alpha = 0f
                    // The declared drawable only selects this branch; the logo actually shown
                    // comes from prepareLogo.
                    prepareLogo(toolbarRef)
                } else {
                    toolbarRef.get()?.title = givenTitle
                    toolbarRef.get()?.let { ToolbarExt.logoView(it) }?.alpha = 0f
                    toolbarRef.get()?.let { ToolbarExt.titleView(it) }?.alpha = 1f
                }
            }
        })

        // Recycling here does not affect the listener, because drawable and title were already
        // read into captured locals.
        attrs.recycle()
    }

    private fun prepareLogo(toolbarRef: WeakReference<MaterialToolbar>) {
        val toolbar = toolbarRef.get() ?: return
        // The entry point is resolved from the application context because GetAppIcons lives in
        // the singleton component.
        val toolbarEntryPoint = EntryPoints.get(toolbar.context.applicationContext, ToolbarEntryPoint::class.java)
        // Loading starts only once the toolbar is attached, so the doOnDetach in loadAppLogo can
        // cancel it.
        if (toolbar.isAttachedToWindow) {
            loadAppLogo(toolbarRef, toolbarEntryPoint)
        } else {
            toolbar.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Self-removal means a later detach and reattach does not start a second load.
                    toolbar.removeOnAttachStateChangeListener(this)
                    loadAppLogo(toolbarRef, toolbarEntryPoint)
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    private fun loadAppLogo(toolbarRef: WeakReference<MaterialToolbar>, toolbarEntryPoint: ToolbarEntryPoint) {
        val toolbar = toolbarRef.get() ?: return
        // The source is consumed as a Maybe: onSuccess with a list, onComplete when there is no
        // value, onError on failure. Both non-success paths apply the LogoExt default logo if one
        // exists.
        val subscription = toolbarEntryPoint.getAppIcons()
            .fetchIcons()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable: Throwable ->
                    Timber.e(throwable, "Failed to load app icon applying default")
                    LogoExt.run { toolbar.context.getLogo() }?.let { logo: Drawable ->
                        applyLogo(toolbar, logo)
                    }
                },
                onComplete = {
                    Timber.d("No app icons applying default")
                    LogoExt.run { toolbar.context.getLogo() }?.let { logo: Drawable ->
                        applyLogo(toolbar, logo)
                    }
                },
                onSuccess = { icons: List<Configuration.Icon> ->
                    applyAppIcons(toolbar, icons)
                }
            )
        // Disposing on detach drops a pending result for a toolbar that left the window; this
        // lambda holds the toolbar strongly until then.
        toolbar.doOnDetach { subscription.dispose() }
    }

    private fun applyAppIcons(toolbar: MaterialToolbar, icons: List<Configuration.Icon>) {
        // The choice uses the toolbar's pixel size, already measured because this runs after the
        // first layout. A null icon is handled like a blank URL.
        val icon = Configuration.Icon.chooseAppropriateIcon(icons, toolbar.width, toolbar.height)
        Timber.d("Loading app icon: $icon")
        val url = icon?.url
        if (url.isNullOrBlank()) {
            Timber.d("No app icons applying default")
            LogoExt.run { toolbar.context.getLogo() }?.let { logo: Drawable ->
                applyLogo(toolbar, logo)
            }
        } else {
            loadAppIconUrl(toolbar, url)
        }
    }

    private fun loadAppIconUrl(toolbar: MaterialToolbar, url: String) {
        // 40dp in pixels; at density 2.75 that is 110, so Glide is asked for a 110×110 image.
        val size = with(Density(toolbar.context)) { 40.dp.roundToPx() }
        Glide.with(toolbar)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<Drawable> {
                // The toolbar update is posted to the toolbar's message queue, and the weak
                // reference plus the attach check skip toolbars gone by then. Returning true marks
                // the result as handled, so the submitted target is not given it.
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    val toolbarRef = WeakReference(toolbar)
                    toolbar.post { toolbarRef.get()?.let { applyLogoIfAttached(it, resource) } }
                    return true
                }
                // On failure the default logo is posted the same way; if LogoExt returns no logo,
                // nothing is applied or logged.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    LogoExt.run { toolbar.context.getLogo() }?.let { logo: Drawable ->
                        val toolbarRef = WeakReference(toolbar)
                        toolbar.post { toolbarRef.get()?.let { applyLogoIfAttached(it, logo) } }
                        Timber.e(e, "Failed to load app icon applying default")
                    }
                    return true
                }
            })
            .submit(size, size)
    }

    private fun applyLogoIfAttached(toolbar: MaterialToolbar, logo: Drawable) {
        if (toolbar.isAttachedToWindow) {
            applyLogo(toolbar, logo)
        }
    }

    private fun applyLogo(toolbar: MaterialToolbar, logo: Drawable) {
        // Looks for any SearchView among the toolbar's views.
        val noSearchView = ViewExt.findAllViewsOf(toolbar, SearchView::class.java).isEmpty()
        // A logo only goes into an empty toolbar, so a title, subtitle or search field set after
        // the first layout is never covered.
        if (toolbar.title.isNullOrBlank() && toolbar.subtitle.isNullOrBlank() && noSearchView) {
            toolbar.logo = logo
        }
    }

    /**
     * Gives this object, which is not itself injected, access to GetAppIcons from the singleton
     * graph.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ToolbarEntryPoint {
        fun getAppIcons(): GetAppIcons
    }


    /**
     * Every read builds a new scope and interceptor; nothing is cached.
     */
    val interceptor: Interceptor get() = GenericOverrideScope().apply(::registerToolbarOverride).build()
}
