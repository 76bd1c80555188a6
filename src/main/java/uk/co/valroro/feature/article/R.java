package uk.co.valroro.feature.article;

public final class R {
    private R() {
    }

    public static final class id {
        public static int id_7f0a0076 = 0x7f0a0076;
        public static int id_7f0a0099 = 0x7f0a0099;
        public static int id_7f0a009a = 0x7f0a009a;
        public static int id_7f0a00ab = 0x7f0a00ab;
        public static int id_7f0a00c0 = 0x7f0a00c0;
        public static int id_7f0a00da = 0x7f0a00da;
        public static int id_7f0a0135 = 0x7f0a0135;
        public static int id_7f0a0138 = 0x7f0a0138;
        public static int id_7f0a013e = 0x7f0a013e;
        public static int id_7f0a013f = 0x7f0a013f;
        public static int id_7f0a014f = 0x7f0a014f;
        public static int id_7f0a01e2 = 0x7f0a01e2;
        public static int id_7f0a0250 = 0x7f0a0250;
        public static int id_7f0a02ff = 0x7f0a02ff;
        public static int id_7f0a0300 = 0x7f0a0300;
        public static int id_7f0a0301 = 0x7f0a0301;
        public static int id_7f0a0304 = 0x7f0a0304;
        public static int id_7f0a0308 = 0x7f0a0308;
        public static int id_7f0a031e = 0x7f0a031e;
        public static int id_7f0a03b5 = 0x7f0a03b5;
        public static int id_7f0a0463 = 0x7f0a0463;
        public static int id_7f0a04e2 = 0x7f0a04e2;
        public static int id_7f0a04e3 = 0x7f0a04e3;
        public static int id_7f0a04e4 = 0x7f0a04e4;
        public static int id_7f0a052b = 0x7f0a052b;
        public static int id_7f0a056d = 0x7f0a056d;

        private id() {
        }
    }

    public static final class layout {
        public static int layout_7f0d006b = 0x7f0d006b;
        public static int layout_7f0d006c = 0x7f0d006c;

        private layout() {
        }
    }
}
