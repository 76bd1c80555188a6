package androidx.recyclerview;

/**
 * Holds one int array of attribute ids in a nested styleable class, next to empty attr, dimen and
 * id classes.
 */
public final class R_2 {

    public static final class attr {
    }

    public static final class dimen {
    }

    public static final class id {
    }

    public static final class styleable {
        public static final int[] a = {16842948, 16842987, 16842993, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969318, 2130969713, 2130969802, 2130969820};
    }
}
