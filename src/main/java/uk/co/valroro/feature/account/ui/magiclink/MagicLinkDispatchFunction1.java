/*
 * Wraps two stored Function1 values and an index into a single Function1 whose invoke passes both
 * stored functions, plus its own argument, to one of two static targets.
 */
package uk.co.valroro.feature.account.ui.magiclink;

import androidx.compose.ui.text.input.TextFieldValue;

import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.image.ui.ImageLoader;

/**
 * A {@code Function1} that dispatches to one of two static methods selected by {@code index}.
 */
public final class MagicLinkDispatchFunction1 implements Function1 {
  public final int index;
  public final Function1 invoke1;
  public final Function1 invoke2;

  public MagicLinkDispatchFunction1(final Function1 invoke1, final Function1 invoke2, final int index) {
    this.index = index;
    this.invoke1 = invoke1;
    this.invoke2 = invoke2;
  }

  /**
   * Index 0 expects a TextFieldValue and returns Unit. Any other index expects a Glide
   * RequestBuilder and returns the target's result.
   */
  @Override
  public final Object invoke(final Object p1) {
    switch (this.index) {
      case 0: MagicLinkScreenKt.onCodeValueChanged(this.invoke1, this.invoke2, (TextFieldValue)p1); return kotlin.Unit.INSTANCE;
      default: return ImageLoader.Spec.compose(this.invoke1, this.invoke2, (RequestBuilder)p1);
    }
  }
}
