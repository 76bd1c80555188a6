package uk.co.valroro.feature.account.ui.saml;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn
@OriginatingElement
@GeneratedEntryPoint
public interface SamlWebViewAuthFlowActivity_SamlWebViewAuthFlowEntryPoint_GeneratedInjector {
    void inject(SamlWebViewAuthFlowActivity.SamlWebViewAuthFlowEntryPoint samlWebViewAuthFlowEntryPoint);
}
