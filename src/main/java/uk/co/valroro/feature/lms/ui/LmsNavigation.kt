/*
 * Turns LMS navigation requests into deep-link URIs and hands them to the NavController that the
 * supplied function returns, fetched again on each call so it can be resolved after construction.
 */
package uk.co.valroro.feature.lms.ui

import android.net.Uri
import androidx.navigation.NavController
import uk.co.valroro.feature.lms.domain.CourseType

class LmsNavigation(private val navController: () -> NavController) {
    fun navigateToCourse(courseId: String) {
        navController().navigate(Uri.parse("deeplink://course/$courseId"))
    }

    fun navigateToLesson(courseId: String, lessonId: String) {
        navController().navigate(Uri.parse("deeplink://course/$courseId/lesson/$lessonId"))
    }

    /**
     * Pops the current destination first so the lesson replaces it on the back stack;
     * navigateToLesson here resolves to this class's method.
     */
    fun popAndNavigateToLesson(courseId: String, lessonId: String) {
        with(navController()) {
            popBackStack()
            navigateToLesson(courseId, lessonId)
        }
    }

    fun navigateToGroup(group: String) {
        navController().navigate(Uri.parse("deeplink://group/$group"))
    }

    /**
     * The type goes into the URI through its toString, unlike navigateToMembers, which uses
     * toPath.
     */
    fun navigateToCourses(type: CourseType) {
        navController().navigate(Uri.parse("deeplink://courses/$type"))
    }

    fun navigateToMembers(courseId: String, type: CourseType) {
        navController().navigate(Uri.parse("deeplink://course/$courseId/members/${type.toPath()}"))
    }
}
