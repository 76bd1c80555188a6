/*
 * Holds integer identifiers under nested id and layout classes, in the shape of Android's
 * generated R class; code reads them as static fields, and nothing here loads or checks them.
 */
package uk.co.valroro.feature.comment;

public final class CommentResources {
    /**
     * The private constructors here and in both nested classes stop instantiation, so the types
     * hold nothing but static fields.
     */
    private CommentResources() {
    }

    /**
     * id holds 50 distinct values: the commentResIdCap fields run A to X and the commentResId
     * fields A to Z.
     */
    public static final class id {
        /**
         * The fields are static but not final, so they are not compile-time constants: Java cannot
         * use them as switch case labels, and any code can reassign them at runtime.
         */
        public static int commentResIdCapA = 2131362108;
        public static int commentResIdCapB = 2131362109;
        public static int commentResIdCapC = 2131362112;
        public static int commentResIdCapD = 2131362113;
        public static int commentResIdCapE = 2131362114;
        public static int commentResIdCapF = 2131362115;
        public static int commentResIdCapG = 2131362116;
        public static int commentResIdCapH = 2131362117;
        public static int commentResIdCapI = 2131362188;
        public static int commentResIdCapJ = 2131362237;
        public static int commentResIdCapK = 2131362534;
        public static int commentResIdCapL = 2131362889;
        public static int commentResIdCapM = 2131362937;
        public static int commentResIdCapN = 2131362938;
        public static int commentResIdCapO = 2131363101;
        public static int commentResIdCapP = 2131363102;
        public static int commentResIdCapQ = 2131363103;
        public static int commentResIdCapR = 2131363104;
        public static int commentResIdCapS = 2131363105;
        public static int commentResIdCapT = 2131363120;
        public static int commentResIdCapU = 2131363248;
        public static int commentResIdCapV = 2131363249;
        public static int commentResIdCapW = 2131363250;
        public static int commentResIdCapX = 2131363288;
        /**
         * Read in name order, commentResIdA to Z and then commentResIdCapA to X, the values
         * strictly increase, with Z at 2131362107 directly followed by CapA at 2131362108.
         */
        public static int commentResIdA = 2131361897;
        public static int commentResIdB = 2131361898;
        public static int commentResIdC = 2131361899;
        public static int commentResIdD = 2131361900;
        public static int commentResIdE = 2131361901;
        public static int commentResIdF = 2131361902;
        public static int commentResIdG = 2131361903;
        public static int commentResIdH = 2131361904;
        public static int commentResIdI = 2131361905;
        public static int commentResIdJ = 2131361906;
        public static int commentResIdK = 2131361907;
        public static int commentResIdL = 2131361908;
        public static int commentResIdM = 2131361909;
        public static int commentResIdN = 2131361910;
        public static int commentResIdO = 2131361911;
        public static int commentResIdP = 2131361912;
        public static int commentResIdQ = 2131361913;
        public static int commentResIdR = 2131361961;
        public static int commentResIdS = 2131361964;
        public static int commentResIdT = 2131362099;
        public static int commentResIdU = 2131362100;
        public static int commentResIdV = 2131362102;
        public static int commentResIdW = 2131362103;
        public static int commentResIdX = 2131362105;
        public static int commentResIdY = 2131362106;
        public static int commentResIdZ = 2131362107;

        private id() {
        }
    }

    /**
     * layout holds seven values, commentLayoutA to G, rising in name order and all above the
     * largest id value, so no layout value equals an id value.
     */
    public static final class layout {
        public static int commentLayoutA = 2131558443;
        public static int commentLayoutB = 2131558615;
        public static int commentLayoutC = 2131558742;
        public static int commentLayoutD = 2131558763;
        public static int commentLayoutE = 2131558773;
        public static int commentLayoutF = 2131558774;
        public static int commentLayoutG = 2131558775;

        private layout() {
        }
    }
}
