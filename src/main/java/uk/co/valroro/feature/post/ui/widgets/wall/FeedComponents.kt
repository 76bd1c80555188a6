package uk.co.valroro.feature.post.ui.widgets.wall

/** The parts a wall card is built from, in the order the card shows them. */
enum class FeedComponents {
    AUTHOR,
    SCHEDULED,
    PARAGRAPH,
    IMAGE_LIST,
    PROCESSING,
    POLL,
    ATTACHMENT,
    BUTTON,
    SOCIAL_ACTIONS,
}
