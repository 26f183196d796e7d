package com.solrotra.solrotra.dev2.utils;

import com.blankj.utilcode.util.BusUtils;

import java.lang.reflect.Method;

/**
 * The subscribers of the BusUtils tags that the app posts. BusUtils finds a tag's subscriber only
 * in the table that its build plugin generates from @BusUtils.Bus methods; no build step here makes
 * that table, so this class fills it once, before any screen registers, with the same entries.
 * Each row: tag, subscriber class, method, parameter type ("" for none).
 */
public final class BusRegistry {

    private static final String P = "com.solrotra.solrotra.";

    private static final String[][] BUSES = {
            {"bus.main.fragment.recommend", "dev2.module_mvc.main.HomeFragment", "getRefreshRecommendOccupation", "boolean"},
            {"bus.dev2.module_mvc.main.HomeFragment", "dev2.module_mvc.main.HomeFragment", "refreshLayout", ""},
            {"bus.me.user.update", "dev2.module_mvc.main.HomeFragment", "setUserView", P + "dev2.entity.UserBean"},
            {"bus.main.fragment.task", "dev2.module_mvc.main.TaskFragment", "getMissionAward", P + "dev2.module_mvc.main.bean.NewUserTaskBean"},
            {"bus.main.fragment.task.newTask", "dev2.module_mvc.main.TaskFragment", "getNewUserTask", ""},
            {"bus.main.TaskFragment.UpdateGold", "dev2.module_mvc.main.TaskFragment", "getSignDetail", ""},
            {"bus.me.user.update", "dev2.module_mvc.main.TaskFragment", "refreshedNetData", P + "dev2.entity.UserBean"},
            {"bus.me.MeFragment", "dev2.module_mvc.main.MeFragment", "updateMe", P + "dev2.entity.UserBean"},
            {"bus.me.user.update", "dev2.module_mvc.main.MeFragment", "setUserView", P + "dev2.entity.UserBean"},
            {"bus.home.index", "dev2.module_mvc.main.MainActivity", "setNvbIndex", P + "dev2.module_mvc.main.bean.PointBean"},
            {"bus.base.user.update", "dev2.base.BaseFragment", "initUser", ""},
            {"bus.base.user.update", "dev2.base.BaseActivity", "initUser", ""},
            {"bus.dev2.module_mvc.occupation.detail.OccupationActivity", "dev2.module_mvc.occupation.detail.OccupationActivity", "update", ""},
            {"bus.favourite.deleteOccupation", "FavouriteOccupationFragment", "deleteFavouriteOccupation", P + "FavouriteOccupation"},
            {"bus.favourite.deleteProfession", "FavouriteProfessionFragment", "deleteFavouriteProfession", P + "FavouriteProfession"},
    };

    private static boolean done;

    private BusRegistry() {
    }

    /** Enters every row in BusUtils' table (once); subscribers then receive posts after BusUtils.register. */
    public static synchronized void registerAll() {
        if (done) {
            return;
        }
        try {
            Method m = BusUtils.class.getDeclaredMethod("registerBus4Test", String.class, String.class, String.class,
                    String.class, String.class, boolean.class, String.class, int.class);
            m.setAccessible(true);
            for (String[] b : BUSES) {
                m.invoke(null, P + b[0], P + b[1], b[2], b[3], b[3].isEmpty() ? "" : "arg", false, "MAIN", 0);
            }
            done = true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("BusUtils table", e);
        }
    }
}
