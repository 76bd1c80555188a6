/*
 * Acts as a two-argument Compose content lambda: invoke receives the Composer and an Integer, then
 * draws either the OpenID loading content or the SAML progress view with the captured column
 * scope, snackbar wrapper and flags, and returns Unit.
 */
package uk.co.valroro.feature.account.ui.openid;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;
import uk.co.valroro.feature.account.ui.saml.SamlScreenKt;

/** Routes each id to a composable body drawn inside a column with a snackbar. */
public final class ColumnContentLambda implements Function2 {
  public final ColumnScope scope;

  public final SnackbarHostStateWrapper wrapper;

  public final int flags;

  public final int id;

  public ColumnContentLambda(ColumnScope scope, SnackbarHostStateWrapper wrapper,
      int flags, int id) {
    this.scope = scope;
    this.wrapper = wrapper;
    this.flags = flags;
    this.id = id;
  }

  @Override
  public final Object invoke(Object p0, Object p1) {
    switch (id) {
      case 0: {
        SSOOpenidScreenKt.showLoadingContent(scope, wrapper, flags, (Composer) p0, (Integer) p1);
        return kotlin.Unit.INSTANCE;
      }
      // Any id other than 0 lands here, so only 0 selects the OpenID loading content.
      default: {
        SamlScreenKt.ProgressWithSnackbarWrapper(scope, wrapper, flags, (Composer) p0, (Integer) p1);
        return kotlin.Unit.INSTANCE;
      }
    }
  }
}
