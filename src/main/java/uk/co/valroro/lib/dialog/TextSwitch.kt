package uk.co.valroro.lib.dialog

/** A labelled on/off option, identified by its key. */
data class TextSwitch(val key: String, val text: String, val isChecked: Boolean) {

    /** A set of switches, looked up by key. */
    data class Group(val switches: List<TextSwitch> = emptyList()) {
        fun isChecked(key: String): Boolean = switches.any { it.key == key && it.isChecked }
    }
}
