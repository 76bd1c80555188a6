package uk.co.valroro.feature.gif.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.adapter.BaseEndlessListAdapter2
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.adapter.R as AdapterR
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.gif.R
import uk.co.valroro.feature.gif.data.GifResult

/**
 * Picks a gif: trending gifs until the user types a query, then the search results; scrolling to
 * the end loads the next page. Tapping a gif opens it in GiphyDetailActivity, and the gif chosen
 * there is this activity's result (EXTRA_GIF).
 */
@AndroidEntryPoint
class GiphyActivity : Hilt_GiphyActivity() {

    private val viewModel: GiphyViewModel by viewModels()

    private val adapter by lazy { deferredAction(this) }

    private val detailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        // A gif chosen in the detail screen is handed straight back to whoever opened the picker.
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, result.data)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_giphy)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.idGiphyRoot), ::applyWindowInsets)

        val layoutManager = GridLayoutManager(this, SPAN_COUNT)
        findViewById<RecyclerView>(R.id.idRecycler).apply {
            this.layoutManager = layoutManager
            adapter = this@GiphyActivity.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // At the last row of a ready list the next page is asked for.
                    if (dy > 0 && !this@GiphyActivity.adapter.isLoading &&
                        layoutManager.findLastVisibleItemPosition() >= this@GiphyActivity.adapter.itemCount - 1
                    ) {
                        viewModel.loadNextPage()
                    }
                }
            })
        }

        findViewById<EditText>(R.id.idSearchInput).doAfterTextChanged { text ->
            val query = text?.toString().orEmpty()
            if (query.isBlank()) viewModel.loadLatest() else viewModel.search(query)
        }

        viewModel.results.observe(this) { showResults(this, it) }
        if (savedInstanceState == null) viewModel.loadLatest()
    }

    private fun openDetail(gif: GifResult, imageView: View) {
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, imageView, imageView.transitionName)
        detailLauncher.launch(GiphyDetailActivity.createIntent(this, gif, imageView.transitionName), options)
    }

    /** The grid of gifs: GiphyViewHolder rows, the adapter's own loading, empty and error rows. */
    private class GiphyAdapter(
        private val onClick: (GifResult, View) -> Unit,
    ) : BaseEndlessListAdapter2<GifResult, Void>(
        loadingLayout = AdapterR.layout.item_loading,
        itemLayout = R.layout.item_giphy,
    ) {
        override fun createCustomViewHolder(view: View, viewType: Int): BaseEndlessListViewHolder2<GifResult, Void> =
            GiphyViewHolder(view, onClick)
    }

    /** Opens the picker; the output is the chosen gif, or null when the user backs out. */
    class Contract : ActivityResultContract<Unit?, GifResult?>() {
        override fun createIntent(context: Context, input: Unit?): Intent = Intent(context, GiphyActivity::class.java)

        @Suppress("DEPRECATION")
        override fun parseResult(resultCode: Int, intent: Intent?): GifResult? =
            if (resultCode == Activity.RESULT_OK) intent?.getParcelableExtra(EXTRA_GIF) else null
    }

    companion object {
        /** The chosen gif (GifResult) in the result of this activity and of GiphyDetailActivity. */
        const val EXTRA_GIF = "EXTRA_GIF"
        private const val SPAN_COUNT = 2

        @JvmStatic
        fun deferredAction(activity: GiphyActivity): BaseEndlessListAdapter2<GifResult, Void> =
            GiphyAdapter(activity::openDetail)

        @JvmStatic
        fun showResults(activity: GiphyActivity, results: EndlessList<*>) {
            @Suppress("UNCHECKED_CAST")
            activity.adapter.updateList(results as EndlessList<GifResult>)
            activity.findViewById<ProgressBar>(R.id.idProgress).isVisible = results is EndlessList.NotReady
        }

        /** Pads the screen clear of the system bars and the keyboard; the insets pass on unconsumed. */
        @JvmStatic
        fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
            v.updatePadding(left = bars.left, top = bars.top, right = bars.right, bottom = bars.bottom)
            return insets
        }
    }
}
