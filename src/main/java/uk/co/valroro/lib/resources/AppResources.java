/*
 * Holds the integer resource identifiers the library uses, grouped by resource kind into nested
 * holder classes: animations, animators, arrays, colours, drawables, fonts, plurals and strings.
 * Callers read a value such as AppResources.drawable.drawable_2131231104 and hand it to whatever
 * API loads the resource; nothing here resolves or validates an id. The outer class and every
 * nested class only act as namespaces, with private constructors and no instance state. Each
 * nested class is a separate class for the JVM, so it is initialized on its own the first time one
 * of its fields is read.
 */
package uk.co.valroro.lib.resources;

/**
 * Resource identifiers of the library; each field is named after the id it holds.
 */
public final class AppResources {
    /**
     * The private constructor blocks instances from outside the class; because every member is
     * static, an AppResources object would carry no state. The class being final also rules out
     * subclasses.
     */
    private AppResources() {
    }

    /**
     * Holds the animation ids: three fields here. Like the other holders it is static, so no
     * enclosing AppResources instance is needed; AppResources.anim.anim_2130771980 is a plain
     * static read.
     */
    public static final class anim {
        /**
         * Private so the holder stays a pure namespace; the same pattern repeats in every nested
         * class below.
         */
        private anim() {
        }

        /**
         * The fields are public static but not final, so they are not compile-time constants. Each
         * read goes to the field at run time rather than being copied into the calling class. Any
         * code can also assign a new value, which every later reader then sees. For the same
         * reason they cannot be used as switch case labels, because Java requires constant
         * expressions there.
         */
        public static int anim_2130771980 = 2130771980;
        /**
         * The values are not one apart across the whole holder. 2130771980 is followed by
         * 2130772021, a jump of 41, so ids cannot be derived from one another by adding an offset.
         */
        public static int anim_2130772021 = 2130772021;
        /**
         * 2130772021 and 2130772022 are consecutive, but that holds only for this pair and should
         * not be relied on for any other pair.
         */
        public static int anim_2130772022 = 2130772022;
    }

    /**
     * Holds a single animator id, kept in its own holder apart from anim, so the two kinds stay in
     * separate namespaces even though both hold ints.
     */
    public static final class animator {
        private animator() {
        }

        /**
         * The only field of animator. Reading it initializes animator alone and leaves the other
         * holders untouched.
         */
        public static int animator_2130837504 = 2130837504;
    }

    /**
     * Holds four array ids. The values run in ascending order here, but with a gap, so position in
     * the list does not map to value.
     */
    public static final class array {
        private array() {
        }

        /**
         * 2130903040 and 2130903041 differ by one. The next field jumps to 2130903048, seven above
         * 2130903041.
         */
        public static int array_2130903040 = 2130903040;
        public static int array_2130903041 = 2130903041;
        /**
         * Worked gap: 2130903048 minus 2130903041 is 7. Code that walks ids by incrementing from
         * the first one would hit values that are not declared in this holder.
         */
        public static int array_2130903048 = 2130903048;
        /**
         * The last array id is 2130903049, one above the previous field.
         */
        public static int array_2130903049 = 2130903049;
    }

    /**
     * Holds two colour ids, read the same way as the other holders through their static fields.
     */
    public static final class color {
        private color() {
        }

        /**
         * The smaller of the two colour values. The second is 2131099771, which is 57 higher.
         */
        public static int color_2131099714 = 2131099714;
        /**
         * As a plain int this colour id is what gets passed on to whatever loads the colour.
         * Nothing in this class turns it into an actual colour value.
         */
        public static int color_2131099771 = 2131099771;
    }

    public static final class drawable {
        private drawable() {
        }

