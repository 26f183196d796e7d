// Stand-in for BigImageViewPager's OnBigImagePageChangeListener (not served by any registry): the preview's page
// changes.
package cc.shinichi.library.view.listener;

public abstract class OnBigImagePageChangeListener {

    public abstract void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    public abstract void onPageSelected(int position);

    public abstract void onPageScrollStateChanged(int state);
}
