/*
 * Wraps the component_emoji_picker layout, whose root view is itself an EmojiPickerView, so the
 * binding holds that one view twice: once as getRoot() and once as emojiPickerView. Both inflate
 * overloads lead into bind, and a caller that already has the inflated root can call bind
 * directly.
 */
package uk.co.valroro.feature.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.emojipicker.EmojiPickerView;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.message.R;

public final class ComponentEmojiPickerBinding implements ViewBinding {
  @NonNull
  private final EmojiPickerView rootView;

  @NonNull
  public final EmojiPickerView emojiPickerView;

  private ComponentEmojiPickerBinding(@NonNull EmojiPickerView rootView,
      @NonNull EmojiPickerView emojiPickerView) {
    this.rootView = rootView;
    this.emojiPickerView = emojiPickerView;
  }

  @Override
  @NonNull
  public EmojiPickerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentEmojiPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentEmojiPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here; the
    // view is added by hand below when attachToParent is set, and in that case a null parent
    // throws on addView.
    View root = inflater.inflate(R.layout.component_emoji_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentEmojiPickerBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null root is still rejected at runtime with an
    // exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the picker is the root itself; a root of any other type
    // fails here with ClassCastException.
    EmojiPickerView emojiPickerView = (EmojiPickerView) rootView;

    return new ComponentEmojiPickerBinding((EmojiPickerView) rootView, emojiPickerView);
  }
}
