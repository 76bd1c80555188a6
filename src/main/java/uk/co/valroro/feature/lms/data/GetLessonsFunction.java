/*
 * Adapts GetLessons to a Kotlin Function1 that remembers the course id it was created for. The
 * integer variant decides how invoke reads its input and which GetLessons static method receives
 * it.
 */
package uk.co.valroro.feature.lms.data;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.lms.domain.Lesson;

public final class GetLessonsFunction implements Function1 {

    public final int variant;

    public final GetLessons getLessons;

    /**
     * Passed unchanged to both GetLessons callbacks, so each invocation works on the course fixed
     * when this object was created.
     */
    public final String courseId;

    public GetLessonsFunction(GetLessons receiver, String courseId, int variant) {
        this.variant = variant;
        this.getLessons = receiver;
        this.courseId = courseId;
    }

    // Variant 0 handles a list response, any other variant a lesson page.
    @Override
    public final Object invoke(Object o) {
        // Variant 0 casts the input to LessonDto.ListResponse. Any other value, for example 1,
        // casts it to Lesson.Page, and input of the wrong type throws ClassCastException.
        switch (variant) {
            case 0:
                {
                    LessonDto.ListResponse response = (LessonDto.ListResponse) o;
                    return GetLessons.onListResponse(getLessons, this.courseId, response);
                }
            default:
                {
                    Lesson.Page page = (Lesson.Page) o;
                    return GetLessons.onPage(getLessons, this.courseId, page);
                }
        }
    }
}
