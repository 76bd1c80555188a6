/*
 * Shows the licence disclosure as a single header row that is absent until show is first called;
 * later calls rewrite that same row.
 */
package uk.co.valroro.feature.licenses.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.R

/** One header row with the disclosure text, once it is shown. */
class DisclosureAdapter : RecyclerView.Adapter<DisclosureAdapter.ViewHolder>() {

    private var text: CharSequence? = null

    fun show(text: CharSequence) {
        val hadText = this.text != null
        this.text = text
        // The first text adds row 0, as the count goes from 0 to 1; later texts only change it,
        // since the count stays 1.
        if (hadText) notifyItemChanged(0) else notifyItemInserted(0)
    }

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount(): Int = if (text == null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_license_disclosure, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = text
    }
}
