package uk.co.valroro.feature.theme

/**
 * The colour scheme in force: theme attribute names ("postTint") to colour strings ("#RRGGBB"),
 * replaced at start by the community's configured colours. Empty until then, so the theme's own
 * values apply.
 */
object ColorScheme {
    @Volatile
    var colors: Map<String, String> = emptyMap()
        private set

    fun override(colors: Map<String, String>) {
        this.colors = colors
    }
}
