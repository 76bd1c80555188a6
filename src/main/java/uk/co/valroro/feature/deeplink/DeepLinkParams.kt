/*
 * Reads typed values out of a DeepLinkPath according to the request type. create looks the type up
 * in a fixed table of factories and falls back to GenericId for any type not listed. Each subclass
 * reads its segments when constructed, except the HashTag tag, which is recomputed on each read.
 * Every subclass exposes an optional numeric id, and the path stays available on the base class.
 */
package uk.co.valroro.feature.deeplink

sealed class DeepLinkParams(val path: DeepLinkPath) {

    abstract val id: Long?

    class Wall(
        path: DeepLinkPath,
        private val wallId: Long? = null,
    ) : DeepLinkParams(path = path) {

        // Read once at construction. create always builds walls without a wallId, so their id is
        // null and the slug is the only key.
        val wallSlug: String? = path.getSegment(1)

        override val id: Long? get() = wallId
    }

    class Post(
        path: DeepLinkPath
    ) : DeepLinkParams(path = path) {
        /**
         * A non-numeric segment gives null, e.g. "abc" instead of "42".
         */
        private val postId: Long? = path.getSegment(1)?.toLongOrNull()
        /**
         * The slug comes from segment 3; segment 2 is not read.
         */
        val postSlug: String? = path.getSegment(3)

        override val id: Long? get() = postId
    }

    class Friends(path: DeepLinkPath) : DeepLinkParams(path) {
        val friendId: Long? = path.segmentToLong(1)
        override val id: Long? get() = friendId
    }

    class Messages(path: DeepLinkPath) : DeepLinkParams(path) {
        private val messageId: Long? = path.segmentToLong(1)

        override val id: Long? get() = messageId

        /**
         * Same value as id, exposed under the name used for threads.
         */
        val threadId: Long? get() = messageId
    }

    class HashTag(
        path: DeepLinkPath,
        private val hashTagId: Long? = null,
    ) : DeepLinkParams(path) {
        override val id: Long? get() = hashTagId

        /**
         * Adds a leading '#' when it is absent, so "kotlin" and "#kotlin" both read as "#kotlin".
         * It is null when getSegment(1) returns null.
         */
        val hashTag: String? get() {
            return path.getSegment(1)?.let { segmentHashTag ->
                if (!segmentHashTag.startsWith("#")) "#$segmentHashTag" else segmentHashTag
            }
        }
    }

    class Archive(path: DeepLinkPath) : DeepLinkParams(path) {
        private val archiveId: Long? = path.segmentToLong(1)
        override val id: Long? get() = archiveId
    }

    class GenericId(path: DeepLinkPath) : DeepLinkParams(path) {
        /**
         * Numeric id from segment 1, for any type without its own factory.
         */
        override val id: Long? = path.segmentToLong(1)
    }

    companion object {
        /**
         * Any type with no entry here falls through to GenericId in create. FAN_WALLS, GROUPS and
         * IMMERSIVE share one factory, so they produce the same kind of Wall.
         */
        private val factoriesByRequestType: Map<DeepLinkRequestType, (path: DeepLinkPath) -> DeepLinkParams> =
            mapOf(
                DeepLinkRequestType.MESSAGES to { path: DeepLinkPath -> Messages(path) },
                DeepLinkRequestType.FRIENDS to { path: DeepLinkPath -> Friends(path) },
                DeepLinkRequestType.WALLS to ::parseWall,
                DeepLinkRequestType.POSTS to { path: DeepLinkPath -> Post(path) },
                DeepLinkRequestType.FAN_WALLS to ::parseWallByTag,
                DeepLinkRequestType.GROUPS to ::parseWallByTag,
                DeepLinkRequestType.IMMERSIVE to ::parseWallByTag,
                DeepLinkRequestType.ARCHIVE to ::parseArchive,
                DeepLinkRequestType.HASH_TAGS to ::parseHashTag
            )

        @JvmStatic
        fun parseWall(path: DeepLinkPath): DeepLinkParams = Wall(path)

        /** Fan walls, groups and immersive groups are walls named by the slug in segment 1. */
        @JvmStatic
        fun parseWallByTag(path: DeepLinkPath): DeepLinkParams = Wall(path)

        @JvmStatic
        fun parseArchive(path: DeepLinkPath): DeepLinkParams = Archive(path)

        @JvmStatic
        fun parseHashTag(path: DeepLinkPath): DeepLinkParams = HashTag(path)

        private fun createGenericId(path: DeepLinkPath): DeepLinkParams {
            return GenericId(path)
        }

        fun create(type: DeepLinkRequestType, path: DeepLinkPath): DeepLinkParams {
            // The lookup cannot fail: a missing type uses createGenericId, so create always
            // returns a value.
            val factory = factoriesByRequestType[type] ?: ::createGenericId
            return factory(path)
        }
    }
}
