/*
 * Binds a DisplayNameField to a three-argument composable callback. invoke forwards the field,
 * with the scope, Composer and Integer, to one of three display-name renderers, and every case
 * returns Unit.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.molecule.FieldBox;

/**
 * A {@code Function3} that dispatches to one of three static methods selected by {@code index}.
 */
public final class SetupAccountDispatchFunction3 implements Function3 {
  public final int index;
  public final DisplayNameField displayNameField;

  public SetupAccountDispatchFunction3(final DisplayNameField displayNameField, final int index) {
    this.index = index;
    this.displayNameField = displayNameField;
  }

  @Override
  public final Object invoke(final Object p1, final Object p2, final Object p3) {
    switch (this.index) {
      // Indices 0 and 1 expect a FieldBox as the scope argument.
      case 0: SetupAccountScreenKt.renderDisplayNameInputEntry(this.displayNameField, (FieldBox)p1, (Composer)p2, (Integer)p3); return kotlin.Unit.INSTANCE;
      case 1: SetupAccountScreenKt.renderDisplayNameHintEntry(this.displayNameField, (FieldBox)p1, (Composer)p2, (Integer)p3); return kotlin.Unit.INSTANCE;
      // Every other index expects a LazyItemScope instead, so passing a FieldBox here fails the
      // cast.
      default: SetupAccountScreenKt.renderDisplayNameItemEntry(this.displayNameField, (LazyItemScope)p1, (Composer)p2, (Integer)p3); return kotlin.Unit.INSTANCE;
    }
  }
}
