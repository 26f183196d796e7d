/*
 * Supplies eight fixed pages that describe membership privileges to a ViewPager. Each page is
 * inflated from one layout, tagged with its position, filled with an image, header and text chosen
 * by position, and added to the container. The view itself is the page key, so isViewFromObject
 * compares by identity and destroyItem removes that same view.
 */
package com.solrotra.solrotra;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class MemberPrivilegeAdapter extends PagerAdapter {

    /**
     * Used both as the inflater source and as the context for MyGlobals.
     */
    private Activity context;
    private MyGlobals myGlobals;
    public MemberPrivilegeAdapter(Activity context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        myGlobals = new MyGlobals(context);

        // The page is inflated without a parent and then added to the container by hand. The
        // returned view itself is the page key that isViewFromObject compares by identity. Its tag is
        // its position, by which MemberPrivilegeViewPager finds the current page to measure.
        View view = LayoutInflater.from(context).inflate(R.layout.item_privilege_dialog, null);
        view.setTag(position);
        ImageView image = view.findViewById(R.id.image);
        TextView header = view.findViewById(R.id.privilege_header);
        TextView text = view.findViewById(R.id.text);

        // Positions 1 to 7 each set an image, header and text. Position 0 matches no case, so that
        // page keeps the image and text that item_privilege_dialog inflates with.
        switch (position) {
            case 1:
                image.setImageResource(R.mipmap.member_privilege_dialog_2);
                header.setText("解锁全部专业");
                text.setText("12个学科门类\n92个专业大类\n700+细分专业");
                break;
            case 2:
                image.setImageResource(R.mipmap.member_privilege_dialog_3);
                header.setText("选科不限次数");
                text.setText("3+1+2新高考\n12种选科组合\n推荐相关专业、职业");
                break;
            case 3:
                image.setImageResource(R.mipmap.member_privilege_dialog_4);
                header.setText("模拟填报志愿");
                text.setText("AI模拟志愿填报");
                break;
            case 4:
                image.setImageResource(R.mipmap.member_privilege_dialog_5);
                header.setText("专属客服");
                text.setText("专属客服1对1\n优先解答疑问");
                break;
            case 5:
                image.setImageResource(R.mipmap.member_privilege_dialog_6);
                header.setText("职业对比");
                text.setText("职业数据，一键对比\n");
                break;
            case 6:
                image.setImageResource(R.mipmap.member_privilege_dialog_7);
                header.setText("尊贵VIP标识");
                text.setText("专属VIP身份标志\n问答、个人中心等位置伴随会员表识");
                break;
            case 7:
                image.setImageResource(R.mipmap.member_privilege_dialog_8);
                header.setText("更多权益  敬请期待");
                text.setText("更多权益\n计划进行中…");
                break;
        }

        // The page must be added here, because it was inflated without a parent and the pager
        // shows only views added to its container.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
        ((ViewPager)container).removeView((RelativeLayout)object);
    }

    @Override
    public int getCount() {
        // The count must match the positions that have content: positions 0 to 7. Raising it
        // without adding a case gives pages with the layout's default content.
        return 8;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
