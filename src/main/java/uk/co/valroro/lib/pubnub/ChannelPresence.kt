package uk.co.valroro.lib.pubnub

/** Who is on a channel, and whether the current user is one of them. */
data class ChannelPresence(val occupants: Set<String>, val isPresent: Boolean)
