/*
 * Groups integer handles for the gif screens' views, layouts and a placeholder drawable into
 * nested holder classes, each with a private constructor so none can be instantiated; callers
 * write GifResourceIds.id.idRecycler and the like.
 */
package uk.co.valroro.feature.gif;

public final class GifResourceIds {

    /**
     * These fields are static but not final, so they are not compile-time constants and callers
     * read the current field value at run time.
     */
    public static final class id {
        public static int idDetailPager = 2131362960;
        public static int idLoadMore = 2131362480;
        public static int idEmpty = 2131362926;
        public static int idProgress = 2131362412;
        public static int idFavoriteButton = 2131363300;
        public static int idShareButton = 2131363299;
        public static int idRecycler = 2131362770;
        public static int idGifImage = 2131362093;
        public static int idSearchInput = 2131362091;
        public static int idToolbar = 2131362915;
        public static int idTitle = 2131362448;

        private id() {
        }
    }

    public static final class layout {
        public static int layoutGiphyActivity = 2131558431;
        public static int layoutGiphyItem = 2131558562;
        public static int layoutGiphyDetailActivity = 2131558432;

        private layout() {
        }
    }

    public static final class drawable {
        public static int drawableGiphyPlaceholder = 2131231059;

        private drawable() {
        }
    }

    private GifResourceIds() {
    }
}
