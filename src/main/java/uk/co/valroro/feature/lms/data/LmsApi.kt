/*
 * Retrofit interface for the course, lesson and member endpoints, returning RxJava Single or
 * Completable. First pages are addressed by path ids, while next pages go to the full URL passed
 * in. The nested Hilt module builds the implementation from the app's Retrofit instance.
 */
package uk.co.valroro.feature.lms.data

import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit endpoints of courses, lessons and course members. A next page is fetched by the URL
 * the previous page's meta gave.
 */
interface LmsApi {
    /**
     * The type path segment selects which of the account's course lists is returned.
     */
    @GET("/api/v2/account/courses/{type}")
    fun getCoursesByType(@Path("type") type: String): Single<CourseDto.ListResponse>

    @GET
    fun getNextCourses(@Url nextPage: String): Single<CourseDto.ListResponse>

    @GET("/api/v2/courses/{id}")
    fun getCourse(@Path("id") id: String): Single<CourseDto.Response>

    @POST("/api/v2/courses/{id}/enrollment")
    fun enroll(@Path("id") courseId: String): Completable

    @DELETE("/api/v2/courses/{id}/enrollment")
    fun unenroll(@Path("id") courseId: String): Completable

    @POST("/api/v2/courses/{id}/restart")
    fun restartCourse(@Path("id") courseId: String): Completable

    @GET("/api/v2/courses/{id}/members/{type}")
    fun getCourseMembers(
        @Path("id") courseId: String,
        @Path("type") courseType: String,
        @Query("page") page: Int?
    ): Single<MemberDto.ListResponse>

    @GET("/api/v2/courses/{id}/lessons")
    fun getLessons(@Path("id") courseId: String): Single<LessonDto.ListResponse>

    @GET
    fun getNextLessons(@Url nextPage: String): Single<LessonDto.ListResponse>

    @GET("/api/v2/courses/{id}/lessons/{lessonId}")
    fun getLesson(
        @Path("id") courseId: String,
        @Path("lessonId") lessonId: String
    ): Single<LessonDto.Response>

    /**
     * Completion uses one path: POST marks the lesson completed and DELETE below takes it back.
     */
    @POST("/api/v2/courses/{id}/lessons/{lessonId}/completion")
    fun completeLesson(
        @Path("id") courseId: String,
        @Path("lessonId") lessonId: String
    ): Completable

    @DELETE("/api/v2/courses/{id}/lessons/{lessonId}/completion")
    fun uncompleteLesson(
        @Path("id") courseId: String,
        @Path("lessonId") lessonId: String
    ): Completable

    /**
     * PUT sets the given lesson as the current one in the user's enrollment.
     */
    @PUT("/api/v2/courses/{id}/current_lesson/{lessonId}")
    fun updateCurrentLesson(
        @Path("id") courseId: String,
        @Path("lessonId") lessonId: String
    ): Completable

    @InstallIn(SingletonComponent::class)
    @dagger.Module
    object Module {
        @Provides
        fun lmsApi(retrofit: Retrofit): LmsApi = retrofit.create(LmsApi::class.java)
    }
}