        /**
         * First of the interleaved triples: 2131231104, then 2131231174, then 2131231227. Anything
         * that treats the declared order as sorted, such as a binary search over these values in
         * source order, would give wrong answers.
         */
        public static int drawable_2131231104 = 2131231104;
        public static int drawable_2131231174 = 2131231174;
        public static int drawable_2131231227 = 2131231227;
        /**
         * Second triple: 2131231105, 2131231175, 2131231228. Each series goes up by one from the
         * previous triple, which shows the pattern to follow when lining up new entries.
         */
        public static int drawable_2131231105 = 2131231105;
        public static int drawable_2131231175 = 2131231175;
        public static int drawable_2131231228 = 2131231228;
        public static int drawable_2131231106 = 2131231106;
        public static int drawable_2131231176 = 2131231176;
        public static int drawable_2131231229 = 2131231229;
        /**
         * The low series skips here from 2131231106 to 2131231113, so even within one series the
         * values are not contiguous.
         */
        public static int drawable_2131231113 = 2131231113;
        public static int drawable_2131231177 = 2131231177;
        public static int drawable_2131231230 = 2131231230;
        public static int drawable_2131231114 = 2131231114;
        public static int drawable_2131231178 = 2131231178;
        /**
         * The high series jumps from 2131231230 to 2131231232 here, skipping 2131231231. Gaps like
         * this appear in all three series.
         */
        public static int drawable_2131231232 = 2131231232;
        public static int drawable_2131231115 = 2131231115;
        public static int drawable_2131231179 = 2131231179;
        public static int drawable_2131231233 = 2131231233;
        public static int drawable_2131231116 = 2131231116;
        public static int drawable_2131231180 = 2131231180;
        public static int drawable_2131231234 = 2131231234;
        public static int drawable_2131231117 = 2131231117;
        public static int drawable_2131231181 = 2131231181;
        public static int drawable_2131231235 = 2131231235;
        /**
         * The low series steps from 2131231117 to 2131231119, and the high series from 2131231235
         * to 2131231237. Both skip one value within the same triple.
         */
        public static int drawable_2131231119 = 2131231119;
        public static int drawable_2131231182 = 2131231182;
        public static int drawable_2131231237 = 2131231237;
        public static int drawable_2131231121 = 2131231121;
        public static int drawable_2131231183 = 2131231183;
        public static int drawable_2131231238 = 2131231238;
        public static int drawable_2131231122 = 2131231122;
        public static int drawable_2131231184 = 2131231184;
        /**
         * The high series leaves the 2131231230s here and continues at 2131231395, 157 above the
         * previous high value 2131231238.
         */
        public static int drawable_2131231395 = 2131231395;
        public static int drawable_2131231123 = 2131231123;
        public static int drawable_2131231185 = 2131231185;
        public static int drawable_2131231396 = 2131231396;
        public static int drawable_2131231124 = 2131231124;
        public static int drawable_2131231186 = 2131231186;
        public static int drawable_2131231403 = 2131231403;
        public static int drawable_2131231125 = 2131231125;
        public static int drawable_2131231187 = 2131231187;
        public static int drawable_2131231404 = 2131231404;
        public static int drawable_2131231126 = 2131231126;
        public static int drawable_2131231188 = 2131231188;
        public static int drawable_2131231423 = 2131231423;
        public static int drawable_2131231127 = 2131231127;
        public static int drawable_2131231189 = 2131231189;
        /**
         * From here the rows hold two fields: one from the low series and one from the middle
         * series. The middle series starts at 2131231189, one line before this.
         */
        public static int drawable_2131231128 = 2131231128;
        public static int drawable_2131231190 = 2131231190;
        public static int drawable_2131231130 = 2131231130;
        public static int drawable_2131231191 = 2131231191;
        public static int drawable_2131231131 = 2131231131;
        public static int drawable_2131231192 = 2131231192;
        public static int drawable_2131231132 = 2131231132;
        public static int drawable_2131231193 = 2131231193;
        public static int drawable_2131231133 = 2131231133;
        public static int drawable_2131231194 = 2131231194;
        public static int drawable_2131231134 = 2131231134;
        public static int drawable_2131231195 = 2131231195;
        public static int drawable_2131231135 = 2131231135;
        public static int drawable_2131231196 = 2131231196;
        public static int drawable_2131231136 = 2131231136;
        public static int drawable_2131231198 = 2131231198;
        public static int drawable_2131231137 = 2131231137;
        public static int drawable_2131231199 = 2131231199;
        public static int drawable_2131231138 = 2131231138;
        public static int drawable_2131231200 = 2131231200;
        /**
         * The first series restarts lower here: 2131230933 is smaller than 2131231104 at the top
         * of the holder. The smallest drawable id therefore sits partway down the list, not first.
         */
        public static int drawable_2131230933 = 2131230933;
        public static int drawable_2131231139 = 2131231139;
        public static int drawable_2131231201 = 2131231201;
        public static int drawable_2131230938 = 2131230938;
        public static int drawable_2131231140 = 2131231140;
        public static int drawable_2131231202 = 2131231202;
        public static int drawable_2131230943 = 2131230943;
        public static int drawable_2131231141 = 2131231141;
        public static int drawable_2131231203 = 2131231203;
        public static int drawable_2131230971 = 2131230971;
        public static int drawable_2131231142 = 2131231142;
        public static int drawable_2131231204 = 2131231204;
        public static int drawable_2131230977 = 2131230977;
        public static int drawable_2131231143 = 2131231143;
        public static int drawable_2131231205 = 2131231205;
        /**
         * The low series jumps from 2131230977 to 2131231071, then continues near-sequentially up
         * to 2131231103 at the end of the holder.
         */
        public static int drawable_2131231071 = 2131231071;
        public static int drawable_2131231144 = 2131231144;
        public static int drawable_2131231206 = 2131231206;
        public static int drawable_2131231072 = 2131231072;
        public static int drawable_2131231145 = 2131231145;
        public static int drawable_2131231207 = 2131231207;
        public static int drawable_2131231075 = 2131231075;
        public static int drawable_2131231146 = 2131231146;
        public static int drawable_2131231208 = 2131231208;
        public static int drawable_2131231085 = 2131231085;
        public static int drawable_2131231147 = 2131231147;
        public static int drawable_2131231209 = 2131231209;
        public static int drawable_2131231087 = 2131231087;
        public static int drawable_2131231148 = 2131231148;
        public static int drawable_2131231210 = 2131231210;
        public static int drawable_2131231088 = 2131231088;
        public static int drawable_2131231149 = 2131231149;
        public static int drawable_2131231211 = 2131231211;
        public static int drawable_2131231089 = 2131231089;
        public static int drawable_2131231150 = 2131231150;
        public static int drawable_2131231212 = 2131231212;
        public static int drawable_2131231090 = 2131231090;
        public static int drawable_2131231151 = 2131231151;
        public static int drawable_2131231213 = 2131231213;
        public static int drawable_2131231091 = 2131231091;
        /**
         * The middle series steps from 2131231151 to 2131231154, skipping two values; a little
         * further down it steps from 2131231157 to 2131231161.
         */
        public static int drawable_2131231154 = 2131231154;
        public static int drawable_2131231214 = 2131231214;
        public static int drawable_2131231092 = 2131231092;
        public static int drawable_2131231155 = 2131231155;
        public static int drawable_2131231215 = 2131231215;
        public static int drawable_2131231093 = 2131231093;
        public static int drawable_2131231156 = 2131231156;
        public static int drawable_2131231216 = 2131231216;
        public static int drawable_2131231094 = 2131231094;
        public static int drawable_2131231157 = 2131231157;
        public static int drawable_2131231217 = 2131231217;
        public static int drawable_2131231095 = 2131231095;
        public static int drawable_2131231161 = 2131231161;
        public static int drawable_2131231218 = 2131231218;
        public static int drawable_2131231096 = 2131231096;
        public static int drawable_2131231162 = 2131231162;
        public static int drawable_2131231219 = 2131231219;
        public static int drawable_2131231097 = 2131231097;
        public static int drawable_2131231163 = 2131231163;
        public static int drawable_2131231220 = 2131231220;
        public static int drawable_2131231098 = 2131231098;
        public static int drawable_2131231164 = 2131231164;
        public static int drawable_2131231221 = 2131231221;
        public static int drawable_2131231099 = 2131231099;
        public static int drawable_2131231165 = 2131231165;
        public static int drawable_2131231222 = 2131231222;
        public static int drawable_2131231100 = 2131231100;
        /**
         * The middle series skips from 2131231165 to 2131231170 here, a gap of 5. Values
         * 2131231166 to 2131231169 are not declared in this holder.
         */
        public static int drawable_2131231170 = 2131231170;
        public static int drawable_2131231223 = 2131231223;
        public static int drawable_2131231101 = 2131231101;
        public static int drawable_2131231171 = 2131231171;
        public static int drawable_2131231224 = 2131231224;
        public static int drawable_2131231102 = 2131231102;
        public static int drawable_2131231172 = 2131231172;
        public static int drawable_2131231225 = 2131231225;
        public static int drawable_2131231103 = 2131231103;
        public static int drawable_2131231173 = 2131231173;
        /**
         * Last drawable field. 2131231226 is neither the largest nor the smallest drawable value;
         * the largest is 2131231423 and the smallest 2131230933. Any range check over drawable ids
         * must use those bounds, not the first and last fields.
         */
        public static int drawable_2131231226 = 2131231226;
    }

    /**
     * Holds five font ids. Unlike most holders, they form one unbroken run.
     */
    public static final class font {
        private font() {
        }

