/*
 * Holds integer resource identifiers in nested holder classes named layout, drawable, navigation,
 * id and color, which other code reads through static field access. The outer class and each
 * holder have private constructors, so none of them is instantiated and the values exist only as
 * static fields.
 */
package uk.co.valroro.feature.account;

/**
 * Resource IDs of the account feature module.
 */

public final class ResourceIds {

    /**
     * Private, so the class serves only as a namespace for its nested holders.
     */
    private ResourceIds() {
    }

    /**
     * Within each holder the values ascend in declaration order; for example, layoutFirst
     * 2131558440 is below layoutSecond 2131558453.
     */
    public static final class layout {
        /**
         * These fields are static but not final, so they are not compile-time constants: readers
         * see the current value at run time, and a constant expression such as a switch case label
         * cannot use them.
         */
        public static int layoutFirst = 2131558440;
        public static int layoutSecond = 2131558453;
        public static int layoutThird =  2131558454;
        public static int layoutFourth = 2131558457;
        public static int layoutFifth =  2131558479;

        private layout() {
        }
    }

    public static final class drawable {
        public static int drawableFirst = 2131231153;

        private drawable() {
        }
    }

    public static final class navigation {
        public static int navigationFirst = 2131755017;

        private navigation() {
        }
    }

    /**
     * Entries fall into two runs, idSlotUpper01 to idSlotUpper19 and idSlot01 to idSlot26, each
     * ascending by value; the blank lines only group them for reading and have no effect.
     */
    public static final class id {
        public static int idSlotUpper01 = 2131362512;
        public static int idSlotUpper02 = 2131362537;
        public static int idSlotUpper03 = 2131362539;
        public static int idSlotUpper04 = 2131362797;
        public static int idSlotUpper05 = 2131362798;
        public static int idSlotUpper06 = 2131362814;
        public static int idSlotUpper07 = 2131362815;
        public static int idSlotUpper08 = 2131362817;
        public static int idSlotUpper09 = 2131362826;
        public static int idSlotUpper10 = 2131362827;

        public static int idSlotUpper11 = 2131362828;
        public static int idSlotUpper12 = 2131362914;
        public static int idSlotUpper13 = 2131362915;
        public static int idSlotUpper14 = 2131363091;
        public static int idSlotUpper15 = 2131363111;
        public static int idSlotUpper16 = 2131363139;
        public static int idSlotUpper17 = 2131363261;
        public static int idSlotUpper18 = 2131363281;
        public static int idSlotUpper19 = 2131363282;

        public static int idSlot01 = 2131361940;
        public static int idSlot02 = 2131361943;
        public static int idSlot03 = 2131362042;
        public static int idSlot04 = 2131362054;
        public static int idSlot05 = 2131362075;
        public static int idSlot06 = 2131362122;
        public static int idSlot07 = 2131362128;
        public static int idSlot08 = 2131362152;
        public static int idSlot09 = 2131362153;
        public static int idSlot10 = 2131362154;

        public static int idSlot11 = 2131362183;
        public static int idSlot12 = 2131362184;
        public static int idSlot13 = 2131362185;
        public static int idSlot14 = 2131362186;
        public static int idSlot15 = 2131362187;
        public static int idSlot16 = 2131362202;
        public static int idSlot17 = 2131362236;
        public static int idSlot18 = 2131362244;
        public static int idSlot19 = 2131362245;
        public static int idSlot20 = 2131362246;
        public static int idSlot21 = 2131362247;
        public static int idSlot22 = 2131362248;
        public static int idSlot23 = 2131362249;
        public static int idSlot24 = 2131362274;
        public static int idSlot25 = 2131362447;
        public static int idSlot26 = 2131362511;

        private id() {
        }
    }

    public static final class color {
        public static int colorFirst = 2131099771;
        public static int colorSecond = 2131099772;
        public static int colorThird = 2131099773;

        private color() {
        }
    }
}
