package app.style.editor;

import androidx.viewpager.widget.ViewPager;

import com.telrania.lipsy.styles.StylesActivity;

public final class StylesPageChangeListener implements ViewPager.OnPageChangeListener {
  public final StylesActivity activity;


  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    // Only the settled page is recorded, as the style category new stickers are keyed by. Scroll
    // callbacks are ignored.
    activity.selectCategory(position);
  }

  public StylesPageChangeListener(StylesActivity activity1) {
    this.activity = activity1;
  }
}
