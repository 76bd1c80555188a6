package uk.co.valroro.feature.theme

import android.widget.TextView
import com.google.android.material.R as MaterialR
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout

/** Text and link colours of TextViews (and their subclasses). */
fun OverrideScope.registerTextViewOverrides() {
    entries += ResourceEntry(TextView::class.java, android.R.attr.textColor, null) { view, _, color ->
        view.setTextColor(color)
    }
    entries += ResourceEntry(TextView::class.java, android.R.attr.textColorLink, null) { view, _, color ->
        view.setLinkTextColor(color)
    }
}

/** The outlined box stroke of TextInputLayouts, looked up under textInputStyle. */
fun OverrideScope.registerTextInputLayoutOverrides() {
    entries += ResourceEntry(TextInputLayout::class.java, MaterialR.attr.boxStrokeColor, MaterialR.attr.textInputStyle) { view, _, color ->
        view.boxStrokeColor = color
    }
}

/** The selected-tab indicator of TabLayouts, looked up under tabStyle. */
fun OverrideScope.registerTabLayoutOverrides() {
    entries += ResourceEntry(TabLayout::class.java, MaterialR.attr.tabIndicatorColor, MaterialR.attr.tabStyle) { view, _, color ->
        view.setSelectedTabIndicatorColor(color)
    }
}
