/*
 * Keeps parallel lists of fragments and titles that FragmentPagerAdapter reads by index, so a
 * page's title and fragment always share a position. getCount reports the list size.
 */
package cn.jalnofen.supplies.ui.b2b.oder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单页 ViewPager 的适配器，每页一个 Fragment 和它的标题
 */
public class MyViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    public MyViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * 按添加顺序排列；页面的位置放进参数 "position"，子页面据此知道自己是第几个 tab
     */
    public void addFragment(Fragment fragment, String title) {
        // An existing arguments bundle is reused, so keys already set on it survive.
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
            fragment.setArguments(bundle);
        }
        // The size before adding is the new page's index; for example, the third fragment added
        // gets position 2.
        bundle.putInt("position", mFragments.size());
        mFragments.add(fragment);
        mTitles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
