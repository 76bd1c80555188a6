/*
 * Holds Android resource identifiers for the lms feature as static int fields, grouped in nested
 * classes by resource type: id, menu, navigation, layout, raw and style, in the shape of an
 * Android R class. The outer class and every nested class have private constructors, so none can
 * be instantiated, and they serve only as namespaces for the constants.
 */
package uk.co.valroro.feature.lms;

public final class LmsResources {

    /**
     * Contains 61 view ids, viewId00 to viewId60, in ascending numeric order. Every value begins
     * with 0x7f0a; in the Android packed id layout the top byte marks the package and the next the
     * type, so these share both and differ only in the low 16-bit entry.
     */
    public static final class id {

        /**
         * These fields are static but not final, so a write anywhere changes the value every later
         * reader sees, and none can serve as a switch case label because none is a constant
         * expression.
         */
        public static int viewId00 = 0x7f0a0098;

        public static int viewId01 = 0x7f0a0099;

        public static int viewId02 = 0x7f0a00b6;

        public static int viewId03 = 0x7f0a00c0;

        public static int viewId04 = 0x7f0a00da;

        public static int viewId05 = 0x7f0a010e;

        public static int viewId06 = 0x7f0a010f;

        public static int viewId07 = 0x7f0a0110;

        public static int viewId08 = 0x7f0a0146;

        public static int viewId09 = 0x7f0a015a;

        public static int viewId10 = 0x7f0a015e;

        public static int viewId11 = 0x7f0a015f;

        public static int viewId12 = 0x7f0a0160;

        public static int viewId13 = 0x7f0a0161;

        public static int viewId14 = 0x7f0a0162;

        public static int viewId15 = 0x7f0a0163;

        public static int viewId16 = 0x7f0a0164;

        public static int viewId17 = 0x7f0a0165;

        public static int viewId18 = 0x7f0a0166;

        public static int viewId19 = 0x7f0a018f;

        public static int viewId20 = 0x7f0a01dd;

        public static int viewId21 = 0x7f0a02af;

        public static int viewId22 = 0x7f0a02b5;

        public static int viewId23 = 0x7f0a02fa;

        public static int viewId24 = 0x7f0a02fb;

        public static int viewId25 = 0x7f0a030d;

        public static int viewId26 = 0x7f0a0313;

        public static int viewId27 = 0x7f0a0314;

        public static int viewId28 = 0x7f0a0315;

        public static int viewId29 = 0x7f0a0316;

        public static int viewId30 = 0x7f0a0317;

        public static int viewId31 = 0x7f0a0318;

        public static int viewId32 = 0x7f0a0319;

        public static int viewId33 = 0x7f0a031a;

        public static int viewId34 = 0x7f0a031b;

        public static int viewId35 = 0x7f0a031c;

        public static int viewId36 = 0x7f0a031d;

        public static int viewId37 = 0x7f0a0326;

        public static int viewId38 = 0x7f0a034d;

        public static int viewId39 = 0x7f0a0351;

        public static int viewId40 = 0x7f0a0352;

        public static int viewId41 = 0x7f0a0356;

        public static int viewId42 = 0x7f0a0368;

        public static int viewId43 = 0x7f0a036a;

        public static int viewId44 = 0x7f0a036b;

        public static int viewId45 = 0x7f0a03b6;

        public static int viewId46 = 0x7f0a03ca;

        public static int viewId47 = 0x7f0a03cb;

        public static int viewId48 = 0x7f0a03d1;

        public static int viewId49 = 0x7f0a03d3;

        public static int viewId50 = 0x7f0a03d4;

        public static int viewId51 = 0x7f0a040d;

        public static int viewId52 = 0x7f0a040e;

        public static int viewId53 = 0x7f0a0455;

        public static int viewId54 = 0x7f0a046f;

        public static int viewId55 = 0x7f0a0531;

        public static int viewId56 = 0x7f0a0532;

        public static int viewId57 = 0x7f0a0560;

        public static int viewId58 = 0x7f0a0561;

        public static int viewId59 = 0x7f0a056d;

        public static int viewId60 = 0x7f0a05d2;

        private id() {
        }
    }


    /**
     * Holds a single menu id under the 0x7f0f prefix, a different type byte from the view ids.
     */
    public static final class menu {

        public static int menuResource = 0x7f0f0001;

        private menu() {
        }
    }


    /**
     * Holds a single navigation id under the 0x7f10 prefix.
     */
    public static final class navigation {

        public static int navigationResource = 0x7f100003;

        private navigation() {
        }
    }


    /**
     * Holds ten layout ids, layoutResource00 to layoutResource09, all under 0x7f0d and in
     * ascending order.
     */
    public static final class layout {

        public static int layoutResource00 = 0x7f0d0059;

        public static int layoutResource01 = 0x7f0d006f;

        public static int layoutResource02 = 0x7f0d0070;

        public static int layoutResource03 = 0x7f0d007a;

        public static int layoutResource04 = 0x7f0d007c;

        public static int layoutResource05 = 0x7f0d00c7;

        public static int layoutResource06 = 0x7f0d00ca;

        public static int layoutResource07 = 0x7f0d00cb;

        public static int layoutResource08 = 0x7f0d00cc;

        public static int layoutResource09 = 0x7f0d00d6;

        private layout() {
        }
    }


    /**
     * Holds a single raw resource id under the 0x7f12 prefix.
     */
    public static final class raw {

        public static int rawResource = 0x7f120003;

        private raw() {
        }
    }


    /**
     * Holds two style ids under the 0x7f14 prefix; like every field here, they can be reassigned
     * because they are not final.
     */
    public static final class style {

        public static int styleResource00 = 0x7f1401f1;

        public static int styleResource01 = 0x7f140205;

        private style() {
        }
    }

    private LmsResources() {
    }
}
