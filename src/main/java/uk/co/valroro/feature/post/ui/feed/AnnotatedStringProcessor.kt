/*
 * Builds a Compose AnnotatedString by appending the text to a new builder, then passing that
 * builder through the interceptors in list order. Each interceptor receives the builder returned
 * by the one before it. An empty interceptor list yields the plain text.
 */
package uk.co.valroro.feature.post.ui.feed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.text.AnnotatedString

@Stable
class AnnotatedStringProcessor(
    private val text: String = "",
    private val interceptors: List<Interceptor> = listOf()
) {
    @Stable
    fun interface Interceptor {
        @Composable
        fun intercept(builder: AnnotatedString.Builder): AnnotatedString.Builder
    }

    @Composable
    fun build(): AnnotatedString {
        var builder = AnnotatedString.Builder().apply { append(text) }
        // The builder is reassigned each time, so an interceptor may return a replacement builder
        // and later interceptors see only that one.
        interceptors.forEach { interceptor ->
            builder = interceptor.intercept(builder)
        }
        return builder.toAnnotatedString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AnnotatedStringProcessor

        // Equality and hashing use both the text and the interceptors.
        return text == other.text && interceptors == other.interceptors
    }

    override fun hashCode(): Int {
        return 31 * text.hashCode() + interceptors.hashCode()
    }

    companion object {
        /**
         * With empty text, the single interceptor starts from an empty builder, so everything in
         * the result comes from it.
         */
        fun withInterceptor(interceptor: Interceptor) = AnnotatedStringProcessor(
            text = "",
            interceptors = listOf(interceptor)
        )
    }
}
