/*
 * Carries a color family, a content lambda and two flag values, and on invoke passes them with the
 * Composer and Integer arguments to one of two color-family providers: variant 0 uses the
 * AppThemeKt wrapper and any other value the CompositionLocalsKt one. Both branches return Unit
 * whatever the provider returns.
 */
package uk.co.valroro.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.runtime.CompositionLocalsKt;
import uk.co.valroro.feature.theme.ColorFamily;

public final class ThemedContentComposable implements Function2 {
    public final int variant;
    public final ColorFamily colorFamily;
    public final Function2 content;
    /**
     * changedFlags and defaultFlags are passed through unchanged and in this order to whichever
     * provider runs, so the constructor's argument order must match the providers' order.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ThemedContentComposable(ColorFamily colorFamily, Function2 content, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.colorFamily = colorFamily;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                AppThemeKt.ProvideColorFamilyWrapper(this.colorFamily, this.content, this.changedFlags, this.defaultFlags, composer, intValue);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                CompositionLocalsKt.provideColorFamilyStatic(this.colorFamily, this.content, this.changedFlags, this.defaultFlags, composer2, intValue2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
