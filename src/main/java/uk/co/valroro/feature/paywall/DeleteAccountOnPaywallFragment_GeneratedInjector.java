package uk.co.valroro.feature.paywall;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DeleteAccountOnPaywallFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeleteAccountOnPaywallFragment_GeneratedInjector {
  void injectDeleteAccountOnPaywallFragment(DeleteAccountOnPaywallFragment deleteAccountOnPaywallFragment);
}
