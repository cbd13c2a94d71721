package app.style.editor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.telrania.lipsy.R;
import com.telrania.lipsy.styles.StylesActivity;

/* ad listener of the styles screen: reloads the interstitial ad, then switches the views
   or captures the image for the chosen option
*/
public final class StylesModeSwitcher extends AdListener {
  public final StylesActivity activity;


  // reloads the interstitial ad and carries on with the chosen option
  @Override
  public void onAdClosed() {

    activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
    // The index is the bottom tab the click listener recorded. Values outside 0..3 do nothing here.
    switch (activity.getSelectedTabIndex()) {
      case 0:


        // Index 0 hides the colour options and brush and shows the sticker layer.
        LinearLayout ll = activity.findViewById(R.id.ll_color_options);
        ll.setVisibility(View.GONE);
        activity.mColorView.setBrushVisibility(false);
        activity.resetColorView();
        activity.mFlStickers.setVisibility(View.VISIBLE);
        // The sticker content frame appears only when at least one sticker has been added.
        if (activity.mFlStickers.getChildCount() > 0) {
          FrameLayout fl = activity.findViewById(R.id.fl_sticker_content);
          fl.setVisibility(View.VISIBLE);
        }
        break;
      case 1:
        // Index 1 is the reverse: the brush and colour options are shown, and both sticker frames
        // are hidden.
        ll = activity.findViewById(R.id.ll_color_options);
        ll.setVisibility(View.VISIBLE);
        activity.mColorView.setBrushVisibility(true);
        FrameLayout fl = activity.findViewById(R.id.fl_sticker_content);
        fl.setVisibility(View.GONE);
        activity.mFlStickers.setVisibility(View.GONE);
        break;

      case 2:
        // Indexes 2 and 3 capture the image, without stickers or without borders, and pass it to
        // the presenter to save.
        activity.mStylesPresenter.processAndSave(activity.captureWithoutStickers(), activity);
        break;

      case 3:
        activity.mStylesPresenter.processAndSaveAlt(activity.captureWithStickers(), activity);
        break;

    }


  }

  public StylesModeSwitcher(StylesActivity activity) {
    super();
    this.activity = activity;
  }
}
