/*
 * Supplies defaults, factory values and side effects to Kotlin callers through one Function0 whose
 * invoke result depends on kind. Depending on kind it returns a new image plugin component or a
 * main-thread Handler, a value read from a UI helper class, Unit after a side effect, a serial
 * descriptor for kotlin.Unit, or it throws for a composition local that has no provider. The class
 * keeps no state besides kind, so every invoke recomputes its result, and the branches that call
 * new return a fresh object each time.
 */
package app.ui.lambdas;

import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import com.google.android.material.datepicker.CalendarItemStyleCompat;
import com.google.android.material.datepicker.PagerStylesCustomizer;
import com.google.android.material.timepicker.TimePickerViewAccessor;
import com.skydoves.landscapist.DrawablePainterKt;
import com.skydoves.landscapist.components.ImagePluginComponent;
import com.skydoves.landscapist.components.LocalImageComponentKt;
import com.skydoves.landscapist.glide.LocalGlideProviderKt;

import io.sentry.Sentry;
import io.sentry.android.core.m;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;
import kotlin.text.StringsKt;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.ObjectSerializer;

import uk.co.valroro.compose.molecule.ButtonsKt;
import uk.co.valroro.compose.molecule.ExpandableTextKt;
import uk.co.valroro.compose.molecule.SnackbarKt;
import uk.co.valroro.compose.molecule.TopAppBarActions;
import uk.co.valroro.compose.organism.PageErrorPreviewsKt;
import uk.co.valroro.compose.runtime.CompositionLocalsKt;
import uk.co.valroro.feature.account.ui.changepassword.ChangePasswordScreenKt;
import uk.co.valroro.feature.livestream.compose.atom.LivestreamColorSchemeKt;

/* Default-value and factory lambdas; kind selects what is produced. */
public final class DefaultValueLambda implements Function0 {
    /**
     * Values 0 to 28 each have their own branch. Any other value, including negatives, falls
     * through to the default branch and builds change-password form state.
     */
    public final int kind;

    public DefaultValueLambda(int kind) {
        this.kind = kind;
    }

    /**
     * Fixes kind to 19, so invoke builds the kotlin.Unit serial descriptor.
     */
    public DefaultValueLambda(ObjectSerializer serializer) {
        this.kind = 19;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        // Held once so that the side-effect branches 16, 20 and 21 all return the same
        // Unit.INSTANCE.
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                int imageComponentLocal = LocalImageComponentKt.a;
                // Each call gets its own empty, mutable plugin list, so plugins added by one
                // caller never show up in a component returned to another.
                return new ImagePluginComponent(new ArrayList<>());
            case 1:
                return LivestreamColorSchemeKt.defaultColorScheme();
            case 2:
                ProvidableCompositionLocal lifecycleOwnerLocal = LocalLifecycleOwnerKt.a;
                // Works as the fallback for a lifecycle-owner composition local. Reaching this
                // branch means no provider was set, so it fails loudly instead of returning a
                // default.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 3:
                DynamicProvidableCompositionLocal viewModelStoreOwnerLocal = LocalViewModelStoreOwner.a;
                // The null here lets callers detect a missing view-model store owner instead of
                // failing.
                return null;
            case 4:
                return CalendarItemStyleCompat.Palette.b();
            case 5:
                return CalendarItemStyleCompat.Palette.c();
            case 6:
                return CalendarItemStyleCompat.Palette.a();
            case 7:
                return PagerStylesCustomizer.a();
            case 8:
                return TimePickerViewAccessor.g();
            case 9:
                return TimePickerViewAccessor.b();
            case 10:
                return TimePickerViewAccessor.h();
            case 11:
                return TimePickerViewAccessor.a();
            case 12:
                return TimePickerViewAccessor.e();
            case 13:
                return TimePickerViewAccessor.d();
            case 14:
                return TimePickerViewAccessor.f();
            case 15:
                Object drawablePainterState = DrawablePainterKt.a;
                // Getting the main looper works from any thread, so work posted to this Handler
                // always runs on the UI thread, whichever thread called invoke.
                return new Handler(Looper.getMainLooper());
            case 16:
                return unit;
            case 17:
                StaticProvidableCompositionLocal glideProviderLocal = LocalGlideProviderKt.a;
                return null;
            case 18:
                return CharDirectionality.a();
            case 19:
                // The descriptor gets no element descriptors, because this empty array is what is
                // passed on at construction.
                SerialDescriptor[] serialDescriptorArr = new SerialDescriptor[0];
                // Applies the rule that serial names must not be blank. The constant name
                // kotlin.Unit is not blank, so this check passes.
                if (StringsKt.isBlank("kotlin.Unit")) {
                    throw new IllegalArgumentException("Blank serial names are prohibited");
                }
                StructureKind.CLASS classKind = StructureKind.CLASS.INSTANCE;
                StructureKind.OBJECT objectKind = StructureKind.OBJECT.INSTANCE;
                // Object descriptors must not use the CLASS kind. objectKind is OBJECT, so this
                // guard passes and the descriptor is built as an object.
                if (objectKind.equals(classKind)) {
                    throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                }
                ClassSerialDescriptorBuilder classSerialDescriptorBuilder = new ClassSerialDescriptorBuilder("kotlin.Unit");
                // The result is named kotlin.Unit, has kind OBJECT and takes its element count
                // from the builder.
                return new SerialDescriptorImpl("kotlin.Unit", objectKind, classSerialDescriptorBuilder.b.size(), ArraysKt.R(serialDescriptorArr), classSerialDescriptorBuilder);
            case 20:
                Sentry.h(new m(13));
                return unit;
            case 21:
                // Clears every cookie in the WebView cookie store. The null argument means no
                // completion callback, and flush then writes the emptied store to persistent
                // storage.
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookies(null);
                cookieManager.flush();
                return unit;
            case 22:
                return ButtonsKt.unit();
            case 23:
                return ExpandableTextKt.getUnit();
            case 24:
                return SnackbarKt.defaultColorSchemes();
            case 25:
                return SnackbarKt.missingHostState();
            case 26:
                return TopAppBarActions.emptyAction();
            case 27:
                return PageErrorPreviewsKt.emptyAction();
            case 28:
                return CompositionLocalsKt.currentColorFamily();
            default:
                return ChangePasswordScreenKt.createFormState();
        }
    }
}
