package com.solrotra.common.utils;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs start-up tasks in the order they were added, each with the application. A task that
 * throws is logged and the remaining tasks still run.
 */
public class InitTaskRunner {

    /**
     * One start-up step.
     */
    public interface InitTask {
        void init(Application application);
    }

    private final Application application;
    private final List<InitTask> tasks = new ArrayList<>();

    public InitTaskRunner(Application application) {
        this.application = application;
    }

    public InitTaskRunner add(InitTask task) {
        if (task != null) tasks.add(task);
        return this;
    }

    public void run() {
        for (InitTask task : tasks) {
            long start = System.currentTimeMillis();
            try {
                task.init(application);
                LogUtils.i("初始化任务完成= " + task.getClass().getSimpleName() + "，耗时= " + (System.currentTimeMillis() - start) + "ms");
            } catch (RuntimeException e) {
                LogUtils.e("初始化任务失败= " + task.getClass().getSimpleName() + "，" + e);
            }
        }
        tasks.clear();
    }
}
