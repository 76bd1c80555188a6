package uk.co.valroro.feature.paywall

import javax.inject.Qualifier

/** Marks the flag that makes the paywall show every tier of plans, not only the first. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MultiTierMode
