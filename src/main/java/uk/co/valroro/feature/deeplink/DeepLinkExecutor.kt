package uk.co.valroro.feature.deeplink

import javax.inject.Qualifier

/**
 * Carries out parsed deep links. Activity and fragment components each provide one, told apart by
 * the qualifiers below.
 */
interface DeepLinkExecutor {

    fun execute(navigation: DeepLinkNavigation, isRoot: Boolean, arguments: DeepLinkArguments)

    /** An activity that takes deep links handed to it. */
    interface Host {
        fun handleDeepLink(deeplink: DeepLinkArguments)
    }

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ActivityScoped

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class FragmentScoped
}
