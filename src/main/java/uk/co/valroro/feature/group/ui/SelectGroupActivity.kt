/*
 * Shows the current account's groups in a list and returns the id of the tapped group as the
 * activity result. On create it reads any previously selected id from the launch intent, hands it
 * to the adapter for marking, and then loads the account and its groups once. Only groups whose
 * ids appear in the account's groupIds are shown, and the list is updated on the main thread. The
 * nested Contract builds the launch intent and parses the result, using the same extra key for the
 * input id and the returned id. The load subscription is held in a CompositeDisposable that is
 * cleared on destroy.
 */
package uk.co.valroro.feature.group.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.post.R as PostR
import uk.co.valroro.feature.theme.wrapContextWith
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.resources.R as ResourcesR

@AndroidEntryPoint
class SelectGroupActivity : Hilt_SelectGroupActivity() {
    /**
     * EXTRA_GROUP carries the preselected id into the activity and the picked id back out, and
     * Contract reads and writes that same key.
     */
    companion object {
        private const val TAG = "SelectGroupActivity"
        private const val EXTRA_GROUP = "GROUP"

        /**
         * Returns the items of a page; loadGroups applies it to the first emitted page only, so
         * later pages are not loaded here.
         */
        @JvmStatic
        fun <T> extractPageItems(page: Page<T>) = page.data

        /**
         * Only logs the error, and since only onSuccess hides the progress bar, the bar stays
         * visible after a failed load.
         */
        @JvmStatic
        fun onLoadError(error: Throwable) = Timber.e(error, "${TAG}#load()")
    }

    @Inject
    lateinit var observeAccountGroups: ObserveAccountGroups

    @Inject
    lateinit var observeAccount: ObserveAccount

    /**
     * Holds the load subscription so that onDestroy can dispose it before its callback touches the
     * destroyed views.
     */
    private val disposables = CompositeDisposable()
    private var adapter: SelectGroupAdapter? = null

    /**
     * The context is wrapped here, before onCreate inflates the layout, so the views are built
     * from the wrapped context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase.wrapContextWith())
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(ResourcesR.anim.hold, ResourcesR.anim.overlay_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Content is drawn behind the system bars, which is why the root view gets inset padding
        // below.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(PostR.layout.activity_select_group)

        findViewById<View>(PostR.id.select_group_root)!!.applySystemBarInsets()

        // The row position is ignored, and any tap ends the activity with that group.
        adapter = SelectGroupAdapter { group, _ -> finishWithGroup(group) }

        // Mark the currently selected group
        val savedGroupId = intent.extras?.getString(EXTRA_GROUP)
        // The id is null when nothing was selected; it is set before the list is attached so the
        // first binds already see it.
        adapter!!.selectedGroupId = savedGroupId

        findViewById<RecyclerView>(PostR.id.select_group_list)!!.apply {
            layoutManager = LinearLayoutManager(this@SelectGroupActivity)
            adapter = this@SelectGroupActivity.adapter
        }

        // Starts the list in a ready state with no items until loadGroups replaces it.
        adapter?.updateList(EndlessList.Ready(emptyList()))
        loadGroups()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    private fun finishWithGroup(group: Group) {
        // The picked id goes out under EXTRA_GROUP, where Contract.parseResult looks for it.
        val result = Intent().apply { putExtras(bundleOf(EXTRA_GROUP to group.id)) }
        setResult(RESULT_OK, result)
        finish()
        // Called after finish so that the exit animation replaces the default close transition,
        // matching the back-press path.
        overridePendingTransition(ResourcesR.anim.hold, ResourcesR.anim.overlay_exit)
    }

    private fun View.applySystemBarInsets(): View = apply {
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(this) { v: View, insets: WindowInsetsCompat ->
            // Type mask covering system bars, IME and display cutout
            val bars = insets.getInsets(655)
            v.updatePadding(
                left = bars.left,
                top = bars.top,
                right = bars.right,
                bottom = bars.bottom
            )
            // The insets are returned unchanged rather than consumed, so child views still receive
            // them.
            insets
        }
    }

    private fun loadGroups() {
        val progressBar = findViewById<ProgressBar>(PostR.id.select_group_progress)!!

        // zip waits for the first account and the first group page and fails if either fails or
        // completes empty. For example, with account groupIds [a, c] and page items [a, b, c], the
        // list shows a and c.
        disposables.add(
            Singles.zip(
                observeAccount().take(1).firstOrError(),
                observeAccountGroups().take(1).firstOrError().map {
                    extractPageItems(it)
                }
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        onLoadError(it)
                    },
                    onSuccess = { (account, groups) ->
                        progressBar.isVisible = false

                        // Filter groups: only show groups the account is actually in
                        val accountGroupIds = account.groupIds
                        val accountGroups = groups.filter { group ->
                            accountGroupIds.contains(group.id)
                        }

                        adapter?.updateList(EndlessList.Ready(accountGroups))
                    }
                )
        )
    }

    /**
     * Maps a nullable preselected id to a launch intent, and a finished activity to success with
     * the picked id or to a failure.
     */
    class Contract : ActivityResultContract<String?, kotlin.Result<String>>() {
        override fun createIntent(context: Context, input: String?): Intent {
            return Intent(context, SelectGroupActivity::class.java).apply {
                putExtra(EXTRA_GROUP, input)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): kotlin.Result<String> {
            // RESULT_OK with an id gives success, RESULT_OK with no id gives
            // IllegalStateException, and any other code, including back press, gives
            // InterruptedException.
            return if (resultCode == Activity.RESULT_OK) {
                val groupId = intent?.getStringExtra(EXTRA_GROUP)
                if (groupId != null) {
                    kotlin.Result.success(groupId)
                } else {
                    kotlin.Result.failure(IllegalStateException("No group selected"))
                }
            } else {
                kotlin.Result.failure(InterruptedException("Selection was cancelled"))
            }
        }
    }
}
