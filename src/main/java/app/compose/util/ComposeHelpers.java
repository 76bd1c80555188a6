/*
 * Collects static one-line helpers used across the app. The string helpers append values in a
 * fixed order, the hash helpers fold one value's hash into an accumulator, and the remaining
 * wrappers issue a fixed sequence of calls on Compose runtime, drawing and path objects. No helper
 * keeps state between calls, but the variants that take a StringBuilder mutate it and also return
 * its text. Integer hash arithmetic wraps on overflow without any check.
 */
package app.compose.util;

// Small shared helpers for string building, hash combining and Compose calls.
public abstract class ComposeHelpers {

    /**
     * Appends the result of Color.i for color, then value; nothing is returned, so callers read
     * the builder afterwards.
     */
    public static void appendColor(long color, String value, java.lang.StringBuilder builder) {
        builder.append(androidx.compose.ui.graphics.Color.i(color));
        builder.append(value);
    }

    public static void drawWithColor(androidx.compose.ui.graphics.drawscope.CanvasDrawScope$drawContext$1 draw, long color) {
        draw.a().h();
        draw.h(color);
    }

    /**
     * Calls q with changed before a with hash and content; restartableContentAt issues the same
     * pair on ComposerImpl with its parameters in another order.
     */
    public static void restartableContent(kotlin.jvm.functions.Function2 content, int changed, androidx.compose.runtime.Composer composer, int hash) {
        composer.q(changed);
        composer.a(hash, content);
    }

    /**
     * Scales the difference start minus stop by fraction and adds delta; for example start 10,
     * stop 4, fraction 0.5 and delta 1 give 6 times 0.5 plus 1, which is 4.
     */
    public static float lerp(float start, float stop, float fraction, float delta) {
        return (start - stop) * fraction + delta;
    }

    /**
     * Adds the float's hash to the accumulator and multiplies by prime; Float.hashCode comes from
     * the bit pattern, so 0.0f and -0.0f give different results.
     */
    public static int combineFloatHash(float value, int accumulatorStart, int prime) {
        return (Float.hashCode(value) + accumulatorStart) * prime;
    }

    /**
     * Integer.hashCode is the value itself, so value 5, accumulator 3 and prime 31 give (5 + 3) *
     * 31 = 248; large results wrap around.
     */
    public static int combineIntHash(int value, int accumulatorStart, int prime) {
        return (Integer.hashCode(value) + accumulatorStart) * prime;
    }

    /**
     * Parameter roles differ from the two methods above: prime is the long that gets hashed, value
     * is added to it and accumulatorStart is the multiplier. With prime 7, value 2 and
     * accumulatorStart 31 the result is (7 + 2) * 31 = 279.
     */
    public static int combineLongHash(int value, int accumulatorStart, long prime) {
        return (Long.hashCode(prime) + value) * accumulatorStart;
    }

