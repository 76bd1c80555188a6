/*
 * Hilt binds this class to supply FolderPlayerController instances per activity; each controller
 * pauses the folder player that the activity's connection publishes.
 */
package uk.co.valroro.feature.livestream.ui

import androidx.fragment.app.FragmentActivity
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Inject
import uk.co.valroro.feature.folder.ui.player.createFolderPlayerConnection

internal class FolderPlayerControllerFactory @Inject constructor(
    private val activity: FragmentActivity,
) : FolderPlayerController.Factory {

    override fun create(): FolderPlayerController {
        // Each create() call opens its own connection right away, before the controller is
        // invoked.
        val connection = activity.createFolderPlayerConnection()

        // Each invocation registers another observer tied to the activity's lifecycle.
        return FolderPlayerController {
            // Pause the player whenever the connection publishes it.
            connection.player.observe(activity) { player ->
                player.pause()
            }
        }
    }

    @InstallIn(ActivityComponent::class)
    @dagger.Module
    abstract class Module {
        /**
         * Lets activity-scoped code inject the Factory interface.
         */
        @Binds
        abstract fun bindFactory(factory: FolderPlayerControllerFactory): FolderPlayerController.Factory
    }
}
