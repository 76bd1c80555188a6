package uk.co.valroro.compose.molecule;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Recompose callback for a labelled checkbox; the label is an AnnotatedString when kind is 0, else a String. */
public final class LabelledCheckboxLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final boolean checked;
    /**
     * One CharSequence field holds both label kinds. invoke casts it to AnnotatedString when
     * kind is 0 and to String otherwise.
     */
    public final CharSequence label;
    public final CheckboxColors colors;
    public final Function1 onCheckedChange;
    public final boolean enabled;
    public final MutableInteractionSource interactionSource;
    public final int changed;
    public final int defaults;

    /**
     * kind must match the label's type. An AnnotatedString with a non-zero
     * kind, or a String with 0, throws ClassCastException only at invoke.
     */
    public LabelledCheckboxLambda(Modifier modifier, boolean checked, CharSequence label, CheckboxColors colors, Function1 onCheckedChange, boolean enabled, MutableInteractionSource interactionSource, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.checked = checked;
        this.label = label;
        this.colors = colors;
        this.onCheckedChange = onCheckedChange;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object updateFlags) {
        switch (this.kind) {
            case 0:
                CheckboxesKt.annotatedLabelCheckbox(this.modifier, this.checked, (AnnotatedString) this.label, this.colors, this.onCheckedChange, this.enabled, this.interactionSource, this.changed, this.defaults, (Composer) composer, ((Integer) updateFlags).intValue());
                return kotlin.Unit.INSTANCE;
            default:
                CheckboxesKt.textLabelCheckbox(this.modifier, this.checked, (String) this.label, this.colors, this.onCheckedChange, this.enabled, this.interactionSource, this.changed, this.defaults, (Composer) composer, ((Integer) updateFlags).intValue());
                return kotlin.Unit.INSTANCE;
        }
    }
}
