/*
 * Carries a state object and a width into a three-argument callback. invoke forwards them, with
 * its three arguments, to one of two rendering functions chosen by index.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import uk.co.valroro.feature.livestream.ui.compose.ParticipantsKt;

/**
 * A {@code Function3} that dispatches to one of two static methods selected by {@code index}.
 */
public final class BoxConstraintsDispatchFunction3 implements Function3 {
  public final int index;
  /**
   * Typed as Object because index 0 casts it to a Function4 and the default case casts it to a
   * MutableState.
   */
  public final Object state;
  public final long width;

  /**
   * Parameter order differs from field order: callers pass the width first, then the index, then
   * the state.
   */
  public BoxConstraintsDispatchFunction3(final long width, final int index, final Object state) {
    this.index = index;
    this.state = state;
    this.width = width;
  }

  @Override
  public final Object invoke(final Object p1, final Object p2, final Object p3) {
    switch (this.index) {
      case 0: return SetupAccountScreenKt.renderBoxWithBackgroundEntry((Function4)this.state, this.width, (BoxWithConstraintsScope)p1, (Composer)p2, (Integer)p3);
      default: return ParticipantsKt.renderSearchField((MutableState)this.state, this.width, (LazyItemScope)p1, (Composer)p2, (Integer)p3);
    }
  }
}
