/*
 * Assigns CompleteProfileActivity2's annotated view fields from views found under a root view, and
 * routes clicks on the seven buttons to the matching activity methods through debouncing
 * listeners. The one-argument constructor uses the window's decor view as that root. unbind undoes
 * this by nulling the activity's view fields and removing the click listeners; it works once, and
 * a second call throws IllegalStateException.
 */
package com.solrotra.solrotra.dev1.module_mvc.aspiration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;

public class CompleteProfileActivity2_ViewBinding implements Unbinder {
  private CompleteProfileActivity2 target;

  /**
   * Each clicked view is kept here so unbind can detach its listener after the activity's own
   * fields have been nulled.
   */
  private View btPhysicsView;

  private View btHistoryView;

  private View btChemistryView;

  private View btBiologyView;

  private View btPoliticsView;

  private View btGeographyView;

  private View btSaveView;

  public CompleteProfileActivity2_ViewBinding(CompleteProfileActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, naming the field in its message, if the id is absent under source
   * or the view has the wrong type. Fields must be assigned before any click can arrive, since the
   * handlers read them.
   */
  public CompleteProfileActivity2_ViewBinding(final CompleteProfileActivity2 target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_physics, "field 'bt_physics' and method 'bt_physics'");
    target.bt_physics = Utils.castView(view, R.id.bt_physics, "field 'bt_physics'", Button.class);
    btPhysicsView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_physics();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_history, "field 'bt_history' and method 'bt_history'");
    target.bt_history = Utils.castView(view, R.id.bt_history, "field 'bt_history'", Button.class);
    btHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_history();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_chemistry, "field 'bt_chemistry' and method 'bt_chemistry'");
    target.bt_chemistry = Utils.castView(view, R.id.bt_chemistry, "field 'bt_chemistry'", Button.class);
    btChemistryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_chemistry();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_biology, "field 'bt_biology' and method 'bt_biology'");
    target.bt_biology = Utils.castView(view, R.id.bt_biology, "field 'bt_biology'", Button.class);
    btBiologyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_biology();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_politics, "field 'bt_politics' and method 'bt_politics'");
    target.bt_politics = Utils.castView(view, R.id.bt_politics, "field 'bt_politics'", Button.class);
    btPoliticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_politics();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_geography, "field 'bt_geography' and method 'bt_geography'");
    target.bt_geography = Utils.castView(view, R.id.bt_geography, "field 'bt_geography'", Button.class);
    btGeographyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_geography();
      }
    });
    target.et_score = Utils.findRequiredViewAsType(source, R.id.et_score, "field 'et_score'", EditText.class);
    target.et_ranking = Utils.findRequiredViewAsType(source, R.id.et_ranking, "field 'et_ranking'", EditText.class);
    target.overlay = Utils.findRequiredViewAsType(source, R.id.overlay, "field 'overlay'", ImageView.class);
    // Save is bound like the subject buttons; its click calls saveScore, which the activity only
    // enables through checkFields.
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'bt_save' and method 'saveScore'");
    target.bt_save = Utils.castView(view, R.id.bt_save, "field 'bt_save'", Button.class);
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveScore();
      }
    });
  }

  @Override
  public void unbind() {
    CompleteProfileActivity2 target = this.target;
    // target is cleared before anything else, so a repeated unbind fails here instead of touching
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.bt_physics = null;
    target.bt_history = null;
    target.bt_chemistry = null;
    target.bt_biology = null;
    target.bt_politics = null;
    target.bt_geography = null;
    target.et_score = null;
    target.et_ranking = null;
    target.overlay = null;
    target.bt_save = null;

    // Removing the listeners means the views no longer hold listeners that reference the activity
    // after unbinding.
    btPhysicsView.setOnClickListener(null);
    btPhysicsView = null;
    btHistoryView.setOnClickListener(null);
    btHistoryView = null;
    btChemistryView.setOnClickListener(null);
    btChemistryView = null;
    btBiologyView.setOnClickListener(null);
    btBiologyView = null;
    btPoliticsView.setOnClickListener(null);
    btPoliticsView = null;
    btGeographyView.setOnClickListener(null);
    btGeographyView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
  }
}
