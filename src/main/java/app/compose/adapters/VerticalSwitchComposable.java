/*
 * Renders one of two content blocks from captured arguments when invoked with a scope-like first
 * argument, a Composer and an integer flag value. Variant 0 expects a BoxWithConstraintsScope and
 * variant 1 a PaddingValues as that first argument, so each instance works only where its caller
 * supplies the matching type.
 */
package app.compose.adapters;

import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

import uk.co.valroro.feature.account.ui.common.IntroComponents;
import uk.co.valroro.feature.folder.ui.compose.VerticalCellKt;
import uk.co.valroro.feature.image.domain.Image;

/**
 * Scoped content lambda that renders one of two composables with the captured arguments,
 * chosen by {@code variant}.
 */
public final class VerticalSwitchComposable implements Function3 {
    public final int variant;
    /**
     * A String in variant 0 and a Modifier in variant 1; source likewise holds an Image or an
     * OnBackPressedDispatcher depending on variant.
     */
    public final Object value;
    public final Object content;
    public final boolean enabled;
    public final Object source;
    public final String label;
    public final Function3 renderer;

    /**
     * Parameter order matches the introScaffoldContent call, which receives the padding from
     * invoke after these six values.
     */
    public VerticalSwitchComposable(Modifier value, ScrollState content, boolean enabled, OnBackPressedDispatcher source, String label, Function3 renderer) {
        this.variant = 1;
        this.value = value;
        this.content = content;
        this.enabled = enabled;
        this.source = source;
        this.label = label;
        this.renderer = renderer;
    }

    public VerticalSwitchComposable(boolean enabled, String label, Function3 renderer, Function3 content, Image source, String value) {
        this.variant = 0;
        this.enabled = enabled;
        this.label = label;
        this.renderer = renderer;
        this.content = content;
        this.source = source;
        this.value = value;
    }

    @Override
    public final Object invoke(Object scopeValue, Object composerValue, Object flagsValue) {
        switch (this.variant) {
            case 0: {
                BoxWithConstraintsScope scope = (BoxWithConstraintsScope) scopeValue;
                Composer composer = (Composer) composerValue;
                int flags = ((Integer) flagsValue).intValue();
                // The scope follows the six captured values; this class captures no changed or
                // defaults values, so only the invoke-time flags are passed on.
                return VerticalCellKt.verticalCellContent(this.enabled, this.label, this.renderer, (Function3) this.content, (Image) this.source, (String) this.value, scope, composer, flags);
            }
            default: {
                // A first argument of any type other than PaddingValues throws ClassCastException
                // here.
                PaddingValues padding = (PaddingValues) scopeValue;
                Composer composer = (Composer) composerValue;
                int flags = ((Integer) flagsValue).intValue();
                return IntroComponents.introScaffoldContent((Modifier) this.value, (ScrollState) this.content, this.enabled, (OnBackPressedDispatcher) this.source, this.label, this.renderer, padding, composer, flags);
            }
        }
    }
}
