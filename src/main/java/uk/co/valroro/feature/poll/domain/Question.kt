/*
 * One poll option with its text, vote total and voted flag.
 */
package uk.co.valroro.feature.poll.domain

import androidx.compose.runtime.Immutable

@Immutable
data class Question(
  val id: String,
  val content: String,
  val voted: Boolean,
  val votesCount: Int
)
