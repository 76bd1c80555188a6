/*
 * Lists the libraries the app uses below a disclosure header. The ViewModel subscribes to the
 * dependencies report when built and stores each success or failure in LiveData. The fragment
 * observes that LiveData while its view lives and passes each result to onLicensesLoaded, which
 * fills the two adapters joined in one ConcatAdapter. A tap on a row goes to onDependencyClicked,
 * which opens the library's url.
 */
package uk.co.valroro.feature.licenses.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import uk.co.valroro.feature.licenses.data.GetDependenciesReport
import uk.co.valroro.feature.licenses.databinding.FragmentLicensesListBinding
import uk.co.valroro.feature.licenses.domain.Dependency
import uk.co.valroro.ui.Snackbars

/**
 * Lists the open-source libraries the app uses, under a disclosure header; tapping one opens its
 * page in the browser.
 */
open class LicensesListFragment : Fragment() {

    private val viewModel: ViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentLicensesListBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentLicensesListBinding.bind(view)
        val snackbars = Snackbars(view)
        val disclosureAdapter = DisclosureAdapter()
        // Inside this lambda this is the fragment, passed so the static handler can start the
        // activity.
        val dependenciesAdapter = DependenciesAdapter { onDependencyClicked(snackbars, this, it) }
        binding.licensesList.layoutManager = LinearLayoutManager(view.context)
        // The header adapter comes first, so once shown the disclosure sits above the first
        // dependency; before a result it has no rows.
        binding.licensesList.adapter = ConcatAdapter(disclosureAdapter, dependenciesAdapter)
        // Adapters are rebuilt with each view, and LiveData hands its last value to the new
        // observer, so a recreated view shows the list again without reloading.
        viewModel.dependencies.observe(viewLifecycleOwner) { result ->
            onLicensesLoaded(disclosureAdapter, this, dependenciesAdapter, snackbars, result)
        }
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_LicensesListFragment_EntryPoint()

    @HiltViewModel
    class ViewModel @Inject constructor(
        private val report: GetDependenciesReport,
    ) : androidx.lifecycle.ViewModel() {

        val dependencies = MutableLiveData<Result<List<Dependency>>>()

        /**
         * The report is subscribed to as the ViewModel is built and disposed in onCleared, so
         * loading survives configuration changes; results move to the main thread because
         * LiveData's value may only be set there.
         */
        private val disposable: Disposable = report.observeDependencies()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onLoaded(this, it) }, { onLoadFailed(this, it) })

        override fun onCleared() {
            disposable.dispose()
        }

        companion object {
            // Typed Any (the value is Unit) for LicensesListCallback, which returns what they return.
            @JvmStatic
            fun onLoaded(viewModel: ViewModel, list: List<Dependency>): Any {
                viewModel.dependencies.value = Result.success(list)
                return Unit
            }

            @JvmStatic
            fun onLoadFailed(viewModel: ViewModel, error: Throwable): Any {
                viewModel.dependencies.value = Result.failure(error)
                return Unit
            }
        }
    }

    companion object {
        /** Shows the header and the list, or the error. */
        @JvmStatic
        fun onLicensesLoaded(
            disclosureAdapter: DisclosureAdapter,
            fragment: LicensesListFragment,
            dependenciesAdapter: DependenciesAdapter,
            snackbars: Snackbars,
            result: Result<List<Dependency>>,
        ) {
            result
                .onSuccess {
                    // The header is shown only on success, so a failed load leaves the list empty
                    // and shows just the error.
                    disclosureAdapter.show(fragment.getString(uk.co.valroro.R.string.licenses_disclosure))
                    dependenciesAdapter.submitList(it)
                }
                .onFailure { snackbars.showError(it) }
        }

        /** Opens the library's page; without a browser, says so. */
        @JvmStatic
        fun onDependencyClicked(snackbars: Snackbars, fragment: LicensesListFragment, dependency: Dependency) {
            try {
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(dependency.url)))
            } catch (e: ActivityNotFoundException) {
                // Thrown when no installed app handles a view intent for this url.
                snackbars.showError(e)
            }
        }
    }
}
