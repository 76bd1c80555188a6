/*
 * Hilt entry point in the fragment component through which Hilt_BuyInAppProductDialogFragment
 * injects BuyInAppProductDialogFragment's members on its first attach.
 */
package uk.co.valroro.feature.iap.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BuyInAppProductDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BuyInAppProductDialogFragment_GeneratedInjector {
  void injectBuyInAppProductDialogFragment(BuyInAppProductDialogFragment buyInAppProductDialogFragment);
}
