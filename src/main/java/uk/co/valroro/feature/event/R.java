package uk.co.valroro.feature.event;

public final class R {

  private R() {
  }

  public static final class id {
    public static int res_7f0a01ef=2131362287;
    public static int res_7f0a0554=2131363156;
    public static int res_7f0a01f0=2131362288;
    public static int res_7f0a055f=2131363167;
    public static int res_7f0a0234=2131362356;
    public static int res_7f0a056d=2131363181;
    public static int res_7f0a0259=2131362393;
    public static int res_7f0a025b=2131362395;
    public static int res_7f0a0263=2131362403;
    public static int res_7f0a0264=2131362404;
    public static int res_7f0a0265=2131362405;
    public static int res_7f0a0266=2131362406;
    public static int res_7f0a0267=2131362407;
    public static int res_7f0a0268=2131362408;
    public static int res_7f0a0269=2131362409;
    public static int res_7f0a026a=2131362410;
    public static int res_7f0a026b=2131362411;
    public static int res_7f0a02ab=2131362475;
    public static int res_7f0a02af=2131362479;
    public static int res_7f0a02e0=2131362528;
    public static int res_7f0a02e1=2131362529;
    public static int res_7f0a0312=2131362578;
    public static int res_7f0a0371=2131362673;
    public static int res_7f0a0372=2131362674;
    public static int res_7f0a0373=2131362675;
    public static int res_7f0a0374=2131362676;
    public static int res_7f0a0375=2131362677;
    public static int res_7f0a0376=2131362678;
    public static int res_7f0a0377=2131362679;
    public static int res_7f0a0099=2131361945;
    public static int res_7f0a0378=2131362680;
    public static int res_7f0a00ad=2131361965;
    public static int res_7f0a0379=2131362681;
    public static int res_7f0a00c0=2131361984;
    public static int res_7f0a037a=2131362682;
    public static int res_7f0a00da=2131362010;
    public static int res_7f0a037b=2131362683;
    public static int res_7f0a00ed=2131362029;
    public static int res_7f0a037c=2131362684;
    public static int res_7f0a0120=2131362080;
    public static int res_7f0a03b6=2131362742;
    public static int res_7f0a0150=2131362128;
    public static int res_7f0a03ca=2131362762;
    public static int res_7f0a0172=2131362162;
    public static int res_7f0a03cb=2131362763;
    public static int res_7f0a017f=2131362175;
    public static int res_7f0a0416=2131362838;
    public static int res_7f0a0180=2131362176;
    public static int res_7f0a0463=2131362915;
    public static int res_7f0a0195=2131362197;
    public static int res_7f0a0470=2131362928;
    public static int res_7f0a01a3=2131362211;
    public static int res_7f0a0473=2131362931;
    public static int res_7f0a01a4=2131362212;
    public static int res_7f0a0474=2131362932;
    public static int res_7f0a01a5=2131362213;
    public static int res_7f0a0475=2131362933;
    public static int res_7f0a01a6=2131362214;
    public static int res_7f0a0476=2131362934;
    public static int res_7f0a01e4=2131362276;
    public static int res_7f0a0477=2131362935;
    public static int res_7f0a01e5=2131362277;
    public static int res_7f0a0478=2131362936;
    public static int res_7f0a01e6=2131362278;
    public static int res_7f0a047f=2131362943;
    public static int res_7f0a01e7=2131362279;
    public static int res_7f0a0480=2131362944;
    public static int res_7f0a01e8=2131362280;
    public static int res_7f0a0495=2131362965;
    public static int res_7f0a01e9=2131362281;
    public static int res_7f0a0496=2131362966;
    public static int res_7f0a01ea=2131362282;
    public static int res_7f0a0497=2131362967;
    public static int res_7f0a01eb=2131362283;
    public static int res_7f0a0498=2131362968;
    public static int res_7f0a01ec=2131362284;
    public static int res_7f0a0499=2131362969;
    public static int res_7f0a01ed=2131362285;
    public static int res_7f0a049a=2131362970;
    public static int res_7f0a01ee=2131362286;
    public static int res_7f0a052b=2131363115;

    private id() {
    }
  }

  public static final class layout {
    public static int res_7f0d005a=2131558490;
    public static int res_7f0d005c=2131558492;
    public static int res_7f0d0071=2131558513;
    public static int res_7f0d0072=2131558514;
    public static int res_7f0d009c=2131558556;
    public static int res_7f0d009d=2131558557;
    public static int res_7f0d00a0=2131558560;
    public static int res_7f0d00a1=2131558561;

    private layout() {
    }
  }

  public static final class navigation {
    public static int res_7f100002=2131755010;

    private navigation() {
    }
  }
}
