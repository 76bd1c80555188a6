/*
 * Kotlin Function0 that builds one of three Application-based objects chosen by kind. Kind 0 gives
 * the payment-lock preferences, kind 1 a billing client builder, and any other value an
 * AuthInterceptor. Each invoke() calls the chosen factory method again.
 */
package uk.co.valroro.feature.purchase.data;

import android.app.Application;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.lib.billingclient.BillingClientRxFactory;
import uk.co.valroro.lib.network.AuthInterceptor;

public final class SwitchingSupplier implements Function0 {
  public final int kind;

  public final Application application;

  public SwitchingSupplier(Application application, int kind) {
    this.kind = kind;
    this.application = application;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: return PaymentLockStorage.preferencesFor(application);
      case 1: return BillingClientRxFactory.newBillingClientBuilder(application);
      default: return AuthInterceptor.forApplication(application);
    }
  }
}
