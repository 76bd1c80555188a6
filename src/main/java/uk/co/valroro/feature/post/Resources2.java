/*
 * Holds integer values grouped by kind into five static nested holder classes (anim, dimen, id,
 * layout, navigation), in the shape of an Android generated resource class. Each field's value
 * equals the digits in its own name, so a caller gets a value by naming the group and the field:
 * Resources2.id.id_2131361999 yields 2131361999. There are no methods and no required call order.
 * Every field is set from a literal when its own nested class is first initialized, and no field
 * depends on another.
 */
package uk.co.valroro.feature.post;

/** Automatically generated file. DO NOT MODIFY */
public final class Resources2 {
  /**
   * Private so the outer class can't be instantiated; it serves only as a namespace, and all of
   * its members are reached statically through the nested group classes.
   */
  private Resources2() {}

  /**
   * Nested groups are static classes, so touching one of them, such as anim, initializes only that
   * group, not the outer class or its sibling groups.
   */
  public static final class anim {
    /**
     * Repeats the outer class's private-constructor pattern; every group declares one, so no group
     * can be instantiated.
     */
    private anim() {}

    /**
     * Fields are public static but not final, so they are not compile-time constants. The Java
     * compiler does not inline them into callers, code reads the field's current value at run
     * time, and none of them can be used as a case label in a switch statement. Any code can also
     * reassign them, and every later reader would then see the new value.
     */
    public static int anim_2130772017 = 2130772017;

    /**
     * The three anim values run consecutively, one apart, but no code here relies on that spacing.
     */
    public static int anim_2130772018 = 2130772018;

    public static int anim_2130772019 = 2130772019;
  }

  /**
   * Same structure as anim. The dimen values are not evenly spaced (2131165348, 2131165388,
   * 2131166040), so no value can be derived from another by a fixed offset.
   */
  public static final class dimen {
    private dimen() {}

    /**
     * As in every group, the field name repeats the value. Editing one without the other breaks
     * that match for anyone who reads the value from the name.
     */
    public static int dimen_2131165348 = 2131165348;

    public static int dimen_2131165388 = 2131165388;

    public static int dimen_2131166040 = 2131166040;
  }

  /**
   * The largest group. Declaration order is neither numeric nor sorted by name: it starts
   * 2131361999, 2131362402, 2131362562, and smaller values appear further down. A lookup has to go
   * by field name, not by position or by a sorted search over the declarations.
   */
  public static final class id {
    private id() {}

    /**
     * Each initializer is a plain literal, so the textual order in which Java runs static
     * initializers has no effect on any resulting value.
     */
    public static int id_2131361999 =  2131361999;

    public static int id_2131362402 =  2131362402;

    public static int id_2131362562 =  2131362562;

    public static int id_2131362877 =  2131362877;

    public static int id_2131363043 =  2131363043;

    /**
     * 2131362001 follows 2131363043, a jump back of more than a thousand. This shows that
     * neighbouring declarations need not hold neighbouring values.
     */
    public static int id_2131362001 =  2131362001;

    public static int id_2131362415 =  2131362415;

    public static int id_2131362563 =  2131362563;

    public static int id_2131362878 =  2131362878;

    public static int id_2131363051 =  2131363051;

    public static int id_2131362002 =  2131362002;

    public static int id_2131362424 =  2131362424;

    public static int id_2131362565 =  2131362565;

    public static int id_2131362879 =  2131362879;

    public static int id_2131363069 =  2131363069;

    public static int id_2131362003 =  2131362003;

    public static int id_2131362425 =  2131362425;

    public static int id_2131362570 =  2131362570;

    public static int id_2131362880 =  2131362880;

    public static int id_2131363096 =  2131363096;

    public static int id_2131362004 =  2131362004;

    public static int id_2131362428 =  2131362428;

    public static int id_2131362597 =  2131362597;

    public static int id_2131362881 =  2131362881;

    public static int id_2131363097 =  2131363097;

    public static int id_2131362005 =  2131362005;

    public static int id_2131362429 =  2131362429;

    public static int id_2131362599 =  2131362599;

    public static int id_2131362882 =  2131362882;

