package app.style.editor;

import androidx.viewpager.widget.ViewPager;

import com.telrania.lipsy.styles.StylesActivity;

public final class StylesPageChangeListener implements ViewPager.f_2 {
  public final StylesActivity activity;


  @Override
  public void a(int state) {
  }

  @Override
  public void a(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void b(int position) {
    // Only the settled page is recorded, as the index StylesModeSwitcher switches on. Scroll
    // callbacks are ignored.
    StylesActivity.setCategoryIndex(activity, position);
  }

  public StylesPageChangeListener(StylesActivity activity1) {
    this.activity = activity1;
  }
}