        /**
         * Fonts run from 2131296256 to 2131296260 in steps of one, in declared order. A sixth id
         * would fall at 2131296261 only if assigned that way.
         */
        public static int font_2131296256 = 2131296256;
        public static int font_2131296257 = 2131296257;
        public static int font_2131296258 = 2131296258;
        public static int font_2131296259 = 2131296259;
        /**
         * Last of the five fonts. 2131296260 minus 2131296256 is 4, which matches five consecutive
         * values.
         */
        public static int font_2131296260 = 2131296260;
    }

    /**
     * Holds 15 plurals ids in ascending order with two small gaps. Callers pass these to a
     * quantity-aware string lookup rather than a plain string one.
     */
    public static final class plurals {
        private plurals() {
        }

        /**
         * The first two plurals ids, 2131820544 and 2131820545, are consecutive.
         */
        public static int plurals_2131820544 = 2131820544;
        public static int plurals_2131820545 = 2131820545;
        /**
         * The run jumps here from 2131820545 to 2131820548; 2131820546 and 2131820547 are not
         * declared in this holder.
         */
        public static int plurals_2131820548 = 2131820548;
        public static int plurals_2131820549 = 2131820549;
        public static int plurals_2131820550 = 2131820550;
        public static int plurals_2131820551 = 2131820551;
        /**
         * A second gap: 2131820551 is followed by 2131820553, skipping 2131820552.
         */
        public static int plurals_2131820553 = 2131820553;
        public static int plurals_2131820554 = 2131820554;
        public static int plurals_2131820555 = 2131820555;
        public static int plurals_2131820556 = 2131820556;
        public static int plurals_2131820557 = 2131820557;
        public static int plurals_2131820558 = 2131820558;
        public static int plurals_2131820559 = 2131820559;
        public static int plurals_2131820560 = 2131820560;
        /**
         * Last plurals id. From 2131820553 up to this 2131820561 the values are consecutive.
         */
        public static int plurals_2131820561 = 2131820561;
    }

    public static final class string {
        private string() {
        }