    public static int id_2131363098 =  2131363098;

    public static int id_2131362006 =  2131362006;

    public static int id_2131362430 =  2131362430;

    public static int id_2131362643 =  2131362643;

    public static int id_2131362883 =  2131362883;

    public static int id_2131363099 =  2131363099;

    public static int id_2131362009 =  2131362009;

    public static int id_2131362431 =  2131362431;

    public static int id_2131362644 =  2131362644;

    public static int id_2131362884 =  2131362884;

    public static int id_2131363100 =  2131363100;

    public static int id_2131362010 =  2131362010;

    public static int id_2131362432 =  2131362432;

    public static int id_2131362645 =  2131362645;

    public static int id_2131362885 =  2131362885;

    public static int id_2131363112 =  2131363112;

    public static int id_2131362012 =  2131362012;

    public static int id_2131362433 =  2131362433;

    public static int id_2131362647 =  2131362647;

    public static int id_2131362886 =  2131362886;

    public static int id_2131363115 =  2131363115;

    public static int id_2131362026 =  2131362026;

    public static int id_2131362434 =  2131362434;

    public static int id_2131362648 =  2131362648;

    public static int id_2131362887 =  2131362887;

    public static int id_2131363142 =  2131363142;

    public static int id_2131362028 =  2131362028;

    public static int id_2131362435 =  2131362435;

    public static int id_2131362649 =  2131362649;

    public static int id_2131362888 =  2131362888;

    public static int id_2131363143 =  2131363143;

    /**
     * Values within this group are not contiguous. For example, 2131362034 appears while
     * 2131362033 does not, so iterating over a numeric range would hit values that no field holds.
     */
    public static int id_2131362034 =  2131362034;

    public static int id_2131362436 =  2131362436;

    public static int id_2131362654 =  2131362654;

    public static int id_2131362889 =  2131362889;

    public static int id_2131363150 =  2131363150;

    public static int id_2131362035 =  2131362035;

    public static int id_2131362441 =  2131362441;

    public static int id_2131362657 =  2131362657;

    public static int id_2131362890 =  2131362890;

    public static int id_2131363166 =  2131363166;

    public static int id_2131362036 =  2131362036;

    public static int id_2131362443 =  2131362443;

    public static int id_2131362662 =  2131362662;

    public static int id_2131362891 =  2131362891;

    public static int id_2131363174 =  2131363174;

    public static int id_2131362038 =  2131362038;

    public static int id_2131362444 =  2131362444;

    public static int id_2131362663 =  2131362663;

    public static int id_2131362892 =  2131362892;

    public static int id_2131363176 =  2131363176;

    public static int id_2131362044 =  2131362044;

    public static int id_2131362445 =  2131362445;

    public static int id_2131362664 =  2131362664;

    public static int id_2131362893 =  2131362893;

    public static int id_2131363181 =  2131363181;

    public static int id_2131362045 =  2131362045;

    public static int id_2131362455 =  2131362455;

    public static int id_2131362742 =  2131362742;

    public static int id_2131362894 =  2131362894;

    public static int id_2131363189 =  2131363189;

    public static int id_2131362046 =  2131362046;

    public static int id_2131362459 =  2131362459;

    public static int id_2131362763 =  2131362763;

    public static int id_2131362895 =  2131362895;

    public static int id_2131363212 =  2131363212;

    public static int id_2131362059 =  2131362059;

    public static int id_2131362460 =  2131362460;

    public static int id_2131362768 =  2131362768;

    public static int id_2131362902 =  2131362902;

    public static int id_2131363234 =  2131363234;

    public static int id_2131362061 =  2131362061;

    public static int id_2131362461 =  2131362461;

    public static int id_2131362776 =  2131362776;

    public static int id_2131362903 =  2131362903;

    public static int id_2131363238 =  2131363238;

    public static int id_2131362092 =  2131362092;

    public static int id_2131362463 =  2131362463;

    public static int id_2131362780 =  2131362780;

    public static int id_2131362905 =  2131362905;

    public static int id_2131363239 =  2131363239;

    public static int id_2131362098 =  2131362098;

