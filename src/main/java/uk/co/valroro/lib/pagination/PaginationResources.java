/*
 * Holds integer handles for pagination views in the same shape as the page element tables, an id
 * table and a layout table of mutable static fields, with no instances allowed.
 */
package uk.co.valroro.lib.pagination;

public final class PaginationResources {
  private PaginationResources() {
  }

  public static final class id {
    public static int paginationId1 = 2131362664;

    public static int paginationId2 = 2131362667;

    public static int paginationId3 = 2131362915;

    public static int paginationId4 = 2131362930;

    private id() {
    }
  }

  public static final class layout {
    public static int paginationLayout1 = 2131558704;

    public static int paginationLayout2 = 2131558705;

    public static int paginationLayout3 = 2131558706;

    private layout() {
    }
  }
}
