/*
 * Domain poll whose methods work out each option's share of the votes and whether any option is
 * marked voted.
 */
package uk.co.valroro.feature.poll.domain

import androidx.compose.runtime.Immutable
import kotlin.math.abs
import org.joda.time.DateTime

@Immutable
data class Poll(
  val id: String,
  val endsAt: DateTime?,
  val resultsHiddenUntilFinished: Boolean,
  val resultsHiddenUntilVoted: Boolean,
  val questions: ArrayList<Question>
) {
  fun voteShare(option: Question): Float {
    // Uses absolute counts, so votes 1 and 3 give shares 0.25 and 0.75; a zero total returns 0
    // instead of dividing by zero.
    val totalVotes = questions.sumOf { question -> abs(question.votesCount) }
    return if (totalVotes == 0) {
      0f
    } else {
      (abs(option.votesCount) / totalVotes.toDouble()).toFloat()
    }
  }

  fun hasVoted(): Boolean {
    return questions.any { question -> question.voted }
  }
}
