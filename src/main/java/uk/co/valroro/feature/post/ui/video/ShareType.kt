package uk.co.valroro.feature.post.ui.video

/** Where a video's share link goes: Facebook, Twitter, or the system share sheet. */
enum class ShareType {
    FACEBOOK,
    TWITTER,
    ALL,
}
