/*
 * Packages the arguments of one of two composable calls into a Function2 so Compose can invoke
 * them later as a (Composer, Int) lambda. Each constructor fixes caseIndex and spreads its
 * arguments over shared generic fields. invoke casts those fields back to the matching target's
 * parameter types and forwards them, followed by the Composer and changed mask that Compose passes
 * in. Case 0 goes to AlertDialogKt.AlertDialog, and any other index goes to
 * RemoteImageKt.remoteImage.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.window.DialogProperties;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

/**
 * Composable lambda that re-invokes either the alert dialog or the remote image
 * composable with its captured arguments.
 */
public final class DispatchingDialogComposable implements Function2 {
    /**
     * Selects the target in invoke. The dialog constructor sets it to 0 and the image constructor
     * sets it to 1, and because the field is final a lambda never switches target after
     * construction.
     */
    public final int caseIndex;
    public final Modifier modifier;
    /**
     * The Object and Function fields are shared by both cases, and what each holds depends on
     * caseIndex. invoke casts them back, so storing a value of the wrong type here only fails,
     * with ClassCastException, when invoke runs.
     */
    public final Object firstArg;
    public final Function0 onAction;
    public final Object thirdArg;
    public final String text;
    public final Object fourthArg;
    public final Function fifthArg;
    public final Function sixthArg;
    public final Object seventhArg;
    /**
     * Both captured ints are forwarded unchanged as the target's own int parameters, ahead of the
     * Composer. They are separate from the int that Compose supplies on each invocation.
     */
    public final int changedBits;
    public final int changedBits2;

    /**
     * Dialog layout puts title in text, subtitle in firstArg, and the two button strings in
     * thirdArg and fourthArg. The three callbacks go to onAction, fifthArg and sixthArg, in the
     * order invoke reads them back.
     */
    public DispatchingDialogComposable(Modifier modifier, String title, String subtitle, String negativeButtonText, String positiveButtonText, Function0 onPositiveAction, Function0 onNegativeAction, Function0 onNeutralAction, DialogProperties properties, int changedBits, int changedBits2) {
        this.caseIndex = 0;
        this.modifier = modifier;
        this.text = title;
        this.firstArg = subtitle;
        this.thirdArg = negativeButtonText;
        this.fourthArg = positiveButtonText;
        this.onAction = onPositiveAction;
        this.fifthArg = onNegativeAction;
        this.sixthArg = onNeutralAction;
        this.seventhArg = properties;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Image layout puts the Painter in firstArg, the ImageOptions in thirdArg and the url in text.
     * The Function1, Function3 and Function4 callbacks fill fourthArg through sixthArg and the
     * Function5 fills seventhArg, matching the casts in invoke's default branch.
     */
    public DispatchingDialogComposable(Modifier modifier, Painter imageRequest, Function0 onClick, ImageOptions options, String url, Function1 onLoadResult, Function3 onTracingReady, Function4 onTracingEnabled, Function5 onTracingComplete, int changedBits, int changedBits2) {
        this.caseIndex = 1;
        this.modifier = modifier;
        this.firstArg = imageRequest;
        this.onAction = onClick;
        this.thirdArg = options;
        this.text = url;
        this.fourthArg = onLoadResult;
        this.fifthArg = onTracingReady;
        this.sixthArg = onTracingEnabled;
        this.seventhArg = onTracingComplete;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    @Override
    public final Object invoke(Object argument1, Object argument2) {
        // Only 0 is matched explicitly, so every other value, including 1, falls to the remote
        // image branch.
        switch (caseIndex) {
            case 0: {
                Composer composer = (Composer) argument1;
                // argument2 is the per-call changed mask, boxed as an Integer. It is passed after
                // the Composer and is distinct from the captured changedBits field.
                int changedBits = (Integer) argument2;
                return AlertDialogKt.AlertDialog(
                        this.modifier,
                        this.text,
                        (String) this.firstArg,
                        (String) this.thirdArg,
                        (String) this.fourthArg,
                        this.onAction,
                        (Function0) this.fifthArg,
                        (Function0) this.sixthArg,
                        (DialogProperties) this.seventhArg,
                        this.changedBits, this.changedBits2,
                        composer, changedBits);
            }
            default: {
                Composer composer = (Composer) argument1;
                int changedBits = (Integer) argument2;
                return RemoteImageKt.remoteImage(
                        this.modifier,
                        (Painter) this.firstArg,
                        this.onAction,
                        (ImageOptions) this.thirdArg,
                        this.text,
                        (Function1) this.fourthArg,
                        (Function3) this.fifthArg,
                        (Function4) this.sixthArg,
                        (Function5) this.seventhArg,
                        this.changedBits, this.changedBits2,
                        composer, changedBits);
            }
        }
    }
}
