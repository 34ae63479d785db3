/*
 * Turns the story container layout into typed references: a FrameLayout root holding a close
 * image, a StoryProgressBarsPanel, a title text and a ViewPager2. Both inflate overloads end in
 * bind, which looks up each child by id in a fixed order. It then either builds the binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jaldavik.mobile.android.mkabanking.R;
import com.jaldavik.mobile.android.mkabanking.presentation.story.progressbar.StoryProgressBarsPanel;

import app.strings.StringTable;

public final class MkbStoryContainerFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final StoryProgressBarsPanel spbpProgressBarsPanel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpStoryPager;

  private MkbStoryContainerFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull StoryProgressBarsPanel spbpProgressBarsPanel,
      @NonNull TextView tvTitle, @NonNull ViewPager2 vpStoryPager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.spbpProgressBarsPanel = spbpProgressBarsPanel;
    this.tvTitle = tvTitle;
    this.vpStoryPager = vpStoryPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkbStoryContainerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbStoryContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create LayoutParams suited to
    // parent while the add is done by hand below. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.mkb_story_container_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbStoryContainerFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The lookup order decides which id is reported: if both iv_close and vp_storyPager are
    // absent, only iv_close is named.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.spbp_progress_bars_panel;
      StoryProgressBarsPanel spbpProgressBarsPanel = ViewBindings.findChildViewById(rootView, id);
      if (spbpProgressBarsPanel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_storyPager;
      ViewPager2 vpStoryPager = ViewBindings.findChildViewById(rootView, id);
      if (vpStoryPager == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null; the cast requires the layout root to
      // be a FrameLayout.
      return new MkbStoryContainerFragmentBinding((FrameLayout) rootView, ivClose,
          spbpProgressBarsPanel, tvTitle, vpStoryPager);
    }
    // getResourceName gives the full package:type/entry name of the last id tried, which is
    // appended to StringTable entry 4761 to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(4761).concat(missingId));
  }
}
