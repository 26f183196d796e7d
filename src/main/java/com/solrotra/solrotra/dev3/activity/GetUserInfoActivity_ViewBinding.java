/*
 * Wires GetUserInfoActivity's fields and click handlers to its layout. The constructor looks up
 * each view by id and assigns it to the matching activity field. For the nine clickable views it
 * also installs a listener that forwards the click to the activity method of the same name. It
 * keeps its own references to those nine views so unbind can remove their listeners. unbind nulls
 * every activity field it set and may run only once; a second call throws.
 */
package com.solrotra.solrotra.dev3.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;

public class GetUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here marks the bindings as already released.
     */
    private GetUserInfoActivity target;

    /**
     * Kept only so unbind can detach the click listeners after the activity's own fields have been
     * nulled.
     */
    private View parentBtnClick;
    private View studentBtnClick;
    private View genderMaleClick;
    private View genderFemaleClick;
    private View btnMiddleClick;
    private View btnHeightClick;
    private View btnCollegeClick;
    private View btnGraduateClick;
    private View gotoNextClick;

    /**
     * Binds against the window's decor view, so every id is searched across the whole activity
     * window.
     */
    public GetUserInfoActivity_ViewBinding(GetUserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GetUserInfoActivity_ViewBinding(final GetUserInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout missing any of these views fails at bind time rather than later with a null
        // field.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // Each clickable view is fetched once as a plain View, kept for its listener, and cast
        // separately for the field; the description string names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.parent_btn, "field 'parent_btn' and method 'parent_btn'");
        target.parent_btn = Utils.castView(view, R.id.parent_btn, "field 'parent_btn'", ImageButton.class);
        parentBtnClick = view;
        // ButterKnife's debouncing listener ignores clicks that arrive in quick succession after
        // one is accepted, so a fast double tap calls parent_btn once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.parent_btn(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.student_btn, "field 'student_btn' and method 'student_btn'");
        target.student_btn = Utils.castView(view, R.id.student_btn, "field 'student_btn'", ImageButton.class);
        studentBtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.student_btn(v);
            }
        });
        target.parent_tick = Utils.findRequiredViewAsType(source, R.id.parent_tick, "field 'parent_tick'", ImageView.class);
        target.student_tick = Utils.findRequiredViewAsType(source, R.id.student_tick, "field 'student_tick'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.gender_male, "field 'gender_male' and method 'gender_male'");
        target.gender_male = Utils.castView(view, R.id.gender_male, "field 'gender_male'", Button.class);
        genderMaleClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gender_male(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gender_female, "field 'gender_female' and method 'gender_female'");
        target.gender_female = Utils.castView(view, R.id.gender_female, "field 'gender_female'", Button.class);
        genderFemaleClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gender_female(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_middle, "field 'btn_middle' and method 'btn_middle'");
        target.btn_middle = Utils.castView(view, R.id.btn_middle, "field 'btn_middle'", Button.class);
        btnMiddleClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_middle(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_height, "field 'btn_height' and method 'btn_height'");
        target.btn_height = Utils.castView(view, R.id.btn_height, "field 'btn_height'", Button.class);
        btnHeightClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_height(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_college, "field 'btn_college' and method 'btn_college'");
        target.btn_college = Utils.castView(view, R.id.btn_college, "field 'btn_college'", Button.class);
        btnCollegeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_college(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_graduate, "field 'btn_graduate' and method 'btn_graduate'");
        target.btn_graduate = Utils.castView(view, R.id.btn_graduate, "field 'btn_graduate'", Button.class);
        btnGraduateClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_graduate(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gotoNext_btn, "field 'gotoNext_btn' and method 'gotoNext_btn'");
        target.gotoNext_btn = Utils.castView(view, R.id.gotoNext_btn, "field 'gotoNext_btn'", Button.class);
        gotoNextClick = view;
        // The same debouncing keeps a double tap from running gotoNext_btn's save and navigation
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoNext_btn(v);
            }
        });
        target.next_btn_overlay = Utils.findRequiredViewAsType(source, R.id.next_btn_overlay, "field 'next_btn_overlay'", ImageView.class);
        target.tv_edu_child = Utils.findRequiredViewAsType(source, R.id.tv_edu_child, "field 'tv_edu_child'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target into a local and nulls the field first, so a repeated unbind finds
        // null and throws instead of clearing the fields twice.
        GetUserInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops the activity's references to every view bound above.
        target.tv_title = null;
        target.parent_btn = null;
        target.student_btn = null;
        target.parent_tick = null;
        target.student_tick = null;
        target.gender_male = null;
        target.gender_female = null;
        target.btn_middle = null;
        target.btn_height = null;
        target.btn_college = null;
        target.btn_graduate = null;
        target.gotoNext_btn = null;
        target.next_btn_overlay = null;
        target.tv_edu_child = null;

        // Listeners are removed before the held views are dropped, so those views no longer call
        // back into the activity.
        parentBtnClick.setOnClickListener(null);
        parentBtnClick = null;
        studentBtnClick.setOnClickListener(null);
        studentBtnClick = null;
        genderMaleClick.setOnClickListener(null);
        genderMaleClick = null;
        genderFemaleClick.setOnClickListener(null);
        genderFemaleClick = null;
        btnMiddleClick.setOnClickListener(null);
        btnMiddleClick = null;
        btnHeightClick.setOnClickListener(null);
        btnHeightClick = null;
        btnCollegeClick.setOnClickListener(null);
        btnCollegeClick = null;
        btnGraduateClick.setOnClickListener(null);
        btnGraduateClick = null;
        gotoNextClick.setOnClickListener(null);
        gotoNextClick = null;
    }
}
