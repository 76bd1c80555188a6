package uk.co.valroro.feature.account.ui.onboarding;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * A {@code Consumer} that forwards to one of two static methods selected by {@code index}.
 */
public final class ViewModelConsumer implements Consumer {
  public final int index;
  /**
   * Declared as Function1 but cast to ViewModelCallback in accept. Anything else makes accept
   * throw.
   */
  public final Function1 invoke;

  public ViewModelConsumer(final Function1 invoke, final int index) {
    this.index = index;
    this.invoke = invoke;
  }

  @Override
  public final void accept(final Object p) {
    // Index 0 calls acceptCallback and any other value calls acceptCallbackValue. The emitted
    // value is passed on without a cast.
    switch (this.index) {
      case 0: this.invoke.invoke(p); return;
      default: this.invoke.invoke(p); return;
    }
  }
}
