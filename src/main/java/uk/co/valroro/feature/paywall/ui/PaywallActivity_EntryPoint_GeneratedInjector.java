package uk.co.valroro.feature.paywall.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = PaywallActivity.class)
@GeneratedEntryPoint
public interface PaywallActivity_EntryPoint_GeneratedInjector {
    void injectEntryPoint(PaywallActivity.EntryPoint paywallActivityEntryPoint);
}