    public static int id_2131362464 =  2131362464;

    public static int id_2131362791 =  2131362791;

    public static int id_2131362911 =  2131362911;

    public static int id_2131363242 =  2131363242;

    public static int id_2131362101 =  2131362101;

    public static int id_2131362465 =  2131362465;

    public static int id_2131362821 =  2131362821;

    public static int id_2131362912 =  2131362912;

    public static int id_2131363243 =  2131363243;

    public static int id_2131362104 =  2131362104;

    public static int id_2131362469 =  2131362469;

    public static int id_2131362822 =  2131362822;

    public static int id_2131362914 =  2131362914;

    public static int id_2131363244 =  2131363244;

    public static int id_2131362110 =  2131362110;

    public static int id_2131362471 =  2131362471;

    public static int id_2131362823 =  2131362823;

    public static int id_2131362915 =  2131362915;

    public static int id_2131363245 =  2131363245;

    /**
     * 2131361807 is smaller than the group's first value, 2131361999, yet it is declared about
     * midway through. This confirms again that position carries no meaning.
     */
    public static int id_2131361807 =  2131361807;

    public static int id_2131362111 =  2131362111;

    public static int id_2131362479 =  2131362479;

    public static int id_2131362834 =  2131362834;

    public static int id_2131362924 =  2131362924;

    public static int id_2131363246 =  2131363246;

    public static int id_2131361843 =  2131361843;

    public static int id_2131362119 =  2131362119;

    public static int id_2131362481 =  2131362481;

    public static int id_2131362844 =  2131362844;

    public static int id_2131362928 =  2131362928;

    public static int id_2131363263 =  2131363263;

    public static int id_2131361844 =  2131361844;

    public static int id_2131362128 =  2131362128;

    public static int id_2131362482 =  2131362482;

    public static int id_2131362846 =  2131362846;

    public static int id_2131362940 =  2131362940;

    public static int id_2131363264 =  2131363264;

    public static int id_2131361893 =  2131361893;

    public static int id_2131362130 =  2131362130;

    public static int id_2131362483 =  2131362483;

    public static int id_2131362849 =  2131362849;

    public static int id_2131362941 =  2131362941;

    public static int id_2131363265 =  2131363265;

    public static int id_2131361895 =  2131361895;

    public static int id_2131362131 =  2131362131;

    public static int id_2131362486 =  2131362486;

    public static int id_2131362850 =  2131362850;

    public static int id_2131362947 =  2131362947;

    public static int id_2131363266 =  2131363266;

    public static int id_2131361896 =  2131361896;

    public static int id_2131362132 =  2131362132;

    public static int id_2131362487 =  2131362487;

    public static int id_2131362851 =  2131362851;

    public static int id_2131362952 =  2131362952;

    public static int id_2131363267 =  2131363267;

    public static int id_2131361910 =  2131361910;

    public static int id_2131362158 =  2131362158;

    public static int id_2131362488 =  2131362488;

    public static int id_2131362852 =  2131362852;

    public static int id_2131362953 =  2131362953;

    public static int id_2131363268 =  2131363268;

    public static int id_2131361914 =  2131361914;

    public static int id_2131362159 =  2131362159;

    public static int id_2131362489 =  2131362489;

    public static int id_2131362853 =  2131362853;

    public static int id_2131362954 =  2131362954;

    public static int id_2131363269 =  2131363269;

    public static int id_2131361918 =  2131361918;

    public static int id_2131362162 =  2131362162;

    public static int id_2131362490 =  2131362490;

    public static int id_2131362854 =  2131362854;

    public static int id_2131362955 =  2131362955;

    public static int id_2131363270 =  2131363270;

    public static int id_2131361919 =  2131361919;

    public static int id_2131362173 =  2131362173;

    public static int id_2131362491 =  2131362491;

    public static int id_2131362855 =  2131362855;

    public static int id_2131362960 =  2131362960;

    public static int id_2131363271 =  2131363271;

    public static int id_2131361945 =  2131361945;

    public static int id_2131362197 =  2131362197;

    public static int id_2131362493 =  2131362493;

