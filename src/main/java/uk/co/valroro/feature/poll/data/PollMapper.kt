/*
 * Converts a nullable poll DTO into the domain Poll, filling missing poll flags and question voted
 * flags with false and missing vote counts with 0. Questions keep their order and go into an
 * ArrayList, the list type Poll requires.
 */
package uk.co.valroro.feature.poll.data

import javax.inject.Inject
import uk.co.valroro.feature.poll.domain.Poll
import uk.co.valroro.feature.poll.domain.Question

class PollMapper @Inject constructor() {

  fun mapPoll(dto: PollDto?): Poll? {
    // A null dto and a dto with a null id both return null here, before any questions are read.
    val id = dto?.id ?: return null

    // Questions without an id or content are dropped
    val questions = dto.questions.orEmpty().mapNotNullTo(ArrayList<Question>()) { questionDto ->
      val questionContent = questionDto.content
      val questionId = questionDto.id

      if (questionContent != null && questionId != null) {
        Question(
          votesCount = questionDto.votesCount ?: 0,
          content = questionContent,
          id = questionId,
          voted = questionDto.voted ?: false
        )
      } else {
        null
      }
    }

    // endsAt passes through unchanged and may stay null.
    return Poll(
      id = id,
      endsAt = dto.endsAt,
      resultsHiddenUntilFinished = dto.resultsHiddenUntilFinished ?: false,
      resultsHiddenUntilVoted = dto.resultsHiddenUntilVoted ?: false,
      questions = questions
    )
  }
}
