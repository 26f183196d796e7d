/*
 * Shows a task-completed popup whose main button returns the user to MainActivity's task tab. If
 * MainActivity is already in the activity stack, it posts two bus events to switch to and refresh
 * the task tab, then finishes every activity above it. Otherwise it starts a new MainActivity with
 * a "target" extra and finishes the host activity when there is one. The optional listener is
 * notified only after this navigation.
 */
package com.solrotra.solrotra.dev2.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.PointBean;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.dialog.OnSimpleDialogListener;

public class CompletedTaskDialog extends Dialog {
    private OnSimpleDialogListener listener;
    /**
     * Kept so the click handler can start MainActivity and, when it is an Activity, finish it.
     */
    private Context context;

    public CompletedTaskDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mission_);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        findViewById(R.id.btn).setOnClickListener(view -> {
            dismiss();
            if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                //如果存在，通知MainActivity中的任务fragment请求新数据，然后再关闭除了主activity之外的全部activity
                BusUtils.post("com.solrotra.solrotra.bus.home.index", new PointBean(MainActivity.TAB_TASK));
                BusUtils.post("com.solrotra.solrotra.bus.main.fragment.task.newTask");
                // Passing false keeps MainActivity itself open, so it receives the events posted
                // just before.
                ActivityUtils.finishToActivity(MainActivity.class, false);
                LogUtils.v("回主页领取-不新建(请求刷新任务列表)");
            } else {
                //如果不存在，新建主activity
                Intent intent = new Intent(context, MainActivity.class);
                // Tells the new MainActivity which tab to open, because the bus events are not
                // posted on this path.
                intent.putExtra("target", MainActivity.TAB_TASK);
                context.startActivity(intent);
                // A non-Activity context has nothing to finish, so only the new activity is
                // started.
                if (context instanceof Activity) ((Activity) context).finish();
                LogUtils.v("回主页领取-新建(请求刷新任务列表)");
            }
            if (listener != null) listener.onPositiveClick();
        });

        // Calls the listener before dismissing, which is the reverse of the main button's order.
        findViewById(R.id.close_btn).setOnClickListener(view -> {
            if (listener != null) listener.onNegativeClick();
            dismiss();
        });
    }

    public CompletedTaskDialog setListener(OnSimpleDialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show() {
        super.show();
    }
}
