/*
 * Gives out one lazily created shared instance through the holder-class idiom; the class has no
 * fields or other methods.
 */
package com.solrotra.solrotra.dev2.utils;

/**
 * 单例
 */
public class SettingUtils {
    private static class Holder{
        private static final SettingUtils INSTANCE = new SettingUtils();
    }

    public static SettingUtils getInstance(){
        return Holder.INSTANCE;
    }

    public SettingUtils(){

    }
}
