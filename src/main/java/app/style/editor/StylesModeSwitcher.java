package app.style.editor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.telrania.lipsy.styles.StylesActivity;

import app.ViewIds;

/* ad listener of the styles screen: reloads the interstitial ad, then switches the views
   or captures the image for the chosen option
*/
public final class StylesModeSwitcher extends d.g.b.b.a.c_2 {
  public final StylesActivity activity;


  // reloads the interstitial ad and carries on with the chosen option
  @Override
  public void I() {

    StylesActivity.getInterstitialAd(activity).a.a(new d.g.b.b.a.e_2.a_2().a().a);
    // The index comes from the page position recorded by StylesPageChangeListener. Values outside
    // 0..3 do nothing here.
    switch (StylesActivity.getCategoryIndex(activity)) {
      case 0:


        // Index 0 hides the colour options and brush and shows the sticker layer.
        LinearLayout ll= (LinearLayout)activity.findCachedView(ViewIds.ll_color_options);
        ll.setVisibility(View.GONE);
        StylesActivity.getColorView(activity).setBrushVisibility(false);
        StylesActivity.refreshColorView(activity);
        StylesActivity.getFlStickers(activity).setVisibility(View.VISIBLE);
        // The sticker content frame appears only when at least one sticker has been added.
        if (StylesActivity.getFlStickers(activity).getChildCount() > 0) {
          FrameLayout  fl= (FrameLayout)activity.findCachedView(ViewIds.fl_sticker_content);
          fl.setVisibility(View.VISIBLE);
        }
        break;
      case 1:
        // Index 1 is the reverse: the brush and colour options are shown, and both sticker frames
        // are hidden.
        ll= (LinearLayout)activity.findCachedView(ViewIds.ll_color_options);
        ll.setVisibility(View.VISIBLE);
        StylesActivity.getColorView(activity).setBrushVisibility(true);
        FrameLayout fl = (FrameLayout)activity.findCachedView(ViewIds.fl_sticker_content);
        fl.setVisibility(View.GONE);
        StylesActivity.getFlStickers(activity).setVisibility(View.GONE);
        break;

      case 2:
        // Indexes 2 and 3 capture the image, without stickers or without borders, and pass it to
        // the presenter to save.
        StylesActivity.getStylesPresenter(activity).saveWithoutStickers(StylesActivity.captureWithoutStickers(activity), activity);
        break;

      case 3:
        StylesActivity.getStylesPresenter(activity).saveWithoutBorders(StylesActivity.captureWithoutBorders(activity), activity);
        break;

    }


  }

  public StylesModeSwitcher(StylesActivity activity) {
    super();
    this.activity = activity;
  }
}
