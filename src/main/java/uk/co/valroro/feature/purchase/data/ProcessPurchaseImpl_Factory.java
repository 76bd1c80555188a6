/*
 * Dagger factory for ProcessPurchaseImpl, built from a verification step and a verification job.
 * create() stores both providers, and each get() resolves them in that order and passes them to
 * newInstance, which calls the constructor.
 */
package uk.co.valroro.feature.purchase.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase;
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProcessPurchaseImpl_Factory implements Factory<ProcessPurchaseImpl> {
  // Both providers are held instead of their values, so each get() asks them again and builds a
  // fresh ProcessPurchaseImpl.
  private final Provider<VerifyPurchase> verifyPurchaseProvider;

  private final Provider<VerifyPurchaseJob> verifyPurchaseJobProvider;

  private ProcessPurchaseImpl_Factory(Provider<VerifyPurchase> verifyPurchaseProvider,
      Provider<VerifyPurchaseJob> verifyPurchaseJobProvider) {
    this.verifyPurchaseProvider = verifyPurchaseProvider;
    this.verifyPurchaseJobProvider = verifyPurchaseJobProvider;
  }

  @Override
  public ProcessPurchaseImpl get() {
    return newInstance(verifyPurchaseProvider.get(), verifyPurchaseJobProvider.get());
  }

  public static ProcessPurchaseImpl_Factory create(Provider<VerifyPurchase> verifyPurchaseProvider,
      Provider<VerifyPurchaseJob> verifyPurchaseJobProvider) {
    return new ProcessPurchaseImpl_Factory(verifyPurchaseProvider, verifyPurchaseJobProvider);
  }

  // Static path for callers that already hold a VerifyPurchase and a VerifyPurchaseJob. It passes
  // them unchanged to the constructor.
  public static ProcessPurchaseImpl newInstance(VerifyPurchase verifyPurchase,
      VerifyPurchaseJob verifyPurchaseJob) {
    return new ProcessPurchaseImpl(verifyPurchase, verifyPurchaseJob);
  }
}
