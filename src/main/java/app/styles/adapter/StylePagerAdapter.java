/*
 * Pages one CategoriesFragment per title: getItem builds a new fragment for the position, while
 * getCount and getPageTitle read the titles array, so its length sets how many pages exist.
 */
package app.styles.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.styles.picker.CategoriesFragment;

public final class StylePagerAdapter extends FragmentPagerAdapter {
    public String[] titles;

    public StylePagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return CategoriesFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
