/*
 * Lists a school's admissions contact entries, where type 1 is a phone number and any other type
 * is a web address. convert sets the text, the icon and the copy label for each entry and attaches
 * a click handler. For phone entries the handler opens the dialer. For address entries it copies
 * the text and shows a dialog that can open the address in WebActivity. Each click is also tracked
 * through SchoolActivity when that is the adapter's context, and getActivity is the shared way to
 * reach it.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._1synopsis;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.SchoolActivity;
import com.solrotra.solrotra.dev2.web.WebActivity;
import com.solrotra.common.widget.dialog.CommonDialog;
import com.solrotra.common.widget.dialog.OnSimpleDialogListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RecruitAdapter extends BaseQuickAdapter<RecruitBean, BaseViewHolder> {
    public RecruitAdapter(List<RecruitBean> data) {
        super(R.layout.dev2_item_school_recruit, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecruitBean item) {
        // The same content string is shown, then dialed or copied and opened, depending on type.
        holder.setText(R.id.tv_, item.getContent());

        // 设置样式与参数
        if (item.getType() == 1) {
            // The icon is set as the view background; both branches set it, so a recycled row
            // never keeps the other type's icon.
            holder.getView(R.id.iv_).setBackground(ContextCompat
                    .getDrawable(getContext(),
                            R.drawable.dev2_icon_school_recruit_phone));

            // Only address entries show the copy label, since phone entries are dialed instead.
            holder.setVisible(R.id.tv_copy, false);
        } else {
            holder.getView(R.id.iv_).setBackground(ContextCompat
                    .getDrawable(getContext(),
                            R.drawable.dev2_icon_school_recruit_url));

            holder.setVisible(R.id.tv_copy, true);
        }

        // A fresh listener is set on every bind and captures this bind's item, so a recycled row
        // acts on its current entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getType() == 1) {
                    // Dialing only opens the dialer with the number filled in, so no phone
                    // permission is requested on this path.
                    PhoneUtils.dial(item.getContent());

                    if (getContext() instanceof SchoolActivity) {
                        ((SchoolActivity) getContext()).getMyGlobals().track("G0307-点击院校招生信息", "点击类型", "招生办电话");
                    }
                } else {
                    // Copying happens before the dialog, so the text stays on the clipboard even
                    // if the user declines to open it.
                    ClipboardUtils.copyText(item.getContent());

                    // 复制成功, 询问是否前往查看
                    if (getActivity() != null) {
                        // The dialog is shown only for a SchoolActivity context, because its
                        // positive action needs that activity's school name as the page title.
                        new CommonDialog(getContext())
                                .setTitle("复制成功，前往查看吗")
                                .setOnDialogListener(new OnSimpleDialogListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        Intent intent = new Intent(getActivity(), WebActivity.class);
                                        // WebActivity gets the school name under TITLE and the
                                        // copied address under URL.
                                        intent.putExtra("TITLE", getActivity().getSchoolName());
                                        intent.putExtra("URL", item.getContent());
                                        getActivity().startActivity(intent);
                                    }
                                }).show();

                    }

                    // Tracking runs as soon as the dialog is shown, not after the user answers it.
                    if (getContext() instanceof SchoolActivity) {
                        ((SchoolActivity) getContext()).getMyGlobals().track("G0307-点击院校招生信息", "点击类型", "招生办网址");
                    }
                }
            }
        });
    }

    /**
     * Places a call directly, which needs CALL_PHONE: if the permission is already granted the
     * call starts at once, otherwise the permission is requested first.
     */
    private void collPhone(RecruitBean item) {
        if (PermissionUtils.isGranted(Manifest.permission.CALL_PHONE)) {
            PhoneUtils.call(item.getContent());
        } else {
            PermissionUtils.permission(Manifest.permission.CALL_PHONE)
                    .callback(new PermissionUtils.SingleCallback() {
                        @Override
                        public void callback(boolean isAllGranted, List<String> granted,
                                             List<String> deniedForever, List<String> denied) {
                            // After the request, the call goes ahead only when the permission was
                            // granted.
                            if (isAllGranted) {
                                PhoneUtils.call(item.getContent());
                            } else {
                                // A permanent denial opens a dialog that leads to the app's system
                                // settings; an ordinary denial ends with no message.
                                if (!deniedForever.isEmpty()) {
                                    new CommonDialog(getContext())
                                            .setTitle("联系招生办前，需要电话权限，前往系统授权")
                                            .setOnDialogListener(new OnSimpleDialogListener() {
                                                @Override
                                                public void onPositiveClick() {
                                                    PermissionUtils.launchAppDetailsSettings();
                                                }
                                            })
                                            .show();
                                }
                            }
                        }
                    })
                    .request();
        }
    }

    /**
     * Returns null when the adapter was built with any other context, so callers check the result
     * before using it.
     */
    private SchoolActivity getActivity() {
        if (getContext() instanceof SchoolActivity) {
            return (SchoolActivity) getContext();
        }
        return null;
    }

}
