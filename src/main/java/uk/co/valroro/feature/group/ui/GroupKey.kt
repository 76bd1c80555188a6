/*
 * Gives a group id string its own type so it cannot be mixed up with other strings.
 */
package uk.co.valroro.feature.group.ui

import kotlin.jvm.JvmInline

@JvmInline
value class GroupKey(val value: String)