    public static int id_2131362856 =  2131362856;

    public static int id_2131362961 =  2131362961;

    public static int id_2131363272 =  2131363272;

    public static int id_2131361947 =  2131361947;

    public static int id_2131362200 =  2131362200;

    public static int id_2131362494 =  2131362494;

    public static int id_2131362857 =  2131362857;

    public static int id_2131362976 =  2131362976;

    public static int id_2131363273 =  2131363273;

    public static int id_2131361955 =  2131361955;

    public static int id_2131362211 =  2131362211;

    public static int id_2131362498 =  2131362498;

    public static int id_2131362858 =  2131362858;

    public static int id_2131362977 =  2131362977;

    public static int id_2131363274 =  2131363274;

    public static int id_2131361961 =  2131361961;

    public static int id_2131362217 =  2131362217;

    public static int id_2131362505 =  2131362505;

    public static int id_2131362859 =  2131362859;

    public static int id_2131362978 =  2131362978;

    public static int id_2131363275 =  2131363275;

    public static int id_2131361962 =  2131361962;

    public static int id_2131362218 =  2131362218;

    public static int id_2131362506 =  2131362506;

    public static int id_2131362860 =  2131362860;

    public static int id_2131362979 =  2131362979;

    public static int id_2131363276 =  2131363276;

    public static int id_2131361963 =  2131361963;

    public static int id_2131362238 =  2131362238;

    public static int id_2131362519 =  2131362519;

    public static int id_2131362861 =  2131362861;

    public static int id_2131362980 =  2131362980;

    public static int id_2131363277 =  2131363277;

    public static int id_2131361965 =  2131361965;

    public static int id_2131362250 =  2131362250;

    public static int id_2131362526 =  2131362526;

    public static int id_2131362862 =  2131362862;

    public static int id_2131362981 =  2131362981;

    public static int id_2131363278 =  2131363278;

    public static int id_2131361966 =  2131361966;

    public static int id_2131362274 =  2131362274;

    public static int id_2131362530 =  2131362530;

    public static int id_2131362863 =  2131362863;

    public static int id_2131362982 =  2131362982;

    public static int id_2131363279 =  2131363279;

    public static int id_2131361967 =  2131361967;

    public static int id_2131362287 =  2131362287;

    public static int id_2131362531 =  2131362531;

    public static int id_2131362864 =  2131362864;

    public static int id_2131362983 =  2131362983;

    public static int id_2131363287 =  2131363287;

    /**
     * From here the rows hold five values instead of six, because no field with a value above
     * 2131363287 follows in this part of the group.
     */
    public static int id_2131361974 =  2131361974;

    public static int id_2131362344 =  2131362344;

    public static int id_2131362543 =  2131362543;

    public static int id_2131362865 =  2131362865;

    public static int id_2131362989 =  2131362989;

    public static int id_2131361977 =  2131361977;

    public static int id_2131362345 =  2131362345;

    public static int id_2131362544 =  2131362544;

    public static int id_2131362866 =  2131362866;

    public static int id_2131363010 =  2131363010;

    public static int id_2131361982 =  2131361982;

    public static int id_2131362371 =  2131362371;

    public static int id_2131362550 =  2131362550;

    public static int id_2131362869 =  2131362869;

    public static int id_2131363019 =  2131363019;

    public static int id_2131361983 =  2131361983;

    public static int id_2131362372 =  2131362372;

    public static int id_2131362558 =  2131362558;

    public static int id_2131362871 =  2131362871;

    public static int id_2131363020 =  2131363020;

    public static int id_2131361984 =  2131361984;

    public static int id_2131362384 =  2131362384;

    public static int id_2131362559 =  2131362559;

    public static int id_2131362872 =  2131362872;

    public static int id_2131363039 =  2131363039;

    public static int id_2131361987 =  2131361987;

    public static int id_2131362391 =  2131362391;

    public static int id_2131362560 =  2131362560;

    public static int id_2131362874 =  2131362874;

    public static int id_2131363041 =  2131363041;

    public static int id_2131361997 =  2131361997;

    public static int id_2131362392 =  2131362392;

    public static int id_2131362561 =  2131362561;

