package uk.co.valroro.feature.webview;

public final class R {
  private R() {}

  public static final class attr {
    public static int webViewAttr1 = 2130970099;

    public static int webViewAttr2 = 2130970100;

    private attr() {}
  }

  public static final class font {
    public static int webViewFont1 = 2131296262;

    public static int webViewFont2 = 2131296263;

    public static int webViewFont3 = 2131296264;

    private font() {}
  }

  public static final class id {
    public static int webViewId1 = 2131362273;

    public static int webViewId2 = 2131362501;

    public static int webViewId3 = 2131362914;

    public static int webViewId4 = 2131363279;

    public static int webViewId5 = 2131363283;

    private id() {}
  }

  public static final class layout {
    public static int webViewLayout1 = 2131558445;

    private layout() {}
  }

  public static final class styleable {
    public static int[] webViewStyleableAttrs = {2130970099, 2130970100};

    public static int webViewStyleableDefault = 0;

    public static int webViewStyleableOne = 1;

    private styleable() {}
  }
}
