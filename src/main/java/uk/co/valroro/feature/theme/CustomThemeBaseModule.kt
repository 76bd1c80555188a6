/*
 * Contributes view-inflation interceptors to a Hilt Set<Interceptor> in the singleton component,
 * one per @Provides method via @IntoSet. Three providers build a scope, register a batch of view
 * overrides on it, then convert it with toInterceptor. One wraps a Calligraphy font config, and
 * the other four return interceptors from factory functions.
 */
package uk.co.valroro.feature.theme

import androidx.viewpager2.widget.viewPager2ScrollEdgeTinting
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptorWrapper
import io.github.inflationx.viewpump.Interceptor
import uk.co.valroro.lib.design.R

/**
 * None of the providers is scoped, so Dagger calls them again each time the set is injected,
 * building new interceptor instances.
 */
@Module
@InstallIn(SingletonComponent::class)
class CustomThemeBaseModule {

    @Provides
    @IntoSet
    fun provideAndroidInterceptor(): Interceptor {
        // Every override is registered on the same scope inside apply, and toInterceptor runs only
        // after the last one, giving one interceptor for the whole batch.
        return OverrideScope()
            .apply {
                AndroidViewInterceptor.run { overrideViewColors() }
                registerTextViewOverrides()
                registerButtonOverrides()
                registerCardOverrides()
                addProgressBarTints()
                registerTextFieldOverrides()
                registerSwipeRefreshOverrides()
                registerImageViewOverrides()
                registerProgressBarOverrides()
                registerTextInputLayoutOverrides()
                MaterialToolbarInterceptor.run { overrideAppToolbar() }
                registerTabLayoutOverrides()
                overrideAvatarView()
                overrideBadgeView()
                OverrideCheckableViews.applySwitchOverrides(this)
            }
            .toInterceptor()
    }

    @Provides
    @IntoSet
    fun provideCalligraphyInterceptor(): Interceptor {
        // Views with no font given through R.attr.fontPath fall back to this default font, which
        // Calligraphy loads from the app's assets by that path.
        return CalligraphyConfig.Builder()
            .setDefaultFontPath("proximanova-regular-webfont.ttf")
            .setFontAttrId(R.attr.fontPath)
            .build()
            .let(::CalligraphyInterceptorWrapper)
    }

    @Provides
    @IntoSet
    fun provideGenericInterceptor(): Interceptor {
        // Uses GenericOverrideScope instead of OverrideScope, gathering the bottom navigation,
        // menu item, chip and compound button overrides into one interceptor.
        return GenericOverrideScope()
            .apply {
                AndroidViewInterceptor.run { registerBottomNavigationOverride() }
                ListMenuItemViewInterceptor.run { registerListMenuItemOverride() }
                ActionMenuItemViewInterceptor.run { registerOverride() }
                ChipInterceptor.run { registerChipOverride() }
                OverrideCheckableViews.applyCompoundButtonOverride(this)
            }
            .toInterceptor()
    }

    @Provides
    @IntoSet
    fun provideScrollViewInterceptor(): Interceptor {
        return nestedScrollViewInterceptor()
    }

    @Provides
    @IntoSet
    fun provideNestedStyleInterceptor(): Interceptor {
        // Only the member avatar override is registered on this nested-style scope.
        return NestedStyleOverrideScope()
            .apply {
                overrideMemberAvatarView()
            }
            .toInterceptor()
    }

    @Provides
    @IntoSet
    fun provideRecyclerViewInterceptor(): Interceptor {
        return createEdgeEffectInterceptor()
    }

    @Provides
    @IntoSet
    fun provideScrollEdgeInterceptor(): Interceptor {
        return scrollViewInterceptor()
    }

    @Provides
    @IntoSet
    fun provideViewPagerInterceptor(): Interceptor {
        return viewPager2ScrollEdgeTinting()
    }
}
