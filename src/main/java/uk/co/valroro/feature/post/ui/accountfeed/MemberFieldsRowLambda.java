/*
 * Forwards four arguments to ComposableSingletons$MemberFieldsRowKt.memberFieldsRowLambda after
 * casting them to BoxScope, Painter, Composer and Integer, and returns its result; it holds no
 * state.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function4;

public final class MemberFieldsRowLambda implements Function4 {
  @Override
  public final Object invoke(Object boxScope, Object painter, Object composer, Object changed) {
    return ComposableSingletons$MemberFieldsRowKt
        .memberFieldsRowLambda((BoxScope) boxScope,(Painter) painter,(Composer) composer,(Integer) changed);
  }
}
