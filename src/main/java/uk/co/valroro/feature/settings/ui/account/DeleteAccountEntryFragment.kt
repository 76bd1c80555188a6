/*
 * An entry-point fragment for Hilt that adds no members of its own.
 */
package uk.co.valroro.feature.settings.ui.account

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeleteAccountEntryFragment : Hilt_DeleteAccountEntryFragment()
