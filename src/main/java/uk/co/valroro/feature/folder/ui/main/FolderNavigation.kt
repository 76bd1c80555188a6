/*
 * Lets the folder screen hand its access-gate UI and navigation to its host: a composable gate
 * with a granted callback, plus asset and folder handlers.
 */
package uk.co.valroro.feature.folder.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import uk.co.valroro.feature.folder.domain.Folder

@Stable
interface FolderNavigation {

    @Composable
    fun renderAccessGate(onAccessGranted: () -> Unit)

    fun onOpenAsset(openAssetCommand: OpenAssetCommand)

    fun onFolder(folder: Folder)

    @Immutable
    object NoOp : FolderNavigation {

        @Composable
        override fun renderAccessGate(onAccessGranted: () -> Unit) = Unit

        override fun onOpenAsset(openAssetCommand: OpenAssetCommand) = Unit

        override fun onFolder(folder: Folder) = Unit
    }

    companion object {
        /**
         * NoOp ignores every call and draws nothing; JvmField exposes it to Java as a static
         * field.
         */
        @JvmField
        val DEFAULT: NoOp = NoOp
    }
}
