package uk.co.valroro.feature.account.ui.onboarding;

import kotlin.jvm.functions.Function1;

/**
 * A {@code Function1} that dispatches to one of two static methods selected by {@code index}.
 */
public final class TextFieldPredicate implements Function1 {
  /**
   * Index 0 calls isValidNumeric and any other value calls isWithinLength. Both receive param and
   * the text, and the result is boxed into a Boolean.
   */
  public final int index;
  /**
   * Boxed, so it may be null. It is passed to the checks unchanged.
   */
  public final Integer param;

  public TextFieldPredicate(final int index, final Integer param) {
    this.index = index;
    this.param = param;
  }

  @Override
  public final Object invoke(final Object p1) {
    switch (this.index) {
      case 0: return Boolean.valueOf(TextFieldValueFactory.isValidNumeric(this.param, (String)p1));
      default: return Boolean.valueOf(TextFieldValueFactory.isWithinLength(this.param, (String)p1));
    }
  }
}
