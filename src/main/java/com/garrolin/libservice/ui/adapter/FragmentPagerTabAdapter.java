/*
 * Holds an ordered list of fragment and title pairs that a ViewPager pages through. addFragment
 * and clear change the list and call notifyDataSetChanged. After that, getItemPosition and
 * getItemId let the pager drop old pages and create new ones.
 */
package com.garrolin.libservice.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的页签适配器：每页一个 Fragment 和它的标题。只有当前页 resume，懒加载的 Fragment
 * 在第一次显示时加载。
 */
public class FragmentPagerTabAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private final List<Tab<T>> tabs = new ArrayList<>();
    /**
     * Added to every position in getItemId and raised by the tab count on each clear, so fragments
     * added after a clear get ids the pager has not used before. With three tabs, clear sets it to
     * 3, and the new first tab gets id 3 instead of 0.
     */
    private long idOffset;

    public FragmentPagerTabAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(T fragment, String title) {
        tabs.add(new Tab<>(fragment, title));
        notifyDataSetChanged();
    }

    public void clear() {
        idOffset += tabs.size();
        tabs.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; changing it directly skips notifyDataSetChanged.
     */
    public List<Tab<T>> getTabs() {
        return tabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public long getItemId(int position) {
        return idOffset + position;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A fragment still in the list reports its current index; any other returns POSITION_NONE
        // so the pager removes that page.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getFragment() == object) {
                return i;
            }
        }
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTabTitle();
    }

    public static class Tab<T extends Fragment> {
        private final T fragment;
        private final String tabTitle;

        public Tab(T fragment, String tabTitle) {
            this.fragment = fragment;
            this.tabTitle = tabTitle;
        }

        public T getFragment() {
            return fragment;
        }

        public String getTabTitle() {
            return tabTitle;
        }
    }
}