    public static int id_2131362876 =  2131362876;

    /**
     * Last id field. Adding a field anywhere in this group needs only a new declaration; nothing
     * else in the class counts or indexes these fields.
     */
    public static int id_2131363042 =  2131363042;
  }

  /**
   * Layout values come in two runs: 2131558587 to 2131558779 first, then 2131558428 to 2131558583.
   * Each run has gaps, for example 2131558592 is followed directly by 2131558594, skipping
   * 2131558593.
   */
  public static final class layout {
    private layout() {}

    /**
     * The first run begins here, above every value in the second run. Declaration order therefore
     * again says nothing about relative size.
     */
    public static int layout_2131558587 =  2131558587;

    public static int layout_2131558588 =  2131558588;

    public static int layout_2131558589 =  2131558589;

    public static int layout_2131558590 =  2131558590;

    public static int layout_2131558591 =  2131558591;

    public static int layout_2131558592 =  2131558592;

    public static int layout_2131558594 =  2131558594;

    public static int layout_2131558595 =  2131558595;

    public static int layout_2131558596 =  2131558596;

    public static int layout_2131558597 =  2131558597;

    public static int layout_2131558598 =  2131558598;

    public static int layout_2131558607 =  2131558607;

    /**
     * Here the first run jumps from 2131558607 to 2131558707. A value between them has no field,
     * so code must not assume consecutive layout numbers.
     */
    public static int layout_2131558707 =  2131558707;

    public static int layout_2131558708 =  2131558708;

    public static int layout_2131558709 =  2131558709;

    public static int layout_2131558730 =  2131558730;

    public static int layout_2131558739 =  2131558739;

    public static int layout_2131558740 =  2131558740;

    public static int layout_2131558756 =  2131558756;

    public static int layout_2131558757 =  2131558757;

    public static int layout_2131558758 =  2131558758;

    public static int layout_2131558761 =  2131558761;

    public static int layout_2131558764 =  2131558764;

    public static int layout_2131558765 =  2131558765;

    public static int layout_2131558778 =  2131558778;

    public static int layout_2131558779 =  2131558779;

    /**
     * The second run starts with a value below every earlier layout field. The extra blank lines
     * around these declarations have no effect on the code.
     */
    public static int layout_2131558428 =  2131558428;


    public static int layout_2131558434 =  2131558434;


    public static int layout_2131558435 =  2131558435;


    public static int layout_2131558441 =  2131558441;


    public static int layout_2131558442 =  2131558442;


    public static int layout_2131558473 =  2131558473;


    public static int layout_2131558504 =  2131558504;


    public static int layout_2131558516 =  2131558516;


    public static int layout_2131558518 =  2131558518;


    public static int layout_2131558519 =  2131558519;


    public static int layout_2131558520 =  2131558520;


    public static int layout_2131558533 =  2131558533;


    public static int layout_2131558534 =  2131558534;


    public static int layout_2131558535 =  2131558535;


    public static int layout_2131558541 =  2131558541;


    public static int layout_2131558543 =  2131558543;


    public static int layout_2131558563 =  2131558563;


    public static int layout_2131558565 =  2131558565;


    public static int layout_2131558566 =  2131558566;


    public static int layout_2131558567 =  2131558567;


    public static int layout_2131558568 =  2131558568;


    public static int layout_2131558574 =  2131558574;


    public static int layout_2131558575 =  2131558575;


    public static int layout_2131558576 =  2131558576;


    public static int layout_2131558582 =  2131558582;


    /**
     * Last layout field. Its value 2131558583 sits just below the first field's 2131558587, so the
     * two runs do not overlap.
     */
    public static int layout_2131558583 =  2131558583;

  }

  /**
   * A group with a single field. Because it is its own static class, members can be added without
   * touching the other groups.
   */
  public static final class navigation {
    private navigation() {}

    /**
     * Read as Resources2.navigation.navigation_2131755015, which yields 2131755015. Since the
     * field is not final, callers fetch the value from this field at run time rather than having
     * it copied into their own code.
     */
    public static int navigation_2131755015 = 2131755015;
  }
}
