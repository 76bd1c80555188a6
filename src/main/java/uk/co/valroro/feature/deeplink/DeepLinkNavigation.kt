package uk.co.valroro.feature.deeplink

/**
 * The two handlers a deep link is carried out with in one activity.
 */
interface DeepLinkNavigation {
    val navigationHandler: INavigationHandler
    val deepLinkHandler: IDeepLinkHandler
}
