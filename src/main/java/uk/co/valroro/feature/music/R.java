package uk.co.valroro.feature.music;

public final class R {
  private R() {
  }

  public static final class navigation {
    public static int graph_7f100006 = 2131755014;

    private navigation() {
    }
  }

  public static final class layout {
    public static int layout_7f0d0069 = 2131558505;

    public static int layout_7f0d007f = 2131558527;

    public static int layout_7f0d0080 = 2131558528;

    public static int layout_7f0d0081 = 2131558529;

    public static int layout_7f0d0082 = 2131558530;

    public static int layout_7f0d0097 = 2131558551;

    public static int layout_7f0d0098 = 2131558552;

    public static int layout_7f0d0099 = 2131558553;

    public static int layout_7f0d009a = 2131558554;

    public static int layout_7f0d00ba = 2131558586;

    public static int layout_7f0d0116 = 2131558678;

    private layout() {
    }
  }

  public static final class id {
    public static int view_7f0a0080 = 2131361920;

    public static int view_7f0a0081 = 2131361921;

    public static int view_7f0a0082 = 2131361922;

    public static int view_7f0a0083 = 2131361923;

    public static int view_7f0a0084 = 2131361924;

    public static int view_7f0a0085 = 2131361925;

    public static int view_7f0a0086 = 2131361926;

    public static int view_7f0a0087 = 2131361927;

    public static int view_7f0a009b = 2131361947;

    public static int view_7f0a00c0 = 2131361984;

    public static int view_7f0a00da = 2131362010;

    public static int view_7f0a0122 = 2131362082;

    public static int view_7f0a0123 = 2131362083;

    public static int view_7f0a012b = 2131362091;

    public static int view_7f0a0199 = 2131362201;

    public static int view_7f0a0290 = 2131362448;

    public static int view_7f0a0310 = 2131362576;

    public static int view_7f0a03a4 = 2131362724;

    public static int view_7f0a03a5 = 2131362725;

    public static int view_7f0a03a6 = 2131362726;

    public static int view_7f0a03a7 = 2131362727;

    public static int view_7f0a03ad = 2131362733;

    public static int view_7f0a03d9 = 2131362777;

    public static int view_7f0a03da = 2131362778;

    public static int view_7f0a040e = 2131362830;

    public static int view_7f0a040f = 2131362831;

    public static int view_7f0a0470 = 2131362928;

    public static int view_7f0a0491 = 2131362961;

    public static int view_7f0a052b = 2131363115;

    public static int view_7f0a0542 = 2131363138;

    public static int view_7f0a0579 = 2131363193;

    public static int view_7f0a057a = 2131363194;

    public static int view_7f0a057b = 2131363195;

    public static int view_7f0a057c = 2131363196;

    private id() {
    }
  }
}
