/*
 * Binds the list_courses layout, a FrameLayout root holding one RecyclerView. inflate builds the
 * view and then hands it to bind, which casts the root and looks up the list by id.
 */
package uk.co.valroro.feature.lms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.lib.resources.R;

/**
 * View binding of layout/list_courses: the course list of one tab.
 */
public final class ListCoursesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ListCoursesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the parent only supplies layout parameters; attaching
    // is done by hand below, and parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCoursesBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the root view is not a FrameLayout.
    return new ListCoursesBinding((FrameLayout) rootView,
        (RecyclerView) rootView.findViewById(R.id.recyclerView));
  }
}
