/*
 * Holds integer constants in three nested holders, id, layout and navigation, which code can refer
 * to by field name. Each field's value equals the number in its own name, so the name carries
 * nothing beyond the value. The outer class and every holder have private constructors and serve
 * only as namespaces for static fields.
 */
package uk.co.valroro.feature.search;

public final class SearchR {
  private SearchR() {
  }

  /**
   * Thirty-five fields, not in numeric order; no two values in this holder are equal.
   */
  public static final class id {
    private id() {
    }

    /**
     * These fields are static but not final, so their values are read at run time rather than
     * inlined into callers, and any code can reassign them.
     */
    public static int id_2131362998 = 2131362998;

    public static int id_2131363004 = 2131363004;

    public static int id_2131363006 = 2131363006;

    public static int id_2131363008 = 2131363008;

    public static int id_2131363009 = 2131363009;

    public static int id_2131363010 = 2131363010;

    public static int id_2131363012 = 2131363012;

    public static int id_2131363014 = 2131363014;

    public static int id_2131363181 = 2131363181;

    public static int id_2131361945 = 2131361945;

    public static int id_2131361984 = 2131361984;

    public static int id_2131362010 = 2131362010;

    public static int id_2131362097 = 2131362097;

    public static int id_2131362128 = 2131362128;

    public static int id_2131362150 = 2131362150;

    public static int id_2131362351 = 2131362351;

    public static int id_2131362352 = 2131362352;

    public static int id_2131362353 = 2131362353;

    public static int id_2131362355 = 2131362355;

    public static int id_2131362356 = 2131362356;

    public static int id_2131362376 = 2131362376;

    public static int id_2131362377 = 2131362377;

    public static int id_2131362574 = 2131362574;

    public static int id_2131362762 = 2131362762;

    public static int id_2131362763 = 2131362763;

    public static int id_2131362779 = 2131362779;

    public static int id_2131362914 = 2131362914;

    public static int id_2131362928 = 2131362928;

    public static int id_2131362991 = 2131362991;

    public static int id_2131362992 = 2131362992;

    public static int id_2131362993 = 2131362993;

    public static int id_2131362994 = 2131362994;

    public static int id_2131362995 = 2131362995;

    public static int id_2131362996 = 2131362996;

    public static int id_2131362997 = 2131362997;
  }

  /**
   * Four fields with consecutive values.
   */
  public static final class layout {
    private layout() {
    }

    public static int layout_2131558536 = 2131558536;

    public static int layout_2131558537 = 2131558537;

    public static int layout_2131558538 = 2131558538;

    public static int layout_2131558539 = 2131558539;
  }

  public static final class navigation {
    private navigation() {
    }

    public static int navigation_2131755016 = 2131755016;
  }
}
