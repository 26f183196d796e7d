/*
 * Finds the start-test TextView in the activity's view tree and stores it in the activity's
 * tv_startTest field. Its clicks go through ButterKnife's DebouncingOnClickListener to the
 * activity's tv_startTest method. The view is also kept in viewTvStartTest so that unbind can
 * detach the listener after clearing the activity's field. Calling unbind a second time throws.
 */
package com.solrotra.solrotra.dev2.module_mvc.test.occupation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;

public class OccupationGuideActivity_ViewBinding implements Unbinder {
  private OccupationGuideActivity target;

  private View viewTvStartTest;

  @UiThread
  public OccupationGuideActivity_ViewBinding(OccupationGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OccupationGuideActivity_ViewBinding(final OccupationGuideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description names both the field and
    // the method that rely on this view.
    view = Utils.findRequiredView(source, R.id.tv_startTest, "field 'tv_startTest' and method 'tv_startTest'");
    target.tv_startTest = Utils.castView(view, R.id.tv_startTest, "field 'tv_startTest'", TextView.class);
    viewTvStartTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_startTest(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OccupationGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_startTest = null;

    viewTvStartTest.setOnClickListener(null);
    viewTvStartTest = null;
  }
}
