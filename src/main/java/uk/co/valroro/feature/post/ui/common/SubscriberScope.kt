package uk.co.valroro.feature.post.ui.common

/** How long a screen's subscription lives: VIEW ends with the fragment's view. */
enum class SubscriberScope {
    VIEW,
}
