package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.telrania.lipsy.R;
import com.telrania.lipsy.styles.StylesActivity;
import app.shared.core.ViewIds;
import i.c.b.d_2;
import b.i.b.a_2;

/**
 * Click handler for StylesActivity. 0 to 3 act on the current sticker, and 4 to 7 switch to
 * category tabs 0 to 3. 8 opens the colour dialog, and 9 and 10 pick draw or erase.
 */
public final class StylesActivityClickListener
  implements View.OnClickListener
{
  // Selects which of the activity's buttons this listener serves
  public final int index;
  /**
   * Must be a StylesActivity, because each branch casts it.
   */
  public final Object activity;
  
  public StylesActivityClickListener(int index, Object activity)
  {
    this.index = index;
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    int i = index;
    if (i != 0)
    {
      if (i != 1)
      {
        if (i != 2)
        {
          if (i != 3)
          {
            if (i != 4)
            {
              if (i != 5)
              {
                if (i != 6)
                {
                  if (i != 7)
                  {
                    // Indices 8 to 10 go through this switch. Any other value throws a
                    // NullPointerException.
                    switch (i)
                    {
                    default: 
                      throw null;
                    case 10: 
                      // The erase and draw labels swap look. The chosen one gets the dark
                      // background, 18 sp text and the focused colour, and the other gets 12 sp.
                      // Unit 2 is TypedValue.COMPLEX_UNIT_SP.
                      StylesActivity.getTvErase((StylesActivity)activity).setBackgroundResource(R.color.colorPrimaryDark);
                      StylesActivity.getTvDraw((StylesActivity)activity).setBackgroundResource(R.color.colorFocused);
                      StylesActivity.getTvErase((StylesActivity)activity).setTextSize(2, 18.0F);
                      StylesActivity.getTvDraw((StylesActivity)activity).setTextSize(2, 12.0F);
                      StylesActivity.getTvErase((StylesActivity)activity).setTextColor(StylesActivity.getFocusedColor((StylesActivity)activity));
                      StylesActivity.getTvDraw((StylesActivity)activity).setTextColor(a_2.a((StylesActivity)activity, R.color.colorPrimaryText));
                      // The colour view erases instead of drawing until index 9 is clicked.
                      StylesActivity.getColorView((StylesActivity)activity).setEraseMode(true);
                      return;
                    case 9: 
                      StylesActivity.getTvDraw((StylesActivity)activity).setBackgroundResource(R.color.colorPrimaryDark);
                      StylesActivity.getTvErase((StylesActivity)activity).setBackgroundResource(R.color.colorFocused);
                      StylesActivity.getTvDraw((StylesActivity)activity).setTextSize(2, 18.0F);
                      StylesActivity.getTvErase((StylesActivity)activity).setTextSize(2, 12.0F);
                      StylesActivity.getTvDraw((StylesActivity)activity).setTextColor(StylesActivity.getFocusedColor((StylesActivity)activity));
                      StylesActivity.getTvErase((StylesActivity)activity).setTextColor(a_2.a((StylesActivity)activity, R.color.colorPrimaryText));
                      StylesActivity.getColorView((StylesActivity)activity).setEraseMode(false);
                      return;
                    case 8: 
                      StylesActivity.showColorDialog((StylesActivity)activity);
                      return;
                    }
                  }
                  // Category and tab are set before the ad check, so they hold even when the ad is
                  // shown.
                  StylesActivity.setCategoryIndex((StylesActivity)activity, 3);
                  StylesActivity stylesActivity = (StylesActivity)activity;
                  StylesActivity.selectTab(stylesActivity, StylesActivity.getLlNext(stylesActivity), StylesActivity.getIvNext((StylesActivity)activity), StylesActivity.getTvNext((StylesActivity)activity));
                  // A loaded ad takes this click. The style is saved only when no ad is ready.
                  if (StylesActivity.getInterstitialAd((StylesActivity)activity).isLoaded())
                  {
                    StylesActivity.getInterstitialAd((StylesActivity)activity).ad.show();
                    return;
                  }
                  StylesActivity.getStylesPresenter((StylesActivity)activity).saveStyle(StylesActivity.captureWithoutBorders((StylesActivity)activity), (StylesActivity)activity);
                  return;
                }
                StylesActivity.setCategoryIndex((StylesActivity)activity, 2);
                // Here the panels change before the ad check, so they switch even when the ad is
                // shown.
                StylesActivity.setBrushMode((StylesActivity)activity, false);
                LinearLayout colorOptions = (LinearLayout)((StylesActivity)activity).findCachedView(ViewIds.ll_color_options);
                d_2.a(colorOptions, "ll_color_options");
                colorOptions.setVisibility(8);
                StylesActivity.getColorView((StylesActivity)activity).setBrushVisibility(false);
                StylesActivity.getFlStickers((StylesActivity)activity).setVisibility(0);
                StylesActivity stylesActivity = (StylesActivity)activity;
                StylesActivity.selectTab(stylesActivity, StylesActivity.getLlBeauty(stylesActivity), StylesActivity.getIvBeauty((StylesActivity)activity), StylesActivity.getTvBeauty((StylesActivity)activity));
                if (StylesActivity.getInterstitialAd((StylesActivity)activity).isLoaded())
                {
                  StylesActivity.getInterstitialAd((StylesActivity)activity).ad.show();
                  return;
                }
                // Beauty is applied to a capture taken without stickers.
                StylesActivity.getStylesPresenter((StylesActivity)activity).applyBeautyStyle(StylesActivity.captureWithoutStickers((StylesActivity)activity), (StylesActivity)activity);
                return;
              }
              StylesActivity.setCategoryIndex((StylesActivity)activity, 1);
              StylesActivity.setBrushMode((StylesActivity)activity, true);
              StylesActivity stylesActivity = (StylesActivity)activity;
              StylesActivity.selectTab(stylesActivity, StylesActivity.getLlColor(stylesActivity), StylesActivity.getIvColor((StylesActivity)activity), StylesActivity.getTvColor((StylesActivity)activity));
              // When the ad is shown, the panel changes below are skipped for this click.
              if (StylesActivity.getInterstitialAd((StylesActivity)activity).isLoaded())
              {
                StylesActivity.getInterstitialAd((StylesActivity)activity).ad.show();
                return;
              }
              LinearLayout colorOptions = (LinearLayout)((StylesActivity)activity).findCachedView(ViewIds.ll_color_options);
              d_2.a(colorOptions, "ll_color_options");
              colorOptions.setVisibility(0);
              // The brush comes on and the sticker frames go off, so the colour tab and the
              // stickers never show together.
              StylesActivity.getColorView((StylesActivity)activity).setBrushVisibility(true);
              StylesActivity.getFlStickers((StylesActivity)activity).setVisibility(8);
              FrameLayout stickerContent = (FrameLayout)((StylesActivity)activity).findCachedView(ViewIds.fl_sticker_content);
              d_2.a(stickerContent, "fl_sticker_content");
              stickerContent.setVisibility(8);
              return;
            }
            StylesActivity.setCategoryIndex((StylesActivity)activity, 0);
            StylesActivity.setBrushMode((StylesActivity)activity, false);
            StylesActivity stylesActivity = (StylesActivity)activity;
            StylesActivity.selectTab(stylesActivity, StylesActivity.getLlStyles(stylesActivity), StylesActivity.getIvStyles((StylesActivity)activity), StylesActivity.getTvStyles((StylesActivity)activity));
            if (StylesActivity.getInterstitialAd((StylesActivity)activity).isLoaded())
            {
              StylesActivity.getInterstitialAd((StylesActivity)activity).ad.show();
              return;
            }
            LinearLayout colorOptions = (LinearLayout)((StylesActivity)activity).findCachedView(ViewIds.ll_color_options);
            d_2.a(colorOptions, "ll_color_options");
            colorOptions.setVisibility(8);
            StylesActivity.getColorView((StylesActivity)activity).setBrushVisibility(false);
            StylesActivity.refreshColorView((StylesActivity)activity);
            StylesActivity.getFlStickers((StylesActivity)activity).setVisibility(0);
            // Sticker content is shown again only when stickers exist.
            if (StylesActivity.getFlStickers((StylesActivity)activity).getChildCount() > 0)
            {
              FrameLayout stickerContent = (FrameLayout)((StylesActivity)activity).findCachedView(ViewIds.fl_sticker_content);
              d_2.a(stickerContent, "fl_sticker_content");
              stickerContent.setVisibility(0);
            }
            return;
          }
          StylesActivity.flipSticker((StylesActivity)activity);
          return;
        }
        StylesActivity.applyMask((StylesActivity)activity);
        return;
      }
      StylesActivity.applyFilter((StylesActivity)activity);
      return;
    }
    StylesActivity.removeCurrentSticker((StylesActivity)activity);
  }
}
