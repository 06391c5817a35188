// Stand-in for the net.lucode.hackware.magicindicator tab indicator library, written from the app's calls.
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHelper {
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // Forwards only selections, not the scroll offsets or scroll states that the library
        // passes on.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) { magicIndicator.onPageSelected(position); }
        });
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
