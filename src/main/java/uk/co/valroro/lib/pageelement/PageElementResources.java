/*
 * Holds integer handles for page elements, grouped into an id table and a layout table. Each table
 * is a nested class whose private constructor stops instances, so all access is through the static
 * fields.
 */
package uk.co.valroro.lib.pageelement;

public final class PageElementResources {
  private PageElementResources() {
  }

  public static final class id {
    /**
     * These fields are static but not final, so they are not compile-time constants: callers read
     * the current value at run time, and any code may reassign it.
     */
    public static int pageElementId1 = 2131361986;

    public static int pageElementId2 = 2131361988;

    public static int pageElementId3 = 2131362265;

    public static int pageElementId4 = 2131362267;

    public static int pageElementId5 = 2131362532;

    public static int pageElementId6 = 2131362651;

    public static int pageElementId7 = 2131363086;

    public static int pageElementId8 = 2131363090;

    public static int pageElementId9 = 2131363112;

    public static int pageElementId10 = 2131363174;

    private id() {
    }
  }

  public static final class layout {
    public static int pageElementLayout1 = 2131558697;

    public static int pageElementLayout2 = 2131558698;

    public static int pageElementLayout3 = 2131558699;

    public static int pageElementLayout4 = 2131558700;

    public static int pageElementLayout5 = 2131558701;

    public static int pageElementLayout6 = 2131558702;

    public static int pageElementLayout7 = 2131558703;

    private layout() {
    }
  }
}
