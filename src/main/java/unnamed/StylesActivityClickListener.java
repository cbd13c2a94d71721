/*
 * Dispatches clicks on the styles screen by index. Indices 0 to 3 each run one sticker action on
 * the activity (save as JPEG, save as BMP, flip, delete) and change no tab state. Indices 4 to 7
 * select tabs 0 to 3: each stores the tab index and highlights the tab, then shows the
 * interstitial ad if it is loaded. For tabs 0 and 1, showing the ad also skips the panel changes
 * that follow. Indices 8 to 10 open the colour dialog or switch the colour view between draw and
 * erase, and any other index throws a NullPointerException.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.telrania.lipsy.R;
import com.telrania.lipsy.styles.StylesActivity;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class StylesActivityClickListener
  implements View.OnClickListener
{
  // Selects which of the activity's buttons this listener serves
  public final int index;
  /**
   * Held as Object and cast to StylesActivity at each use, so the activity's fields are read fresh
   * on every click.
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
                    // Only 8, 9 and 10 reach this switch, after every earlier test has failed.
                    switch (i)
                    {
                    default: 
                      throw null;
                    case 10: 
                      // The erase and draw labels swap look. The chosen one gets the dark
                      // background, 18 sp text and the focused colour, and the other gets 12 sp.
                      ((StylesActivity)activity).mTvErase.setBackgroundResource(R.color.colorPrimaryDark);
                      ((StylesActivity)activity).mTvDraw.setBackgroundResource(R.color.colorFocused);
                      ((StylesActivity)activity).mTvErase.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                      ((StylesActivity)activity).mTvDraw.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                      ((StylesActivity)activity).mTvErase.setTextColor(((StylesActivity)activity).getFocusedColor());
                      ((StylesActivity)activity).mTvDraw.setTextColor(ContextCompat.getColor((StylesActivity)activity, R.color.colorPrimaryText));
                      ((StylesActivity)activity).mColorView.setEraseMode(true);
                      return;
                    // Mirror of case 10 with the two labels' roles swapped, turning erase mode
                    // off.
                    case 9: 
                      ((StylesActivity)activity).mTvDraw.setBackgroundResource(R.color.colorPrimaryDark);
                      ((StylesActivity)activity).mTvErase.setBackgroundResource(R.color.colorFocused);
                      ((StylesActivity)activity).mTvDraw.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                      ((StylesActivity)activity).mTvErase.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                      ((StylesActivity)activity).mTvDraw.setTextColor(((StylesActivity)activity).getFocusedColor());
                      ((StylesActivity)activity).mTvErase.setTextColor(ContextCompat.getColor((StylesActivity)activity, R.color.colorPrimaryText));
                      ((StylesActivity)activity).mColorView.setEraseMode(false);
                      return;
                    // Opens the colour dialog without touching tab, brush or erase state.
                    case 8: 
                      ((StylesActivity)activity).showColorsDialog();
                      return;
                    }
                  }
                  // The tab index and highlight are set before the ad check, so they hold even when the ad is
                  // shown.
                  ((StylesActivity)activity).setSelectedTabIndex(3);
                  StylesActivity stylesActivity = (StylesActivity)activity;
                  stylesActivity.selectTab(stylesActivity.mLlNext, stylesActivity.mIvNext, stylesActivity.mTvNext);
                  // When the ad is shown, the save is skipped for this click; only without a
                  // loaded ad does processAndSaveAlt get the capture that includes stickers.
                  if (((StylesActivity)activity).mInterstitialAd.isLoaded())
                  {
                    ((StylesActivity)activity).mInterstitialAd.show();
                    return;
                  }
                  ((StylesActivity)activity).mStylesPresenter.processAndSaveAlt(((StylesActivity)activity).captureWithStickers(), (StylesActivity)activity);
                  return;
                }
                ((StylesActivity)activity).setSelectedTabIndex(2);
                ((StylesActivity)activity).setBrushMode(false);
                // Tab 2 hides the colour options and shows the sticker frame before the ad check,
                // so unlike tabs 0 and 1 its panel changes hold even when the ad is shown.
                LinearLayout colorOptions = ((StylesActivity)activity).findViewById(R.id.ll_color_options);
                Intrinsics.checkExpressionValueIsNotNull(colorOptions, "ll_color_options");
                colorOptions.setVisibility(View.GONE);
                ((StylesActivity)activity).mColorView.setBrushVisibility(false);
                ((StylesActivity)activity).mFlStickers.setVisibility(View.VISIBLE);
                StylesActivity stylesActivity = (StylesActivity)activity;
                stylesActivity.selectTab(stylesActivity.mLlBeauty, stylesActivity.mIvBeauty, stylesActivity.mTvBeauty);
                // Saves through processAndSave with the capture that leaves stickers out, where
                // tab 3 uses processAndSaveAlt with stickers; either save is skipped if the ad is
                // shown.
                if (((StylesActivity)activity).mInterstitialAd.isLoaded())
                {
                  ((StylesActivity)activity).mInterstitialAd.show();
                  return;
                }
                ((StylesActivity)activity).mStylesPresenter.processAndSave(((StylesActivity)activity).captureWithoutStickers(), (StylesActivity)activity);
                return;
              }
              ((StylesActivity)activity).setSelectedTabIndex(1);
              ((StylesActivity)activity).setBrushMode(true);
              StylesActivity stylesActivity = (StylesActivity)activity;
              stylesActivity.selectTab(stylesActivity.mLlColor, stylesActivity.mIvColor, stylesActivity.mTvColor);
              // A shown ad returns before the panel changes below, so the colour options and
              // sticker frames keep their previous visibility although brush mode is already on.
              if (((StylesActivity)activity).mInterstitialAd.isLoaded())
              {
                ((StylesActivity)activity).mInterstitialAd.show();
                return;
              }
              LinearLayout colorOptions = ((StylesActivity)activity).findViewById(R.id.ll_color_options);
              Intrinsics.checkExpressionValueIsNotNull(colorOptions, "ll_color_options");
              colorOptions.setVisibility(View.VISIBLE);
              ((StylesActivity)activity).mColorView.setBrushVisibility(true);
              ((StylesActivity)activity).mFlStickers.setVisibility(View.GONE);
              // The sticker content frame is hidden here as well; only the tab 0 branch shows it
              // again, and only when stickers exist.
              FrameLayout stickerContent = ((StylesActivity)activity).findViewById(R.id.fl_sticker_content);
              Intrinsics.checkExpressionValueIsNotNull(stickerContent, "fl_sticker_content");
              stickerContent.setVisibility(View.GONE);
              return;
            }
            ((StylesActivity)activity).setSelectedTabIndex(0);
            ((StylesActivity)activity).setBrushMode(false);
            StylesActivity stylesActivity = (StylesActivity)activity;
            stylesActivity.selectTab(stylesActivity.mLlStyles, stylesActivity.mIvStyles, stylesActivity.mTvStyles);
            // As with tab 1, a loaded ad ends the click before resetColorView and the panel
            // changes, leaving brush mode off but the colour view not reset.
            if (((StylesActivity)activity).mInterstitialAd.isLoaded())
            {
              ((StylesActivity)activity).mInterstitialAd.show();
              return;
            }
            LinearLayout colorOptions = ((StylesActivity)activity).findViewById(R.id.ll_color_options);
            Intrinsics.checkExpressionValueIsNotNull(colorOptions, "ll_color_options");
            colorOptions.setVisibility(View.GONE);
            ((StylesActivity)activity).mColorView.setBrushVisibility(false);
            ((StylesActivity)activity).resetColorView();
            ((StylesActivity)activity).mFlStickers.setVisibility(View.VISIBLE);
            // Example: with no stickers added, the child count is 0 and the content frame keeps
            // its current state, such as hidden after tab 1. With one or more stickers, it is
            // shown again.
            if (((StylesActivity)activity).mFlStickers.getChildCount() > 0)
            {
              FrameLayout stickerContent = ((StylesActivity)activity).findViewById(R.id.fl_sticker_content);
              Intrinsics.checkExpressionValueIsNotNull(stickerContent, "fl_sticker_content");
              stickerContent.setVisibility(View.VISIBLE);
            }
            return;
          }
          ((StylesActivity)activity).deleteSticker();
          return;
        }
        ((StylesActivity)activity).flipSticker();
        return;
      }
      ((StylesActivity)activity).saveStickerAsBmp();
      return;
    }
    ((StylesActivity)activity).saveStickerAsJpeg();
  }
}
