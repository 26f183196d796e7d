/*
 * Loads a user's avatar from the server into an ImageView with Picasso. The four-argument
 * getHeadStatus asks for the profile picture status, shows the new picture and toggles the
 * verifying label. The three-argument one asks for user info and shows the current picture,
 * falling back to a stored user when none is passed. Neither sends a request when there is no user
 * or its object id is empty.
 */
package com.solrotra.solrotra.dev2.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSuccess;
import com.solrotra.solrotra.dev2.entity.UserBean;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.core.rxhttp.core.RxLife;
import com.parse.ParseUser;
import com.squareup.picasso.Picasso;

public class AvatarUtils {




    public static void getHeadStatus(RxLife rxLife, ParseUser parseUser, ImageView imageView, TextView verifying) {
        if (parseUser == null || TextUtils.isEmpty(parseUser.getObjectId())) {
        } else {

            // The session token goes with the call, and the same object id fills both id
            // arguments.
            BaseRequest.netBean(rxLife,
                    SolrotraApi.api().getProfilePictureStatus(parseUser.getSessionToken(), parseUser.getObjectId(), parseUser.getObjectId()),
                    new ResponseSuccess<UserBean>() {
                        @Override
                        public void onSuccess(int code, UserBean userBean) {
                            if (userBean != null) {

                                String newProfilePicture = userBean.getNewProfilePicture();
                                // An empty new picture URL leaves the current image untouched. The
                                // placeholder shows only while a new image loads.
                                if (!TextUtils.isEmpty(newProfilePicture)) {
                                    Picasso.get().load(newProfilePicture).placeholder(R.drawable.dev2_ic_avatar_r).into(imageView);
                                }

                                // 头像待审核时显示审核标志
                                if (userBean.getProfilePictureStatus().equals("待审核")) {
                                    verifying.setVisibility(View.VISIBLE);
                                } else {
                                    // Any status other than the pending one hides the label, so it
                                    // clears once the status changes.
                                    LogUtils.d("查询用户头像状态= " + userBean.getId());
                                    verifying.setVisibility(View.GONE);
                                }

                            }
                        }
                    });
        }
    }


    /**
     * The picture reaches the caller only through ivAvatar inside the callback; the method itself
     * returns null.
     */
    public static UserBean getHeadStatus(RxLife rxLife, ParseUser user, ImageView ivAvatar) {

        ParseUser parseUser = user;
        if (parseUser == null) {
            // Falls back to UserUtils.getUser(). That may also be null, in which case nothing is
            // requested.
            parseUser = UserUtils.getUser();
        }

        if (parseUser == null || TextUtils.isEmpty(parseUser.getObjectId())) {
        } else {

            BaseRequest.netBean(rxLife,
                    SolrotraApi.api().getUserInfo(parseUser.getSessionToken(), parseUser.getObjectId(), parseUser.getObjectId()),
                    new ResponseSuccess<UserBean>() {
                        @Override
                        public void onSuccess(int code, UserBean userBean) {
                            if (userBean != null) {

                                String profilePicture = userBean.getProfilePicture();

                                if (!TextUtils.isEmpty(profilePicture)) {
                                    Picasso.get().load(profilePicture).placeholder(R.drawable.dev2_ic_avatar_r).into(ivAvatar);
                                }

                            }
                        }
                    });
        }



        return null;

    }
}
