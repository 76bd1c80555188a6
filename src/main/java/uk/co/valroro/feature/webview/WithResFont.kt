package uk.co.valroro.feature.webview

/**
 * Marks loaded data whose page takes fonts from the app's resources under "/res/" on the base
 * URL's host.
 */
interface WithResFont
