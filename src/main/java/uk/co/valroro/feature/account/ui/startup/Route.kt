package uk.co.valroro.feature.account.ui.startup

/**
 * A destination of the startup navigation graph: path is its name, route the pattern it is
 * registered under (the path plus any argument placeholders).
 */
interface Route {
    val path: String
    val route: String
}
