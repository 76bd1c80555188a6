package uk.co.valroro.feature.settings.ui.account

import androidx.compose.runtime.internal.StabilityInferred
import dagger.hilt.android.AndroidEntryPoint

@StabilityInferred(parameters = 0)
@AndroidEntryPoint
class DeleteAccountEntryFragment : Hilt_DeleteAccountEntryFragment()
