/*
 * Holds integer resource identifiers for the preview feature, grouped by kind into attribute, view
 * id, layout and styleable classes whose private constructors stop them being instantiated. The
 * fields are non-final statics rather than constants, so callers read them at run time instead of
 * copying them at compile time.
 */
package uk.co.valroro.feature.preview;

public final class PreviewResources {
  private PreviewResources() {
  }

  public static final class attr {
    private attr() {
    }

    public static int attrOne = 2130968842;

    public static int attrTwo = 2130969319;
  }

  public static final class id {
    private id() {
    }

    public static int viewIdEight = 2131362908;

    public static int viewIdEleven = 2131363232;

    public static int viewIdFive = 2131362546;

    public static int viewIdFour = 2131362492;

    public static int viewIdNine = 2131363064;

    public static int viewIdOne = 2131362032;

    public static int viewIdSeven = 2131362907;

    public static int viewIdSix = 2131362906;

    public static int viewIdTen = 2131363174;

    public static int viewIdThree = 2131362060;

    public static int viewIdTwo = 2131362058;
  }

  public static final class layout {
    private layout() {
    }

    public static int layoutOne = 2131558600;

    public static int layoutTwo = 2131558601;
  }

  public static final class styleable {
    private styleable() {
    }

    public static int styleableFlag = 1;

    public static int styleableIndex = 0;

    /**
     * The entries repeat the values of attrOne and attrTwo in that order, so they have to change
     * together with those fields.
     */
    public static int[] styleableAttrs = new int[] { 2130968842, 2130969319 };
  }
}
