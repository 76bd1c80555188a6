/*
 * Holds five int arrays of attribute ids as public static constants in a nested styleable class,
 * beside an empty attr class; nothing in this class reads or changes them.
 */
package androidx.navigation.common;

public final class R_2 {

    public static final class attr {
    }

    public static final class styleable {
        public static final int[] e = {16842753, 16842960, 2130969719};
        public static final int[] b = {16842755, 16843245, 2130968645, 2130969601};
        public static final int[] c = {16844014, 2130968578, 2130969514, 2130970070};
        public static final int[] d = {2130969822};
        public static final int[] a = {16842960, 2130969003, 2130969087, 2130969100, 2130969314, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969712};
    }
}
