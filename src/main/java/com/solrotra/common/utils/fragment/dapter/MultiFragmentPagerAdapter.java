package com.solrotra.common.utils.fragment.dapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per data item: the creator builds each page's fragment and title from its item. Only
 * the shown page is resumed; off-screen pages stop at STARTED.
 *
 * @param <E> the data item of a page
 * @param <F> the fragment type of a page
 */
public class MultiFragmentPagerAdapter<E, F extends Fragment> extends FragmentPagerAdapter {

    public interface FragmentCreator<E, F> {
        F create(E data, int position);

        String getTitle(E data);
    }

    private final FragmentCreator<E, F> creator;
    private final List<E> dataList = new ArrayList<>();
    private long baseId = 0;

    public MultiFragmentPagerAdapter(FragmentManager fm, FragmentCreator<E, F> creator) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.creator = creator;
    }

    public void setDataList(List<E> list) {
        baseId += dataList.size();
        dataList.clear();
        if (list != null) dataList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return creator.create(dataList.get(position), position);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public long getItemId(int position) {
        return baseId + position;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return creator.getTitle(dataList.get(position));
    }
}
