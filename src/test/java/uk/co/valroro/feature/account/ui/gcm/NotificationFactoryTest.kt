/*
 * Posts a push through NotificationFactory and inspects what Robolectric's notification manager
 * shadow recorded. The content intent's saved Intent must target StartupActivity.
 * PushNotificationDeepLink turns that Intent back into deep-link arguments of type POSTS carrying
 * the push's message. The arguments can be taken only once. With POST_NOTIFICATIONS denied,
 * nothing is posted.
 */
package uk.co.valroro.feature.account.ui.gcm

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.feature.account.ui.startup.StartupActivity
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.DeepLinkRequestType

/** Push job: a push becomes a notification whose tap opens Startup with the push's deep link, taken once; without the permission nothing is shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationFactoryTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    /**
     * One arguments factory builds the push in each test and also backs PushNotificationDeepLink.
     */
    private val arguments = DeepLinkArgumentsFactory("https://community.example")
    private val deepLink = PushNotificationDeepLink(arguments)
    /**
     * Shadow of the system notification manager, read to see what was posted.
     */
    private val notifications = shadowOf(application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun aTapOnThePushOpensStartupWithItsLinkOnce() {
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        NotificationFactory(application, deepLink).showSingleNotification(arguments.fromPushNotification("Ann liked your post", "/posts/12"))

        // single() fails unless exactly one notification was posted.
        val notification = notifications.allNotifications.single()
        // savedIntent is the Intent that Robolectric records for the PendingIntent.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(StartupActivity::class.java.name, intent.component!!.className)
        val taken = deepLink.takeArguments(intent)!!
        assertEquals(DeepLinkRequestType.POSTS, taken.type)
        assertEquals("Ann liked your post", taken.message)
        // Taking consumes the arguments: the same intent yields null the second time.
        assertNull(deepLink.takeArguments(intent))
    }

    @Test
    fun withoutThePermissionNoNotificationIsShown() {
        shadowOf(application).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        NotificationFactory(application, deepLink).showSingleNotification(arguments.fromPushNotification("Hi", "/posts/12"))
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