        /**
         * The first row runs 2131951671, 2131951741, 2131951813, 2131951874 and so on up to
         * 2131952702. The following rows mostly add one to each column, with occasional skips.
         */
        public static int string_2131951671 = 2131951671;
        public static int string_2131951741 = 2131951741;
        public static int string_2131951813 = 2131951813;
        public static int string_2131951874 = 2131951874;
        public static int string_2131952027 = 2131952027;
        public static int string_2131952088 = 2131952088;
        public static int string_2131952142 = 2131952142;
        public static int string_2131952295 = 2131952295;
        public static int string_2131952413 = 2131952413;
        public static int string_2131952472 = 2131952472;
        public static int string_2131952524 = 2131952524;
        public static int string_2131952580 = 2131952580;
        public static int string_2131952636 = 2131952636;
        /**
         * End of the first row. The next field, 2131951672, is one above the first field of the
         * holder, which starts the next pass through the columns.
         */
        public static int string_2131952702 = 2131952702;
        public static int string_2131951672 = 2131951672;
        public static int string_2131951744 = 2131951744;
        public static int string_2131951814 = 2131951814;
        public static int string_2131951875 = 2131951875;
        public static int string_2131952028 = 2131952028;
        public static int string_2131952089 = 2131952089;
        public static int string_2131952143 = 2131952143;
        public static int string_2131952296 = 2131952296;
        public static int string_2131952414 = 2131952414;
        public static int string_2131952473 = 2131952473;
        public static int string_2131952525 = 2131952525;
        public static int string_2131952581 = 2131952581;
        public static int string_2131952637 = 2131952637;
        public static int string_2131952703 = 2131952703;
        public static int string_2131951673 = 2131951673;
        public static int string_2131951745 = 2131951745;
        public static int string_2131951815 = 2131951815;
        public static int string_2131951876 = 2131951876;
        public static int string_2131952029 = 2131952029;
        public static int string_2131952090 = 2131952090;
        public static int string_2131952144 = 2131952144;
        public static int string_2131952297 = 2131952297;
        public static int string_2131952415 = 2131952415;
        public static int string_2131952474 = 2131952474;
        public static int string_2131952526 = 2131952526;
        public static int string_2131952582 = 2131952582;
        public static int string_2131952638 = 2131952638;
        /**
         * This column jumps here from 2131952703 to 2131952708, so rows do not advance every
         * column by exactly one.
         */
        public static int string_2131952708 = 2131952708;
        public static int string_2131951674 = 2131951674;
        public static int string_2131951746 = 2131951746;
        public static int string_2131951816 = 2131951816;
        public static int string_2131951877 = 2131951877;
        public static int string_2131952030 = 2131952030;
        public static int string_2131952091 = 2131952091;
        public static int string_2131952145 = 2131952145;
        public static int string_2131952298 = 2131952298;
        public static int string_2131952418 = 2131952418;
        public static int string_2131952475 = 2131952475;
        public static int string_2131952527 = 2131952527;
        public static int string_2131952583 = 2131952583;
        public static int string_2131952639 = 2131952639;
        public static int string_2131952709 = 2131952709;
        public static int string_2131951675 = 2131951675;
        public static int string_2131951747 = 2131951747;
        public static int string_2131951817 = 2131951817;
        public static int string_2131951878 = 2131951878;
        public static int string_2131952031 = 2131952031;
        public static int string_2131952092 = 2131952092;
        public static int string_2131952146 = 2131952146;
        public static int string_2131952299 = 2131952299;
        public static int string_2131952419 = 2131952419;
        public static int string_2131952476 = 2131952476;
        public static int string_2131952528 = 2131952528;
        public static int string_2131952584 = 2131952584;
        public static int string_2131952640 = 2131952640;
        public static int string_2131952710 = 2131952710;
        public static int string_2131951676 = 2131951676;
        public static int string_2131951748 = 2131951748;
        public static int string_2131951818 = 2131951818;
        public static int string_2131951879 = 2131951879;
        public static int string_2131952032 = 2131952032;
        public static int string_2131952093 = 2131952093;
        public static int string_2131952147 = 2131952147;
        public static int string_2131952300 = 2131952300;
        public static int string_2131952420 = 2131952420;
        public static int string_2131952477 = 2131952477;
        public static int string_2131952529 = 2131952529;
        public static int string_2131952585 = 2131952585;
        public static int string_2131952641 = 2131952641;
        public static int string_2131952711 = 2131952711;
        public static int string_2131951677 = 2131951677;
        public static int string_2131951749 = 2131951749;
        public static int string_2131951819 = 2131951819;
        public static int string_2131951880 = 2131951880;
        public static int string_2131952033 = 2131952033;
        public static int string_2131952094 = 2131952094;
        public static int string_2131952148 = 2131952148;
        public static int string_2131952301 = 2131952301;
        public static int string_2131952421 = 2131952421;
        public static int string_2131952478 = 2131952478;
        public static int string_2131952530 = 2131952530;
        public static int string_2131952586 = 2131952586;
        public static int string_2131952642 = 2131952642;
        public static int string_2131952712 = 2131952712;
        public static int string_2131951678 = 2131951678;
        public static int string_2131951750 = 2131951750;
        public static int string_2131951820 = 2131951820;
        public static int string_2131951881 = 2131951881;
        public static int string_2131952034 = 2131952034;
        public static int string_2131952095 = 2131952095;
        public static int string_2131952149 = 2131952149;
        public static int string_2131952302 = 2131952302;
        public static int string_2131952422 = 2131952422;
        public static int string_2131952479 = 2131952479;
        public static int string_2131952531 = 2131952531;
        public static int string_2131952587 = 2131952587;
        public static int string_2131952643 = 2131952643;
        public static int string_2131952713 = 2131952713;
        public static int string_2131951679 = 2131951679;
        public static int string_2131951751 = 2131951751;
        public static int string_2131951821 = 2131951821;
        public static int string_2131951882 = 2131951882;
        public static int string_2131952035 = 2131952035;
        public static int string_2131952096 = 2131952096;
        public static int string_2131952150 = 2131952150;
        public static int string_2131952303 = 2131952303;
        public static int string_2131952423 = 2131952423;
        public static int string_2131952480 = 2131952480;
        public static int string_2131952532 = 2131952532;
        public static int string_2131952588 = 2131952588;
        public static int string_2131952645 = 2131952645;
        public static int string_2131952714 = 2131952714;
        /**
         * The first column skips from 2131951679 to 2131951681, leaving 2131951680 undeclared,
         * which is another reason ids cannot be computed by position.
         */
        public static int string_2131951681 = 2131951681;
        public static int string_2131951752 = 2131951752;
        public static int string_2131951822 = 2131951822;
        public static int string_2131951883 = 2131951883;
        public static int string_2131952036 = 2131952036;
        public static int string_2131952097 = 2131952097;
        public static int string_2131952151 = 2131952151;
        public static int string_2131952304 = 2131952304;
        public static int string_2131952424 = 2131952424;
        public static int string_2131952481 = 2131952481;
        public static int string_2131952533 = 2131952533;
        public static int string_2131952589 = 2131952589;
        public static int string_2131952646 = 2131952646;
        public static int string_2131952715 = 2131952715;
        public static int string_2131951682 = 2131951682;
        public static int string_2131951753 = 2131951753;
        public static int string_2131951823 = 2131951823;
        public static int string_2131951884 = 2131951884;
        public static int string_2131952037 = 2131952037;
        public static int string_2131952098 = 2131952098;
        public static int string_2131952152 = 2131952152;
        public static int string_2131952305 = 2131952305;
        public static int string_2131952425 = 2131952425;
        public static int string_2131952482 = 2131952482;
        public static int string_2131952534 = 2131952534;
        public static int string_2131952590 = 2131952590;
        public static int string_2131952647 = 2131952647;
        public static int string_2131952716 = 2131952716;
        public static int string_2131951683 = 2131951683;
        /**
         * The second column jumps here from 2131951753 to 2131951772, a gap of 19, while the other
         * columns keep stepping by one.
         */
        public static int string_2131951772 = 2131951772;
        public static int string_2131951824 = 2131951824;
        public static int string_2131951885 = 2131951885;
        public static int string_2131952038 = 2131952038;
        public static int string_2131952099 = 2131952099;
        public static int string_2131952153 = 2131952153;
        public static int string_2131952306 = 2131952306;
        public static int string_2131952426 = 2131952426;
        public static int string_2131952483 = 2131952483;
        public static int string_2131952535 = 2131952535;
        public static int string_2131952591 = 2131952591;
        public static int string_2131952648 = 2131952648;
        public static int string_2131952717 = 2131952717;
        public static int string_2131951684 = 2131951684;
        public static int string_2131951773 = 2131951773;
        public static int string_2131951825 = 2131951825;
        public static int string_2131951886 = 2131951886;
        public static int string_2131952039 = 2131952039;
        public static int string_2131952100 = 2131952100;
        public static int string_2131952154 = 2131952154;
        public static int string_2131952307 = 2131952307;
        public static int string_2131952427 = 2131952427;
        public static int string_2131952484 = 2131952484;
        public static int string_2131952536 = 2131952536;
        public static int string_2131952592 = 2131952592;
        public static int string_2131952649 = 2131952649;
        public static int string_2131952718 = 2131952718;
        public static int string_2131951685 = 2131951685;
        public static int string_2131951774 = 2131951774;
        public static int string_2131951826 = 2131951826;
        public static int string_2131951887 = 2131951887;
        public static int string_2131952040 = 2131952040;
        public static int string_2131952101 = 2131952101;
        public static int string_2131952155 = 2131952155;
        /**
         * The eighth column leaves the 2131952150s here and continues at 2131952370, a jump of 215
         * from 2131952155.
         */
        public static int string_2131952370 = 2131952370;
        public static int string_2131952428 = 2131952428;
        public static int string_2131952485 = 2131952485;
        public static int string_2131952537 = 2131952537;
        public static int string_2131952593 = 2131952593;
        public static int string_2131952650 = 2131952650;
        public static int string_2131952719 = 2131952719;
        public static int string_2131951686 = 2131951686;
        public static int string_2131951775 = 2131951775;
        public static int string_2131951827 = 2131951827;
        public static int string_2131951888 = 2131951888;
        public static int string_2131952041 = 2131952041;
        public static int string_2131952103 = 2131952103;
        public static int string_2131952156 = 2131952156;
        public static int string_2131952371 = 2131952371;
        public static int string_2131952429 = 2131952429;
        public static int string_2131952486 = 2131952486;
        public static int string_2131952538 = 2131952538;
        public static int string_2131952594 = 2131952594;
        public static int string_2131952651 = 2131952651;
        public static int string_2131952720 = 2131952720;
        public static int string_2131951687 = 2131951687;
        public static int string_2131951776 = 2131951776;
        public static int string_2131951828 = 2131951828;
        public static int string_2131951889 = 2131951889;
        public static int string_2131952042 = 2131952042;
        public static int string_2131952104 = 2131952104;
        public static int string_2131952157 = 2131952157;
        public static int string_2131952372 = 2131952372;
        public static int string_2131952430 = 2131952430;
        public static int string_2131952487 = 2131952487;
        public static int string_2131952539 = 2131952539;
        public static int string_2131952595 = 2131952595;
        public static int string_2131952652 = 2131952652;
        public static int string_2131952721 = 2131952721;
        public static int string_2131951688 = 2131951688;
        public static int string_2131951777 = 2131951777;
        public static int string_2131951830 = 2131951830;
        public static int string_2131951890 = 2131951890;
        public static int string_2131952043 = 2131952043;
        public static int string_2131952105 = 2131952105;
        public static int string_2131952158 = 2131952158;
        public static int string_2131952373 = 2131952373;
        public static int string_2131952431 = 2131952431;
        public static int string_2131952488 = 2131952488;
        public static int string_2131952540 = 2131952540;
        public static int string_2131952596 = 2131952596;
        public static int string_2131952653 = 2131952653;
        public static int string_2131952722 = 2131952722;
        public static int string_2131951689 = 2131951689;
        public static int string_2131951778 = 2131951778;
        public static int string_2131951832 = 2131951832;
        public static int string_2131951891 = 2131951891;
        public static int string_2131952044 = 2131952044;
        public static int string_2131952106 = 2131952106;
        public static int string_2131952159 = 2131952159;
        public static int string_2131952374 = 2131952374;
        public static int string_2131952432 = 2131952432;
        public static int string_2131952489 = 2131952489;
        public static int string_2131952541 = 2131952541;
        public static int string_2131952597 = 2131952597;
        public static int string_2131952654 = 2131952654;
        public static int string_2131952723 = 2131952723;
        public static int string_2131951690 = 2131951690;
        public static int string_2131951779 = 2131951779;
        public static int string_2131951833 = 2131951833;
        public static int string_2131951892 = 2131951892;
        public static int string_2131952045 = 2131952045;
        public static int string_2131952107 = 2131952107;
        public static int string_2131952160 = 2131952160;
        public static int string_2131952375 = 2131952375;
        public static int string_2131952433 = 2131952433;
        public static int string_2131952490 = 2131952490;
        public static int string_2131952542 = 2131952542;
        public static int string_2131952598 = 2131952598;
        public static int string_2131952655 = 2131952655;
        public static int string_2131952724 = 2131952724;
        public static int string_2131951691 = 2131951691;
        public static int string_2131951780 = 2131951780;
        public static int string_2131951834 = 2131951834;
        /**
         * The fourth column jumps from 2131951892 to 2131951915 here, a gap of 23, then steps by
         * one again.
         */
        public static int string_2131951915 = 2131951915;
        public static int string_2131952046 = 2131952046;
        public static int string_2131952108 = 2131952108;
        public static int string_2131952161 = 2131952161;
        public static int string_2131952376 = 2131952376;
        public static int string_2131952434 = 2131952434;
        public static int string_2131952491 = 2131952491;
        public static int string_2131952543 = 2131952543;
        public static int string_2131952599 = 2131952599;
        public static int string_2131952656 = 2131952656;
        public static int string_2131952725 = 2131952725;
        public static int string_2131951692 = 2131951692;
        public static int string_2131951781 = 2131951781;
        public static int string_2131951835 = 2131951835;
        public static int string_2131951916 = 2131951916;
        public static int string_2131952047 = 2131952047;
        public static int string_2131952110 = 2131952110;
        public static int string_2131952162 = 2131952162;
        public static int string_2131952377 = 2131952377;
        public static int string_2131952435 = 2131952435;
        public static int string_2131952492 = 2131952492;
        public static int string_2131952544 = 2131952544;
        public static int string_2131952600 = 2131952600;
        public static int string_2131952657 = 2131952657;
        public static int string_2131952726 = 2131952726;
        public static int string_2131951693 = 2131951693;
        public static int string_2131951782 = 2131951782;
        public static int string_2131951840 = 2131951840;
        public static int string_2131951917 = 2131951917;
        public static int string_2131952049 = 2131952049;
        public static int string_2131952111 = 2131952111;
        public static int string_2131952163 = 2131952163;
        public static int string_2131952378 = 2131952378;
        public static int string_2131952436 = 2131952436;
        public static int string_2131952493 = 2131952493;
        public static int string_2131952545 = 2131952545;
        public static int string_2131952601 = 2131952601;
        public static int string_2131952658 = 2131952658;
        public static int string_2131952727 = 2131952727;
        /**
         * The first column jumps from 2131951693 to 2131951700 here, and two rows later from
         * 2131951701 to 2131951709.
         */
        public static int string_2131951700 = 2131951700;
        public static int string_2131951783 = 2131951783;
        public static int string_2131951841 = 2131951841;
        public static int string_2131951918 = 2131951918;
        public static int string_2131952050 = 2131952050;
        public static int string_2131952112 = 2131952112;
        public static int string_2131952164 = 2131952164;
        public static int string_2131952379 = 2131952379;
        public static int string_2131952437 = 2131952437;
        public static int string_2131952494 = 2131952494;
        public static int string_2131952547 = 2131952547;
        public static int string_2131952602 = 2131952602;
        public static int string_2131952661 = 2131952661;
        public static int string_2131952728 = 2131952728;
        public static int string_2131951701 = 2131951701;
        public static int string_2131951784 = 2131951784;
        public static int string_2131951842 = 2131951842;
        public static int string_2131951919 = 2131951919;
        public static int string_2131952051 = 2131952051;
        public static int string_2131952113 = 2131952113;
        public static int string_2131952165 = 2131952165;
        public static int string_2131952380 = 2131952380;
        public static int string_2131952438 = 2131952438;
        public static int string_2131952495 = 2131952495;
        public static int string_2131952548 = 2131952548;
        public static int string_2131952603 = 2131952603;
        public static int string_2131952662 = 2131952662;
        public static int string_2131952729 = 2131952729;
        public static int string_2131951709 = 2131951709;
        public static int string_2131951785 = 2131951785;
        public static int string_2131951843 = 2131951843;
        public static int string_2131951920 = 2131951920;
        public static int string_2131952052 = 2131952052;
        public static int string_2131952114 = 2131952114;
        public static int string_2131952166 = 2131952166;
        public static int string_2131952384 = 2131952384;
        public static int string_2131952439 = 2131952439;
        public static int string_2131952496 = 2131952496;
        public static int string_2131952549 = 2131952549;
        public static int string_2131952604 = 2131952604;
        public static int string_2131952663 = 2131952663;
        public static int string_2131952730 = 2131952730;
        public static int string_2131951710 = 2131951710;
        public static int string_2131951786 = 2131951786;
        public static int string_2131951844 = 2131951844;
        public static int string_2131951921 = 2131951921;
        public static int string_2131952053 = 2131952053;
        public static int string_2131952115 = 2131952115;
        public static int string_2131952167 = 2131952167;
        public static int string_2131952385 = 2131952385;
        public static int string_2131952440 = 2131952440;
        public static int string_2131952497 = 2131952497;
        public static int string_2131952550 = 2131952550;
        public static int string_2131952605 = 2131952605;
        public static int string_2131952664 = 2131952664;
        public static int string_2131952733 = 2131952733;
        /**
         * From this row there are fifteen fields instead of fourteen. The new first column starts
         * at 2131951643, below the holder's first field 2131951671. So, as with drawables, the
         * smallest string id is not declared first.
         */
        public static int string_2131951643 = 2131951643;
        public static int string_2131951711 = 2131951711;
        public static int string_2131951787 = 2131951787;
        public static int string_2131951845 = 2131951845;
        public static int string_2131951922 = 2131951922;
        public static int string_2131952054 = 2131952054;
        public static int string_2131952116 = 2131952116;
        public static int string_2131952168 = 2131952168;
        public static int string_2131952386 = 2131952386;
        public static int string_2131952441 = 2131952441;
        public static int string_2131952498 = 2131952498;
        public static int string_2131952551 = 2131952551;
        public static int string_2131952606 = 2131952606;
        public static int string_2131952665 = 2131952665;
        public static int string_2131952734 = 2131952734;
        public static int string_2131951644 = 2131951644;
        public static int string_2131951712 = 2131951712;
        public static int string_2131951788 = 2131951788;
        public static int string_2131951846 = 2131951846;
        public static int string_2131951923 = 2131951923;
        public static int string_2131952055 = 2131952055;
        public static int string_2131952117 = 2131952117;
        /**
         * The eighth column drops from 2131952386 to 2131952242 here. A column can continue at a
         * lower value than before, so values are not even monotonic within a column.
         */
        public static int string_2131952242 = 2131952242;
        public static int string_2131952387 = 2131952387;
        public static int string_2131952442 = 2131952442;
        public static int string_2131952499 = 2131952499;
        public static int string_2131952552 = 2131952552;
        public static int string_2131952607 = 2131952607;
        public static int string_2131952667 = 2131952667;
        public static int string_2131952735 = 2131952735;
        public static int string_2131951645 = 2131951645;
        public static int string_2131951713 = 2131951713;
        public static int string_2131951789 = 2131951789;
        public static int string_2131951847 = 2131951847;
        public static int string_2131951925 = 2131951925;
        public static int string_2131952059 = 2131952059;
        public static int string_2131952118 = 2131952118;
        public static int string_2131952243 = 2131952243;
        public static int string_2131952388 = 2131952388;
        public static int string_2131952443 = 2131952443;
        public static int string_2131952500 = 2131952500;
        public static int string_2131952553 = 2131952553;
        public static int string_2131952608 = 2131952608;
        public static int string_2131952668 = 2131952668;
        public static int string_2131952736 = 2131952736;
        public static int string_2131951646 = 2131951646;
        public static int string_2131951714 = 2131951714;
        public static int string_2131951790 = 2131951790;
        public static int string_2131951848 = 2131951848;
        public static int string_2131951926 = 2131951926;
        public static int string_2131952061 = 2131952061;
        public static int string_2131952119 = 2131952119;
        public static int string_2131952244 = 2131952244;
        public static int string_2131952389 = 2131952389;
        public static int string_2131952444 = 2131952444;
        public static int string_2131952501 = 2131952501;
        public static int string_2131952554 = 2131952554;
        public static int string_2131952609 = 2131952609;
        public static int string_2131952669 = 2131952669;
        public static int string_2131952737 = 2131952737;
        public static int string_2131951647 = 2131951647;
        public static int string_2131951715 = 2131951715;
        public static int string_2131951791 = 2131951791;
        public static int string_2131951849 = 2131951849;
        public static int string_2131951933 = 2131951933;
        public static int string_2131952062 = 2131952062;
        public static int string_2131952120 = 2131952120;
        public static int string_2131952245 = 2131952245;
        public static int string_2131952390 = 2131952390;
        public static int string_2131952445 = 2131952445;
        public static int string_2131952502 = 2131952502;
        public static int string_2131952555 = 2131952555;
        public static int string_2131952610 = 2131952610;
        public static int string_2131952670 = 2131952670;
        public static int string_2131952738 = 2131952738;
        public static int string_2131951648 = 2131951648;
        public static int string_2131951716 = 2131951716;
        public static int string_2131951792 = 2131951792;
        public static int string_2131951850 = 2131951850;
        public static int string_2131951939 = 2131951939;
        public static int string_2131952063 = 2131952063;
        public static int string_2131952121 = 2131952121;
        public static int string_2131952246 = 2131952246;
        public static int string_2131952391 = 2131952391;
        public static int string_2131952446 = 2131952446;
        public static int string_2131952503 = 2131952503;
        public static int string_2131952556 = 2131952556;
        public static int string_2131952611 = 2131952611;
        public static int string_2131952671 = 2131952671;
        public static int string_2131952739 = 2131952739;
        public static int string_2131951649 = 2131951649;
        public static int string_2131951717 = 2131951717;
        public static int string_2131951793 = 2131951793;
        public static int string_2131951851 = 2131951851;
        public static int string_2131951947 = 2131951947;
        public static int string_2131952064 = 2131952064;
        public static int string_2131952122 = 2131952122;
        public static int string_2131952247 = 2131952247;
        public static int string_2131952392 = 2131952392;
        public static int string_2131952447 = 2131952447;
        public static int string_2131952504 = 2131952504;
        public static int string_2131952558 = 2131952558;
        public static int string_2131952612 = 2131952612;
        public static int string_2131952672 = 2131952672;
        public static int string_2131952740 = 2131952740;
        public static int string_2131951650 = 2131951650;
        public static int string_2131951718 = 2131951718;
        public static int string_2131951794 = 2131951794;
        public static int string_2131951852 = 2131951852;
        public static int string_2131951948 = 2131951948;
        public static int string_2131952065 = 2131952065;
        public static int string_2131952123 = 2131952123;
        public static int string_2131952248 = 2131952248;
        public static int string_2131952393 = 2131952393;
        public static int string_2131952449 = 2131952449;
        public static int string_2131952505 = 2131952505;
        public static int string_2131952559 = 2131952559;
        public static int string_2131952613 = 2131952613;
        public static int string_2131952673 = 2131952673;
        public static int string_2131952741 = 2131952741;
        public static int string_2131951651 = 2131951651;
        public static int string_2131951719 = 2131951719;
        public static int string_2131951795 = 2131951795;
        public static int string_2131951853 = 2131951853;
        public static int string_2131951949 = 2131951949;
        public static int string_2131952066 = 2131952066;
        public static int string_2131952124 = 2131952124;
        /**
         * The eighth column jumps from 2131952248 to 2131952277 here, a gap of 29, and then steps
         * by one through the remaining rows.
         */
        public static int string_2131952277 = 2131952277;
        public static int string_2131952394 = 2131952394;
        public static int string_2131952454 = 2131952454;
        public static int string_2131952506 = 2131952506;
        public static int string_2131952560 = 2131952560;
        public static int string_2131952614 = 2131952614;
        public static int string_2131952674 = 2131952674;
        public static int string_2131952742 = 2131952742;
        public static int string_2131951652 = 2131951652;
        public static int string_2131951720 = 2131951720;
        public static int string_2131951796 = 2131951796;
        public static int string_2131951855 = 2131951855;
        public static int string_2131951950 = 2131951950;
        public static int string_2131952067 = 2131952067;
        public static int string_2131952125 = 2131952125;
        public static int string_2131952278 = 2131952278;
        public static int string_2131952395 = 2131952395;
        public static int string_2131952455 = 2131952455;
        public static int string_2131952507 = 2131952507;
        public static int string_2131952561 = 2131952561;
        public static int string_2131952615 = 2131952615;
        public static int string_2131952675 = 2131952675;
        public static int string_2131952743 = 2131952743;
        public static int string_2131951654 = 2131951654;
        public static int string_2131951721 = 2131951721;
        public static int string_2131951797 = 2131951797;
        public static int string_2131951856 = 2131951856;
        public static int string_2131951951 = 2131951951;
        public static int string_2131952068 = 2131952068;
        public static int string_2131952126 = 2131952126;
        public static int string_2131952279 = 2131952279;
        public static int string_2131952396 = 2131952396;
        public static int string_2131952456 = 2131952456;
        public static int string_2131952508 = 2131952508;
        public static int string_2131952564 = 2131952564;
        public static int string_2131952616 = 2131952616;
        public static int string_2131952680 = 2131952680;
        public static int string_2131952744 = 2131952744;
        public static int string_2131951655 = 2131951655;
        public static int string_2131951722 = 2131951722;
        public static int string_2131951798 = 2131951798;
        public static int string_2131951857 = 2131951857;
        public static int string_2131951952 = 2131951952;
        public static int string_2131952069 = 2131952069;
        public static int string_2131952127 = 2131952127;
        public static int string_2131952280 = 2131952280;
        public static int string_2131952397 = 2131952397;
        public static int string_2131952457 = 2131952457;
        public static int string_2131952509 = 2131952509;
        public static int string_2131952565 = 2131952565;
        public static int string_2131952617 = 2131952617;
        public static int string_2131952681 = 2131952681;
        public static int string_2131952745 = 2131952745;
        public static int string_2131951656 = 2131951656;
        public static int string_2131951723 = 2131951723;
        public static int string_2131951799 = 2131951799;
        public static int string_2131951858 = 2131951858;
        public static int string_2131951953 = 2131951953;
        public static int string_2131952070 = 2131952070;
        public static int string_2131952128 = 2131952128;
        public static int string_2131952281 = 2131952281;
        public static int string_2131952398 = 2131952398;
        public static int string_2131952458 = 2131952458;
        public static int string_2131952510 = 2131952510;
        public static int string_2131952566 = 2131952566;
        public static int string_2131952618 = 2131952618;
        public static int string_2131952682 = 2131952682;
        public static int string_2131952746 = 2131952746;
        public static int string_2131951658 = 2131951658;
        public static int string_2131951724 = 2131951724;
        public static int string_2131951800 = 2131951800;
        public static int string_2131951859 = 2131951859;
        public static int string_2131951954 = 2131951954;
        public static int string_2131952071 = 2131952071;
        public static int string_2131952129 = 2131952129;
        public static int string_2131952282 = 2131952282;
        public static int string_2131952399 = 2131952399;
        public static int string_2131952459 = 2131952459;
        public static int string_2131952511 = 2131952511;
        public static int string_2131952567 = 2131952567;
        public static int string_2131952619 = 2131952619;
        public static int string_2131952683 = 2131952683;
        public static int string_2131952747 = 2131952747;
        public static int string_2131951659 = 2131951659;
        public static int string_2131951725 = 2131951725;
        public static int string_2131951801 = 2131951801;
        public static int string_2131951860 = 2131951860;
        public static int string_2131951955 = 2131951955;
        public static int string_2131952072 = 2131952072;
        public static int string_2131952130 = 2131952130;
        public static int string_2131952283 = 2131952283;
        public static int string_2131952400 = 2131952400;
        public static int string_2131952460 = 2131952460;
        public static int string_2131952512 = 2131952512;
        public static int string_2131952568 = 2131952568;
        public static int string_2131952620 = 2131952620;
        public static int string_2131952684 = 2131952684;
        public static int string_2131952748 = 2131952748;
        public static int string_2131951660 = 2131951660;
        public static int string_2131951726 = 2131951726;
        public static int string_2131951802 = 2131951802;
        public static int string_2131951861 = 2131951861;
        public static int string_2131951956 = 2131951956;
        public static int string_2131952073 = 2131952073;
        public static int string_2131952131 = 2131952131;
        public static int string_2131952284 = 2131952284;
        public static int string_2131952401 = 2131952401;
        public static int string_2131952461 = 2131952461;
        public static int string_2131952513 = 2131952513;
        public static int string_2131952569 = 2131952569;
        public static int string_2131952621 = 2131952621;
        public static int string_2131952685 = 2131952685;
        public static int string_2131952749 = 2131952749;
        public static int string_2131951661 = 2131951661;
        public static int string_2131951727 = 2131951727;
        public static int string_2131951803 = 2131951803;
        public static int string_2131951862 = 2131951862;
        public static int string_2131951957 = 2131951957;
        public static int string_2131952074 = 2131952074;
        public static int string_2131952132 = 2131952132;
        public static int string_2131952285 = 2131952285;
        public static int string_2131952402 = 2131952402;
        public static int string_2131952462 = 2131952462;
        public static int string_2131952514 = 2131952514;
        public static int string_2131952570 = 2131952570;
        public static int string_2131952622 = 2131952622;
        public static int string_2131952686 = 2131952686;
        public static int string_2131952750 = 2131952750;
        public static int string_2131951662 = 2131951662;
        public static int string_2131951731 = 2131951731;
        public static int string_2131951804 = 2131951804;
        public static int string_2131951863 = 2131951863;
        public static int string_2131951958 = 2131951958;
        public static int string_2131952075 = 2131952075;
        public static int string_2131952133 = 2131952133;
        public static int string_2131952286 = 2131952286;
        public static int string_2131952403 = 2131952403;
        public static int string_2131952463 = 2131952463;
        public static int string_2131952515 = 2131952515;
        public static int string_2131952571 = 2131952571;
        public static int string_2131952623 = 2131952623;
        public static int string_2131952687 = 2131952687;
        public static int string_2131952751 = 2131952751;
        public static int string_2131951663 = 2131951663;
        public static int string_2131951732 = 2131951732;
        public static int string_2131951805 = 2131951805;
        public static int string_2131951864 = 2131951864;
        /**
         * The fifth column jumps from 2131951958 to 2131952015 here. It then moves in uneven steps
         * of 4, 2, 1, 1, 1 and 1 over the next rows.
         */
        public static int string_2131952015 = 2131952015;
        public static int string_2131952077 = 2131952077;
        public static int string_2131952134 = 2131952134;
        public static int string_2131952287 = 2131952287;
        public static int string_2131952404 = 2131952404;
        public static int string_2131952464 = 2131952464;
        public static int string_2131952516 = 2131952516;
        public static int string_2131952572 = 2131952572;
        public static int string_2131952624 = 2131952624;
        public static int string_2131952692 = 2131952692;
        public static int string_2131952752 = 2131952752;
        public static int string_2131951664 = 2131951664;
        public static int string_2131951733 = 2131951733;
        public static int string_2131951806 = 2131951806;
        public static int string_2131951865 = 2131951865;
        public static int string_2131952019 = 2131952019;
        public static int string_2131952078 = 2131952078;
        public static int string_2131952135 = 2131952135;
        public static int string_2131952288 = 2131952288;
        public static int string_2131952405 = 2131952405;
        public static int string_2131952465 = 2131952465;
        public static int string_2131952517 = 2131952517;
        public static int string_2131952573 = 2131952573;
        public static int string_2131952625 = 2131952625;
        public static int string_2131952693 = 2131952693;
        public static int string_2131952753 = 2131952753;
        public static int string_2131951665 = 2131951665;
        public static int string_2131951734 = 2131951734;
        public static int string_2131951807 = 2131951807;
        public static int string_2131951866 = 2131951866;
        public static int string_2131952021 = 2131952021;
        public static int string_2131952079 = 2131952079;
        public static int string_2131952136 = 2131952136;
        public static int string_2131952289 = 2131952289;
        public static int string_2131952406 = 2131952406;
        public static int string_2131952466 = 2131952466;
        public static int string_2131952518 = 2131952518;
        public static int string_2131952574 = 2131952574;
        public static int string_2131952626 = 2131952626;
        public static int string_2131952694 = 2131952694;
        public static int string_2131952754 = 2131952754;
        public static int string_2131951666 = 2131951666;
        public static int string_2131951735 = 2131951735;
        public static int string_2131951808 = 2131951808;
        public static int string_2131951868 = 2131951868;
        public static int string_2131952022 = 2131952022;
        public static int string_2131952080 = 2131952080;
        public static int string_2131952137 = 2131952137;
        public static int string_2131952290 = 2131952290;
        public static int string_2131952407 = 2131952407;
        public static int string_2131952467 = 2131952467;
        public static int string_2131952519 = 2131952519;
        public static int string_2131952575 = 2131952575;
        public static int string_2131952627 = 2131952627;
        public static int string_2131952695 = 2131952695;
        public static int string_2131952755 = 2131952755;
        public static int string_2131951667 = 2131951667;
        public static int string_2131951736 = 2131951736;
        public static int string_2131951809 = 2131951809;
        public static int string_2131951869 = 2131951869;
        public static int string_2131952023 = 2131952023;
        public static int string_2131952081 = 2131952081;
        public static int string_2131952138 = 2131952138;
        public static int string_2131952291 = 2131952291;
        public static int string_2131952408 = 2131952408;
        public static int string_2131952468 = 2131952468;
        public static int string_2131952520 = 2131952520;
        public static int string_2131952576 = 2131952576;
        public static int string_2131952629 = 2131952629;
        public static int string_2131952696 = 2131952696;
        public static int string_2131952756 = 2131952756;
        public static int string_2131951668 = 2131951668;
        public static int string_2131951737 = 2131951737;
        public static int string_2131951810 = 2131951810;
        public static int string_2131951870 = 2131951870;
        public static int string_2131952024 = 2131952024;
        public static int string_2131952083 = 2131952083;
        public static int string_2131952139 = 2131952139;
        public static int string_2131952292 = 2131952292;
        public static int string_2131952409 = 2131952409;
        public static int string_2131952469 = 2131952469;
        public static int string_2131952521 = 2131952521;
        public static int string_2131952577 = 2131952577;
        public static int string_2131952630 = 2131952630;
        public static int string_2131952697 = 2131952697;
        public static int string_2131952757 = 2131952757;
        /**
         * Worked range check: every value in this class, including the largest string id
         * 2131952759, is below the int maximum 2147483647. The margin is 15530888, so each id fits
         * in a positive int.
         */
        public static int string_2131951669 = 2131951669;
        public static int string_2131951738 = 2131951738;
        public static int string_2131951811 = 2131951811;
        public static int string_2131951871 = 2131951871;
        public static int string_2131952025 = 2131952025;
        public static int string_2131952084 = 2131952084;
        public static int string_2131952140 = 2131952140;
        public static int string_2131952293 = 2131952293;
        public static int string_2131952410 = 2131952410;
        public static int string_2131952470 = 2131952470;
        public static int string_2131952522 = 2131952522;
        public static int string_2131952578 = 2131952578;
        public static int string_2131952631 = 2131952631;
        public static int string_2131952698 = 2131952698;
        public static int string_2131952758 = 2131952758;
        public static int string_2131951670 = 2131951670;
        public static int string_2131951739 = 2131951739;
        public static int string_2131951812 = 2131951812;
        public static int string_2131951873 = 2131951873;
        public static int string_2131952026 = 2131952026;
        public static int string_2131952086 = 2131952086;
        public static int string_2131952141 = 2131952141;
        public static int string_2131952294 = 2131952294;
        public static int string_2131952412 = 2131952412;
        public static int string_2131952471 = 2131952471;
        public static int string_2131952523 = 2131952523;
        public static int string_2131952579 = 2131952579;
        public static int string_2131952632 = 2131952632;
        public static int string_2131952699 = 2131952699;
        /**
         * Last string field. Its value 2131952759 happens to be the largest string id, but the
         * smallest, 2131951643, sits partway through the holder. Code that needs bounds must scan
         * all fields rather than read the first and last.
         */
        public static int string_2131952759 = 2131952759;
    }
}
