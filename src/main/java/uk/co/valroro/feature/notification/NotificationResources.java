/*
 * Holds integer resource identifiers as public static fields, grouped into a nested layout class
 * and a nested id class so code can refer to them as layout.x or id.x. The fields are plain static
 * ints, not final constants.
 */
package uk.co.valroro.feature.notification;

public final class NotificationResources {
    /**
     * The private constructor keeps the holder class from being instantiated.
     */
    private NotificationResources() {}

    /**
     * Four layout identifiers. Each field's value equals the number in its name.
     */
    public static final class layout {
        public static int layout2131558531 = 2131558531;
        public static int layout2131558571 = 2131558571;
        public static int layout2131558572 = 2131558572;
        public static int layout2131558573 = 2131558573;

        /**
         * This private constructor blocks instances of the nested holder.
         */
        private layout() {}
    }

    /**
     * Twenty-three view identifiers. Each field's value equals the number in its name.
     */
    public static final class id {
        public static int id2131361891 = 2131361891;
        public static int id2131361945 = 2131361945;
        public static int id2131361984 = 2131361984;
        public static int id2131362010 = 2131362010;
        public static int id2131362037 = 2131362037;
        public static int id2131362041 = 2131362041;
        public static int id2131362136 = 2131362136;
        public static int id2131362215 = 2131362215;
        public static int id2131362503 = 2131362503;
        public static int id2131362508 = 2131362508;
        public static int id2131362525 = 2131362525;
        public static int id2131362655 = 2131362655;
        public static int id2131362787 = 2131362787;
        public static int id2131362883 = 2131362883;
        public static int id2131362928 = 2131362928;
        public static int id2131362959 = 2131362959;
        public static int id2131363096 = 2131363096;
        public static int id2131363112 = 2131363112;
        public static int id2131363115 = 2131363115;
        public static int id2131363140 = 2131363140;
        public static int id2131363157 = 2131363157;
        public static int id2131363174 = 2131363174;
        public static int id2131363181 = 2131363181;

        /**
         * This private constructor blocks instances of the nested holder.
         */
        private id() {}
    }
}