    /**
     * Same layout as the long variant, using the function object's hashCode; a null function
     * throws NullPointerException.
     */
    public static int combineFunctionHash(int value, int accumulatorStart, kotlin.jvm.functions.Function1 prime) {
        return (prime.hashCode() + value) * accumulatorStart;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so value 0 and multiplier 31 yield
     * 38161 or 38347.
     */
    public static int combineBooleanHash(int value, int accumulatorStart, boolean prime) {
        return (Boolean.hashCode(prime) + value) * accumulatorStart;
    }

    /**
     * The new scope is handed to composer.q and the same instance is returned, so the caller and
     * the composer share it.
     */
    public static androidx.compose.runtime.RememberedCoroutineScope rememberCoroutineScope(kotlin.coroutines.CoroutineContext context, androidx.compose.runtime.ComposerImpl composer) {
        androidx.compose.runtime.RememberedCoroutineScope scope = new androidx.compose.runtime.RememberedCoroutineScope(context);
        composer.q(scope);
        return scope;
    }

    public static androidx.compose.ui.graphics.vector.PathBuilder createPath(float x, float y) {
        androidx.compose.ui.graphics.vector.PathBuilder pb = new androidx.compose.ui.graphics.vector.PathBuilder();
        pb.i(x, y);
        return pb;
    }

    /**
     * Counts from the end starting at 1: i of 1 returns the last element, while i of 0 or greater
     * than the size throws IndexOutOfBoundsException.
     */
    public static java.lang.Object getFromEnd(java.util.ArrayList list, int i) {
        return list.get(list.size() - i);
    }

    /**
     * Output starts with tail, not prefix: tail "x=", prefix 3, sep "," and mid 4 give "x=3,4".
     */
    public static java.lang.String joinIntsAndStrings(int prefix, int mid, java.lang.String tail, java.lang.String sep) {
        return new java.lang.StringBuilder(tail).append(prefix).append(sep).append(mid).toString();
    }

    public static java.lang.String appendIntToString(int value, java.lang.String prefix) {
        java.lang.StringBuilder builder = new java.lang.StringBuilder(prefix);
        builder.append(value);
        return builder.toString();
    }

    /**
     * Like the other variants that take a builder, this leaves the appended text in the passed
     * builder, so reusing one builder across calls accumulates output.
     */
    public static java.lang.String appendLongAndString(long value, java.lang.String suffix, java.lang.StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static java.lang.String appendUri(android.net.Uri uri, java.lang.String prefix) {
        java.lang.StringBuilder builder = new java.lang.StringBuilder(prefix);
        builder.append(uri);
        return builder.toString();
    }

    public static java.lang.String concatStrings(java.lang.String prefix, java.lang.String value) {
        return prefix + value;
    }

    public static java.lang.String concatThreeStrings(java.lang.String a, java.lang.String b, java.lang.String c) {
        return new java.lang.StringBuilder(a).append(b).append(c).toString();
    }

    public static java.lang.String appendFloatChar(java.lang.StringBuilder builder, float value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static java.lang.String appendIntChar(java.lang.StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static java.lang.String appendLongChar(java.lang.StringBuilder builder, long value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static java.lang.String appendStringPair(java.lang.StringBuilder builder, java.lang.String first, java.lang.String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * The function is appended through its toString before the char, despite the parameter names;
     * the Function1 variant below behaves the same way.
     */
    public static java.lang.String appendFunction0Char(java.lang.StringBuilder builder, kotlin.jvm.functions.Function0 trailing, char leading) {
        builder.append(trailing);
        builder.append(leading);
        return builder.toString();
    }

    public static java.lang.String appendFunction1Char(java.lang.StringBuilder builder, kotlin.jvm.functions.Function1 trailing, char leading) {
        builder.append(trailing);
        builder.append(leading);
        return builder.toString();
    }

    public static java.lang.String appendBooleanChar(java.lang.StringBuilder builder, boolean flag, char suffix) {
        builder.append(flag);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Returns the builder rather than a String so callers can keep appending.
     */
    public static java.lang.StringBuilder newBuilderWithIntAndStrings(int value, java.lang.String prefix, java.lang.String suffix) {
        java.lang.StringBuilder builder = new java.lang.StringBuilder(prefix);
        builder.append(value);
        return builder.append(suffix);
    }

    public static java.lang.StringBuilder newBuilderWithStrings(java.lang.String a, java.lang.String b, java.lang.String c) {
        return new java.lang.StringBuilder(a).append(b).append(c);
    }

    /**
     * Append order is prefix, mid, midStr, midStr2, suffix, so arguments ("(", "x", ")", 2, 3)
     * give "(2x3)".
     */
    public static java.lang.StringBuilder newBuilderWithIntsAndStrings(java.lang.String prefix, java.lang.String midStr, java.lang.String suffix, int mid, int midStr2) {
        return new java.lang.StringBuilder(prefix).append(mid).append(midStr).append(midStr2).append(suffix);
    }

    /**
     * Same q then a sequence as restartableContent, on ComposerImpl and with the content last in
     * the parameter list.
     */
    public static void restartableContentAt(int cache, androidx.compose.runtime.ComposerImpl composer, int param3, kotlin.jvm.functions.Function2 content) {
        composer.q(cache);
        composer.a(param3, content);
    }

}
