/*
 * Holds Android resource identifiers as static int fields, grouped by resource type into nested
 * drawable, id and layout classes, so callers write forms such as ResourceIds.id.viewId1.
 */
package uk.co.valroro.adapter;

public final class ResourceIds {
  /**
   * Private constructors here and in each nested class prevent instantiation, so only the static
   * fields are used.
   */
  private ResourceIds() {
  }

  public static final class drawable {
    public static int drawableResource = 2131231129;

    private drawable() {
    }
  }

  public static final class id {
    public static int viewId1 = 2131362263;

    public static int viewId2 = 2131362387;

    public static int viewId3 = 2131362388;

    public static int viewId4 = 2131362390;

    public static int viewId5 = 2131362599;

    public static int viewId6 = 2131362883;

    public static int viewId7 = 2131362884;

    private id() {
    }
  }

  public static final class layout {
    public static int layoutResource1 = 2131558491;

    public static int layoutResource2 = 2131558605;

    public static int layoutResource3 = 2131558610;

    private layout() {
    }
  }
}
