/*
 * Opens the image viewer activity on Robolectric with three image URLs and a start index, then
 * checks the pager's position and the arrows' visibility.
 */
package uk.co.valroro.feature.post.ui.image

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.feature.post.R

/** Image viewer job: a post's images open at the tapped one, with arrows only where there is more. */
@RunWith(RobolectricTestRunner::class)
class ImageViewActivityTest {

    @Test
    fun opensAtTheGivenImageAndOnTheLastOneOnlyTheLeftArrowShows() {
        val urls = listOf("https://images.test/1.png", "https://images.test/2.png", "https://images.test/3.png")
        // forUrls builds the extras from the URL list and the start index; index 2 is the third
        // and last URL.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ImageViewActivity::class.java)
            .putExtras(ImageViewActivity.forUrls(urls, 2))

        // setup takes the activity through creation to resumed, and use closes the controller when
        // the block ends.
        Robolectric.buildActivity(ImageViewActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            // The pager must start on the given index, 2.
            assertEquals(2, activity.findViewById<ViewPager>(R.id.image_pager).currentItem)
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.left_arrow).visibility)
            // On the last of three images the right arrow is INVISIBLE, not GONE, while the left
            // arrow stays visible.
            assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.right_arrow).visibility)
        }
    }
}
