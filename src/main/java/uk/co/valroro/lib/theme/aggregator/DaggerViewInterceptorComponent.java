/*
 * Builds the full set of ViewPump view interceptors from three modules: the theme base module, the
 * shimmer module and the navigation module. The Builder collects the module instances and fills in
 * any left unset with a default instance at build(). The resulting component keeps those modules
 * and, on every interceptors() call, runs the ten static factory methods again against them. It
 * then returns the results as a read-only set.
 */
package uk.co.valroro.lib.theme.aggregator;

import dagger.internal.DaggerGenerated;
import dagger.internal.SetBuilder;

import io.github.inflationx.viewpump.Interceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import uk.co.valroro.feature.theme.CustomThemeBaseModule;
import uk.co.valroro.feature.theme.CustomThemeBaseModule_BaseInterceptorFactory;
import uk.co.valroro.feature.theme.CustomThemeBaseModule_FontInterceptorFactory;
import uk.co.valroro.feature.theme.CustomThemeBaseModule_GenericOverrideScopeFactory;
import uk.co.valroro.feature.theme.CustomThemeBaseModule_NestedScrollViewScrollEdgeTintingInterceptorFactory;
import uk.co.valroro.feature.theme.CustomThemeBaseModule_NestedStyleInterceptorFactory;
import uk.co.valroro.feature.theme.CustomThemeBaseModule_RecyclerViewInterceptorFactory;
import uk.co.valroro.feature.theme.CustomThemeBaseModule_ScrollViewScrollEdgeTintingInterceptorFactory;
import uk.co.valroro.feature.theme.CustomThemeBaseModule_ViewPager2ViewInterceptorFactory;
import uk.co.valroro.lib.design.shimmer.ShimmerViewModule;
import uk.co.valroro.lib.design.shimmer.ShimmerViewModule_ProvideShimmerViewInterceptor$shimmerview_releaseFactory;
import uk.co.valroro.lib.navigationui.NavigationViewModule;
import uk.co.valroro.lib.navigationui.NavigationViewModule_ProvideMaterialToolbarNavInterceptor$navigation_ui_releaseFactory;

@DaggerGenerated
public final class DaggerViewInterceptorComponent {
  private DaggerViewInterceptorComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with nothing set, so all three modules are default instances.
   */
  public static ViewInterceptorComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private CustomThemeBaseModule baseModule;

    private ShimmerViewModule shimmerViewModule;

    private NavigationViewModule navigationViewModule;

    private Builder() {
    }

    public Builder baseModule(CustomThemeBaseModule baseModule) {
      // Rejects null straight away with a NullPointerException. A null therefore never reaches
      // build(), where null means "use the default module".
      this.baseModule = Objects.requireNonNull(baseModule);
      return this;
    }

    public Builder navigationViewModule(NavigationViewModule navigationViewModule) {
      this.navigationViewModule = Objects.requireNonNull(navigationViewModule);
      return this;
    }

    public Builder shimmerViewModule(ShimmerViewModule shimmerViewModule) {
      this.shimmerViewModule = Objects.requireNonNull(shimmerViewModule);
      return this;
    }

    /**
     * Each module not set explicitly gets a fresh default instance here. Setters can be called in
     * any order, or not at all, before this.
     */
    public ViewInterceptorComponent build() {
      if (baseModule == null) {
        this.baseModule = new CustomThemeBaseModule();
      }
      if (shimmerViewModule == null) {
        this.shimmerViewModule = new ShimmerViewModule();
      }
      if (navigationViewModule == null) {
        this.navigationViewModule = new NavigationViewModule();
      }
      return new ViewInterceptorComponentImpl(baseModule, shimmerViewModule, navigationViewModule);
    }
  }

  /**
   * Holds the three modules for its whole life; nothing here caches the interceptors between
   * calls.
   */
  public static final class ViewInterceptorComponentImpl implements ViewInterceptorComponent {
    private final CustomThemeBaseModule baseModule;

    private final ViewInterceptorComponentImpl self = this;

    private final ShimmerViewModule shimmerViewModule;

    private final NavigationViewModule navigationViewModule;

    public ViewInterceptorComponentImpl(CustomThemeBaseModule baseModuleParam,
        ShimmerViewModule shimmerViewModuleParam,
        NavigationViewModule navigationViewModuleParam) {
      this.baseModule = baseModuleParam;
      this.shimmerViewModule = shimmerViewModuleParam;
      this.navigationViewModule = navigationViewModuleParam;

    }

    @Override
    public Set<Interceptor> interceptors() {
      // The expected size of 10 matches the ten add calls below, one per interceptor factory
      // method.
      SetBuilder<Interceptor> builder = SetBuilder.newSetBuilder(10);
      // Interceptors are added in this order, but the returned set is a HashSet. Callers therefore
      // cannot rely on this order when they iterate.
      builder.add(CustomThemeBaseModule_BaseInterceptorFactory.baseInterceptor(baseModule));
      builder.add(CustomThemeBaseModule_NestedStyleInterceptorFactory.nestedStyleInterceptor(baseModule));
      builder.add(CustomThemeBaseModule_GenericOverrideScopeFactory.genericOverrideScope(baseModule));
      builder.add(CustomThemeBaseModule_FontInterceptorFactory.fontInterceptor(baseModule));
      builder.add(CustomThemeBaseModule_RecyclerViewInterceptorFactory.recyclerViewInterceptor(baseModule));
      builder.add(CustomThemeBaseModule_ViewPager2ViewInterceptorFactory.viewPager2ViewInterceptor(baseModule));
      builder.add(CustomThemeBaseModule_NestedScrollViewScrollEdgeTintingInterceptorFactory.nestedScrollViewScrollEdgeTintingInterceptor(baseModule));
      builder.add(CustomThemeBaseModule_ScrollViewScrollEdgeTintingInterceptorFactory.scrollViewScrollEdgeTintingInterceptor(baseModule));
      builder.add(ShimmerViewModule_ProvideShimmerViewInterceptor$shimmerview_releaseFactory.provideShimmerViewInterceptor$shimmerview_release(shimmerViewModule));
      builder.add(NavigationViewModule_ProvideMaterialToolbarNavInterceptor$navigation_ui_releaseFactory.provideMaterialToolbarNavInterceptor$navigation_ui_release(navigationViewModule));
      // Hand back the smallest fitting immutable set for the collected interceptors
      ArrayList<Interceptor> contributions = new ArrayList<>(builder.build());
      // Kept as a general size check. With ten adds above, this branch is reached only if the
      // built set has no entries.
      if (contributions.isEmpty()) {
        return Collections.emptySet();
      }
      // A single distinct interceptor is returned as an immutable singleton rather than wrapped in
      // a HashSet.
      if (contributions.size() == 1) {
        return Collections.singleton(contributions.get(0));
      }
      // The unmodifiable view makes any add or remove by a caller throw
      // UnsupportedOperationException. The HashSet is local, so nothing else can change it.
      return Collections.unmodifiableSet(new HashSet<>(contributions));
    }
  }
}
