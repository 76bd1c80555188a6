/*
 * View binding for the widget_sticker_page_list layout, holding typed references to its view
 * pager, tab layout, progress bar and root container. inflate creates the layout and delegates to
 * bind. bind looks up each required child by ID and either returns a binding or throws, naming the
 * first ID it could not find.
 */
package uk.co.valroro.feature.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import uk.co.valroro.feature.comment.R;

public final class WidgetStickerPageListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView: bind casts the root itself to fill this field, so the layout's root
   * must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout stickerContainer;

  private WidgetStickerPageListBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager viewPager, @NonNull TabLayout tabLayout, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout stickerContainer) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.progressBar = progressBar;
    this.stickerContainer = stickerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetStickerPageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetStickerPageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view afterwards, so the returned
    // binding's root is the inflated layout, not the parent. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.widget_sticker_page_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetStickerPageListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one throw site. id is reassigned before
    // each lookup, so after a break it holds the ID that was not found.
    missingId: {
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Both this cast and the one in the constructor call assume a RelativeLayout root; any other
      // root type fails here with ClassCastException.
      RelativeLayout stickerContainer = (RelativeLayout) rootView;

      return new WidgetStickerPageListBinding((RelativeLayout) rootView, viewPager, tabLayout,
          progressBar, stickerContainer);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names the absent
    // view, for example the view_pager entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
