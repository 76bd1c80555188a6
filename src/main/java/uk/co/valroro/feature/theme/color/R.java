package uk.co.valroro.feature.theme.color;

public final class R {
  private R() {}

  public static final class attr {
    public static int themeAttr1 = 2130969663;

    public static int themeAttr10 = 2130970090;

    public static int themeAttr11 = 2130970091;

    public static int themeAttr2 = 2130969664;

    public static int themeAttr3 = 2130969665;

    public static int themeAttr4 = 2130969666;

    public static int themeAttr5 = 2130970034;

    public static int themeAttr6 = 2130970035;

    public static int themeAttr7 = 2130970036;

    public static int themeAttr8 = 2130970088;

    public static int themeAttr9 = 2130970089;

    private attr() {}
  }

  public static final class color {
    public static int themeColor1 = 2131100440;

    public static int themeColor10 = 2131100443;

    public static int themeColor11 = 2131100467;

    public static int themeColor2 = 2131100441;

    public static int themeColor3 = 2131100442;

    public static int themeColor4 = 2131100468;

    public static int themeColor5 = 2131100469;

    public static int themeColor6 = 2131100484;

    public static int themeColor7 = 2131100485;

    public static int themeColor8 = 2131100486;

    public static int themeColor9 = 2131100487;

    private color() {}
  }

  public static final class style {
    public static int themeStyle1 = 2132017445;

    private style() {}
  }
}
