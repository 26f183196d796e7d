// Stand-in for JVerification's JVerifyUIConfig (not served by any registry): the look of the one-tap login page,
// kept as named settings. The page itself never opens here, as verification is unavailable.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JVerifyUIConfig {

    private final Map<String, Object> settings;
    private final List<View> customViews;
    private final long createTime = System.currentTimeMillis();

    private JVerifyUIConfig(Map<String, Object> settings, List<View> customViews) {
        this.settings = Collections.unmodifiableMap(settings);
        this.customViews = Collections.unmodifiableList(customViews);
    }

    /** A setting by its builder name without "set", e.g. "NavText". */
    public Object get(String name) {
        return settings.get(name);
    }

    public List<View> getCustomViews() {
        return customViews;
    }

    public long getCreateTime() {
        return createTime;
    }

    public static class Builder {

        private final Map<String, Object> settings = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();

        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean isBottom) {
            settings.put("DialogTheme", new Object[]{width, height, offsetX, offsetY, isBottom});
            return this;
        }

        public Builder setAuthBGImgPath(String path) {
            settings.put("AuthBGImgPath", path);
            return this;
        }

        public Builder setNavColor(int color) {
            settings.put("NavColor", color);
            return this;
        }

        public Builder setNavText(String text) {
            settings.put("NavText", text);
            return this;
        }

        public Builder setNavTextColor(int color) {
            settings.put("NavTextColor", color);
            return this;
        }

        public Builder setNavReturnImgPath(String path) {
            settings.put("NavReturnImgPath", path);
            return this;
        }

        public Builder setNavReturnBtnHeight(int height) {
            settings.put("NavReturnBtnHeight", height);
            return this;
        }

        public Builder setNavReturnBtnWidth(int width) {
            settings.put("NavReturnBtnWidth", width);
            return this;
        }

        public Builder setNavTransparent(boolean transparent) {
            settings.put("NavTransparent", transparent);
            return this;
        }

        public Builder setLogoWidth(int width) {
            settings.put("LogoWidth", width);
            return this;
        }

        public Builder setLogoHeight(int height) {
            settings.put("LogoHeight", height);
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            settings.put("LogoHidden", hidden);
            return this;
        }

        public Builder setLogoOffsetY(int offsetY) {
            settings.put("LogoOffsetY", offsetY);
            return this;
        }

        public Builder setLogoImgPath(String path) {
            settings.put("LogoImgPath", path);
            return this;
        }

        public Builder setNumberColor(int color) {
            settings.put("NumberColor", color);
            return this;
        }

        public Builder setNumberSize(Number size) {
            settings.put("NumberSize", size);
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            settings.put("NumFieldOffsetY", offsetY);
            return this;
        }

        public Builder setLogBtnText(String text) {
            settings.put("LogBtnText", text);
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            settings.put("LogBtnTextColor", color);
            return this;
        }

        public Builder setLogBtnImgPath(String path) {
            settings.put("LogBtnImgPath", path);
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            settings.put("LogBtnOffsetY", offsetY);
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            settings.put("LogBtnHeight", height);
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            settings.put("AppPrivacyOne", new Object[]{name, url});
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            settings.put("AppPrivacyTwo", new Object[]{name, url});
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            settings.put("AppPrivacyColor", new Object[]{baseColor, linkColor});
            return this;
        }

        public Builder setPrivacyText(String beginText, String endText) {
            settings.put("PrivacyText", new Object[]{beginText, endText});
            return this;
        }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> list) {
            settings.put("PrivacyNameAndUrlBeanList", list);
            return this;
        }

        public Builder setUncheckedImgPath(String path) {
            settings.put("UncheckedImgPath", path);
            return this;
        }

        public Builder setCheckedImgPath(String path) {
            settings.put("CheckedImgPath", path);
            return this;
        }

        public Builder setPrivacyCheckboxHidden(boolean hidden) {
            settings.put("PrivacyCheckboxHidden", hidden);
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            settings.put("PrivacyState", checked);
            return this;
        }

        public Builder setPrivacyCheckboxSize(int size) {
            settings.put("PrivacyCheckboxSize", size);
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            settings.put("PrivacyTextSize", size);
            return this;
        }

        public Builder setPrivacyOffsetX(int offsetX) {
            settings.put("PrivacyOffsetX", offsetX);
            return this;
        }

        public Builder setPrivacyTopOffsetY(int offsetY) {
            settings.put("PrivacyTopOffsetY", offsetY);
            return this;
        }

        public Builder setSloganTextColor(int color) {
            settings.put("SloganTextColor", color);
            return this;
        }

        public Builder setSloganOffsetY(int offsetY) {
            settings.put("SloganOffsetY", offsetY);
            return this;
        }

        public Builder setSloganHidden(boolean hidden) {
            settings.put("SloganHidden", hidden);
            return this;
        }

        public Builder enableHintToast(boolean enable, Toast toast) {
            settings.put("enableHintToast", new Object[]{enable, toast});
            return this;
        }

        /** A view added to the page; the callback gets its taps. */
        public Builder addCustomView(View view, boolean finishFlag, final JVerifyUIClickCallback callback) {
            // finishFlag is ignored in this stub, and the view only gets a click listener when a
            // callback is given. In JVerification, finishFlag closes the login page after the tap.
            customViews.add(view);
            if (callback != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onClicked(v.getContext(), v);
                    }
                });
            }
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(new HashMap<>(settings), new ArrayList<>(customViews));
        }
    }
}
