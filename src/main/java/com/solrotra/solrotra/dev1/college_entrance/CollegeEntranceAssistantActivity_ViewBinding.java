/*
 * Connects the two buttons in CollegeEntranceAssistantActivity's layout to its bt_admission and
 * bt_subject methods, and can undo that. The constructor finds each view under the source root,
 * failing if an id is missing, and sets a ButterKnife debouncing listener that forwards clicks.
 * unbind clears the listeners and the stored references.
 */
package com.solrotra.solrotra.dev1.college_entrance;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;

public class CollegeEntranceAssistantActivity_ViewBinding implements Unbinder {
  private CollegeEntranceAssistantActivity target;

  private View btAdmissionView;

  private View btSubjectView;

  public CollegeEntranceAssistantActivity_ViewBinding(CollegeEntranceAssistantActivity target) {
    // Uses the activity window's decor view as the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CollegeEntranceAssistantActivity_ViewBinding(final CollegeEntranceAssistantActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_admission, "method 'bt_admission'");
    btAdmissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_admission();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_subject, "method 'bt_subject'");
    btSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_subject();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btAdmissionView.setOnClickListener(null);
    btAdmissionView = null;
    btSubjectView.setOnClickListener(null);
    btSubjectView = null;
  }
}
