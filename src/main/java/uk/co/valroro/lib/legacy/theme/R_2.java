/*
 * Holds int identifiers grouped by kind into nested holder classes, so code reads them as, for
 * example, R_2.color.legacyColor1; every class here has a private constructor, so none of them can
 * be instantiated.
 */
package uk.co.valroro.lib.legacy.theme;

public final class R_2 {

    private R_2() {
    }

    public static final class attr {
        public static int themeAttrPrimary = 2130969175;
        public static int themeAttrSecondary = 2130969506;

        private attr() {
        }
    }

    public static final class color {
        public static int legacyColor1 = 2131099766;
        public static int legacyColor2 = 2131099767;
        public static int legacyColor3 = 2131099768;
        public static int legacyColor4 = 2131099769;
        public static int legacyColor5 = 2131099770;
        public static int legacyColor6 = 2131099771;
        public static int legacyColor7 = 2131099772;
        public static int legacyColor8 = 2131099773;
        public static int legacyColor9 = 2131099774;

        private color() {
        }
    }

    public static final class layout {
        public static int legacyLayout = 2131558746;

        private layout() {
        }
    }

    public static final class styleable {
        /**
         * The array has a single entry, and that entry holds the same value as
         * attr.themeAttrSecondary; attrIndex 0 is the position of that entry, so
         * attrIds[attrIndex] yields it.
         */
        public static int[] attrIds = new int[]{2130969506};
        public static int attrIndex = 0;

        private styleable() {
        }
    }
}
