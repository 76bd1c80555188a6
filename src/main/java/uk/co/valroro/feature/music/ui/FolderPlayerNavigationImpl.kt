/*
 * Implements the music feature's FolderPlayerNavigation by forwarding createIntent to the folder
 * feature's albumIntent with the same arguments. A Hilt module binds this class in the singleton
 * component.
 */
package uk.co.valroro.feature.music.ui

import android.content.Context
import android.content.Intent

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Inject

class FolderPlayerNavigationImpl @Inject constructor(
    private val delegate: uk.co.valroro.feature.folder.ui.player.FolderPlayerNavigation,
) : FolderPlayerNavigation {
    override fun createIntent(context: Context, albumId: String, childId: String): Intent {
        return delegate.albumIntent(context, albumId, childId)
    }

    /**
     * When code injects the music FolderPlayerNavigation, Hilt provides this class.
     */
    @InstallIn(SingletonComponent::class)
    @dagger.Module
    abstract class Module {
        @Binds
        abstract fun bindNavigation(impl: FolderPlayerNavigationImpl): FolderPlayerNavigation
    }
}
