/*
 * Serves a fixed list of fragments to a pager, resuming only the current page, with an optional
 * title list kept beside it. Both fragment setters notify the pager, but the title methods change
 * the titles in place and never notify it. Page titles come from the title list only when its size
 * equals the page count; otherwise a fragment implementing PageTitle gives its own title, else the
 * title is empty.
 */
package com.solrotra.common.utils.fragment.dapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.solrotra.common.utils.LogUtils

class FixedFragmentPagerAdapterX(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    var fragments: MutableList<Fragment>? = ArrayList()
    var titles: MutableList<String>? = ArrayList()
    /**
     * Keeps the caller's list object itself, so later vararg appends change that list; null gives
     * a count of 0.
     */
    fun setFragmentList(fragmentList: MutableList<Fragment>?) {
        fragments = fragmentList
        notifyDataSetChanged()
    }

    /**
     * Appends to the current list and skips nulls.
     */
    fun setFragmentList(vararg fragments: Fragment?) {
        for (fragment in fragments) {
            if (fragment != null) {
                this.fragments?.add(fragment)
            }
        }
        notifyDataSetChanged()
    }


    /**
     * 设置Title
     */
    fun setTitles(vararg titles: String?) {
        for (title in titles) {
            if (title != null) {
                this.titles?.add(title)
            }
        }
    }

    /**
     * 更新全部Title，数量不一致时不更新
     */
    fun updateTitles(vararg titles: String?) {
        val current = this.titles
        // Three stored titles and three arguments replace all three; two arguments change nothing,
        // and a null argument is stored as "null".
        if (current != null && current.size == titles.size) {
            titles.indices.forEach { i: Int ->
                this.titles!![i] = titles[i].toString()
                LogUtils.d("第" + (i + 1).toString() + "个，内容= " + titles[i])
            }
        }
    }

    fun updateTitle(index: Int, title: String) {
        // Throws if titles is null; an index at or past the size is ignored.
        val size: Int = titles?.size ?: throw NullPointerException()
        if (size > index) {
            titles?.set(index, title)
        }
    }

    override fun getItem(position: Int): Fragment {
        return fragments!![position]
    }

    override fun getCount() = if (fragments == null) 0 else fragments!!.size

    override fun getPageTitle(position: Int): CharSequence {

        // With 3 fragments and 2 titles, each fragment is asked instead.
        if (titles != null && titles!!.size == count) {
            return titles!![position]
        } else {
            val fragment = fragments!![position]
            if (fragment is PageTitle) {
                return fragment.getPageTitle()
            }
            return ""
        }
    }

    interface PageTitle {
        /**
         * Tab title
         */
        fun getPageTitle(): CharSequence
    }
}
