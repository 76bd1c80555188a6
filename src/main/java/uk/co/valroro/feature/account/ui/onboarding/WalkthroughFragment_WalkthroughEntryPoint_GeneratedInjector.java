/*
 * Hilt entry point installed in the fragment component. A component implementing it can inject the
 * fields of a WalkthroughFragment.WalkthroughEntryPoint through this single method.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = WalkthroughFragment.class
)
public interface WalkthroughFragment_WalkthroughEntryPoint_GeneratedInjector {
  void injectWalkthroughEntryPoint(WalkthroughFragment.WalkthroughEntryPoint walkthroughEntryPoint);
}
