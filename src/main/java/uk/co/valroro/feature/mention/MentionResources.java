/*
 * Groups Android resource identifiers for the mention feature into nested holders for view ids,
 * one dimension and two layouts, each with a private constructor so none is instantiated.
 */
package uk.co.valroro.feature.mention;

public final class MentionResources {

    private MentionResources() {}

    public static final class id {

        private id() {}

        /**
         * These fields are static but not final, so their values can be reassigned at run time and
         * are not inlined as constants.
         */
        public static int idOne = 2131361961;
        public static int idTwo = 2131361974;
        public static int idThree = 2131362538;
        public static int idFour = 2131362650;
        public static int idFive = 2131362742;
    }

    public static final class dimen {

        private dimen() {}

        public static int mentionDimen = 2131165824;
    }

    public static final class layout {

        private layout() {}

        public static int layoutOne = 2131558509;
        public static int layoutTwo = 2131558555;
    }

}
