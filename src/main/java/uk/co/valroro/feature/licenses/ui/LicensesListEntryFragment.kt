/*
 * Fragment for the licenses list, made injectable by Hilt through its Hilt_ base class.
 */
package uk.co.valroro.feature.licenses.ui

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LicensesListEntryFragment : Hilt_LicensesListEntryFragment()
