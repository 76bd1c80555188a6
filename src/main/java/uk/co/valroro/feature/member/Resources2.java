/*
 * Holds int constants in nested holders named layout, id, dimen and navigation. The outer class
 * and every holder have private constructors, so they serve only as namespaces for their static
 * fields.
 */
package uk.co.valroro.feature.member;

public final class Resources2 {
    private Resources2() {}

    /**
     * Values rise strictly from layoutA to layoutZ, so no two layout constants share a value.
     */
    public static final class layout {
        /**
         * These fields are static but not final, so they are not compile-time constants. Readers
         * load the current value at run time, and an assignment anywhere would change what every
         * later reader sees. For the same reason they cannot be used as switch case labels.
         */
        public static int layoutA = 2131558430;
        public static int layoutB = 2131558433;
        public static int layoutC = 2131558437;
        public static int layoutD = 2131558438;
        public static int layoutE = 2131558446;
        public static int layoutF = 2131558487;
        public static int layoutG = 2131558488;
        public static int layoutH = 2131558517;
        public static int layoutI = 2131558521;
        public static int layoutJ = 2131558544;
        public static int layoutK = 2131558545;
        public static int layoutL = 2131558558;
        public static int layoutM = 2131558559;
        public static int layoutN = 2131558569;
        public static int layoutO = 2131558570;
        public static int layoutP = 2131558577;
        public static int layoutQ = 2131558578;
        public static int layoutR = 2131558579;
        public static int layoutS = 2131558580;
        public static int layoutT = 2131558581;
        public static int layoutU = 2131558645;
        public static int layoutV = 2131558737;
        public static int layoutW = 2131558738;
        public static int layoutX = 2131558753;
        public static int layoutY = 2131558754;
        public static int layoutZ = 2131558755;
        private layout() {}
    }

    /**
     * No two id constants share a value. Values increase within each of the three name runs, and
     * the runs occupy separate ranges: idA to idZ lowest, idCapA to idCapZ next, and idA0 to idR0
     * highest. The single-letter and zero-suffixed names are interleaved in declaration order, not
     * in value order.
     */
    public static final class id {
        public static int idCapA = 2131362394;
        public static int idCapB = 2131362396;
        public static int idCapC = 2131362419;
        public static int idCapD = 2131362422;
        public static int idCapE = 2131362423;
        public static int idCapF = 2131362426;
        public static int idCapG = 2131362437;
        public static int idCapH = 2131362438;
        public static int idCapI = 2131362445;
        public static int idCapJ = 2131362504;
        public static int idCapK = 2131362507;
        public static int idCapL = 2131362539;
        public static int idCapM = 2131362549;
        public static int idCapN = 2131362591;
        public static int idCapO = 2131362599;
        public static int idCapP = 2131362601;
        public static int idCapQ = 2131362633;
        public static int idCapR = 2131362634;
        public static int idCapS = 2131362635;
        public static int idCapT = 2131362636;
        public static int idCapU = 2131362658;
        public static int idCapV = 2131362659;
        public static int idCapW = 2131362720;
        public static int idCapX = 2131362742;
        public static int idCapY = 2131362764;
        public static int idCapZ = 2131362773;
        public static int idA = 2131361806;
        public static int idA0 = 2131362830;
        public static int idB = 2131361945;
        public static int idB0 = 2131362831;
        public static int idC = 2131361947;
        public static int idC0 = 2131362883;
        public static int idD = 2131361948;
        public static int idD0 = 2131362914;
        public static int idE = 2131361949;
        public static int idE0 = 2131362928;
        public static int idF = 2131361954;
        public static int idF0 = 2131362961;
        public static int idG = 2131361974;
        public static int idG0 = 2131363005;
        public static int idH = 2131361984;
        public static int idH0 = 2131363025;
        public static int idI = 2131362010;
        public static int idI0 = 2131363115;
        public static int idJ = 2131362024;
        public static int idJ0 = 2131363116;
        public static int idK = 2131362025;
        public static int idK0 = 2131363138;
        public static int idL = 2131362027;
        public static int idL0 = 2131363174;
        public static int idM = 2131362030;
        public static int idM0 = 2131363178;
        public static int idN = 2131362031;
        public static int idN0 = 2131363179;
        public static int idO = 2131362079;
        public static int idO0 = 2131363181;
        public static int idP = 2131362081;
        public static int idP0 = 2131363187;
        public static int idQ = 2131362091;
        public static int idQ0 = 2131363211;
        public static int idR = 2131362128;
        public static int idR0 = 2131363267;
        public static int idS = 2131362169;
        public static int idT = 2131362211;
        public static int idU = 2131362228;
        public static int idV = 2131362235;
        public static int idW = 2131362343;
        public static int idX = 2131362358;
        public static int idY = 2131362359;
        public static int idZ = 2131362383;
        private id() {}
    }

    /**
     * The three dimen values increase from dimenA to dimenC.
     */
    public static final class dimen {
        public static int dimenA = 2131165387;
        public static int dimenB = 2131166039;
        public static int dimenC = 2131166051;
        private dimen() {}
    }

    /**
     * Holds a single constant, read through the holder as Resources2.navigation.navigationA.
     */
    public static final class navigation {
        public static int navigationA = 2131755012;
        private navigation() {}
    }
}
