/*
 * Routes the clicks of several effects-screen buttons through one class, with each instance fixed
 * to one action code and one activity. The tab actions 2 to 4 share a sequence: set the highlight
 * and the selected tab, give the multi-touch listener to the image that tab edits, and hide the
 * effect views. Then, online, they either show a loaded interstitial or load the tab's category;
 * offline, they show a message. The selected tab stored here is what action 6 later reads to
 * choose which overlay to clear. All activity state is reached through EffectsActivity's static
 * accessors.
 */
package listeners;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telrania.lipsy.R;
import com.telrania.lipsy.effects.EffectsActivity;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Click handler for the effects screen; target must be an EffectsActivity. Actions 1 to 4 switch
 * tabs, 5 and 6 close the borders panel, 0 and 7 toggle the alpha panel, and other codes throw
 * NullPointerException.
 */
public final class EffectsClickListener implements View.OnClickListener {
  /**
   * Fixed per instance, so each button gets its own listener carrying its own code.
   */
  public final int action;

  /**
   * Declared as Object but cast to EffectsActivity at each use, so any other type fails with
   * ClassCastException on the first click of a valid code.
   */
  public final Object target;

  public EffectsClickListener(int action, Object target) {
    this.action = action;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    // Each level tests one code, and the else of that level handles it: 0 at the outermost else,
    // then 1, 2, 3, 4, 5 and 6 going inward, and 7 innermost.
    if (action != 0) {
      if (action != 1) {
        if (action != 2) {
          if (action != 3) {
            if (action != 4) {
              if (action != 5) {
                if (action != 6) {
                  if (action != 7) {
                    throw null;
                  } else {
                    // Action 7 comes from the blend image: the clicked image hides and the
                    // alpha panel opens, while action 0 closes the panel and shows the blend
                    // image.
                    view.setVisibility(View.GONE);
                    LinearLayout linearLayout = (LinearLayout) ((EffectsActivity) this.target)
                        .findViewCachedById(R.id.ll_alpha);
                    linearLayout.setVisibility(View.VISIBLE);
                    return;
                  }
                } else if (EffectsActivity.getSelectedTab((EffectsActivity) this.target) == 1) {
                  ImageView imageView = (ImageView) ((EffectsActivity) this.target)
                      .findViewCachedById(R.id.image_border_bitmap);
                  imageView.setBackground(null);
                } else {
                  ((ImageView) ((EffectsActivity) this.target)
                          .findViewCachedById(R.id.image_bokeh_bitmap))
                      .setImageBitmap(null);
                }
                // Both paths close the borders panel; action 5 closes it without clearing any
                // overlay.
                FrameLayout frameLayout = (FrameLayout) ((EffectsActivity) this.target)
                    .findViewCachedById(R.id.fl_borders);
                frameLayout.setVisibility(View.GONE);
              } else {
                FrameLayout frameLayout2 = (FrameLayout) ((EffectsActivity) this.target)
                    .findViewCachedById(R.id.fl_borders);
                frameLayout2.setVisibility(View.GONE);
              }
            } else {
              // The highlight index runs one ahead of the selected tab: 2/1, 3/2 and 4/3 for
              // actions 2, 3 and 4.
              EffectsActivity.setTabHighlight((EffectsActivity) this.target, 4);
              EffectsActivity.setSelectedTab((EffectsActivity) this.target, 3);
              ((ImageView) ((EffectsActivity) this.target).findViewCachedById(R.id.image_main_bitmap))
                  .setOnTouchListener(null);
              ((ImageView) ((EffectsActivity) this.target).findViewCachedById(R.id.image_bokeh_bitmap))
                  .setOnTouchListener(EffectsActivity.getMultiTouchListener((EffectsActivity) this.target));
              // Hidden before the network check, so the effect lists also go away when offline.
              EffectsActivity.hideEffectViews((EffectsActivity) this.target);
              // Offline, the tab still switches and the touch listener still moves; only the
              // category load is skipped.
              if (EffectsActivity.getNetworkUtils((EffectsActivity) this.target)
                  .isNetworkAvailable((EffectsActivity) this.target)) {
                // A loaded interstitial is shown instead; the category loads when it closes
                // (InterstitialListener).
                if (EffectsActivity.getInterstitialAd((EffectsActivity) this.target).isLoaded()) {
                  EffectsActivity.getInterstitialAd((EffectsActivity) this.target).show();
                  return;
                }
                // Each branch returns, so one click gives exactly one of the interstitial, the
                // category load or the message.
                EffectsActivity.getEffectsPresenter((EffectsActivity) this.target).loadCategory(296);
                return;
              }
              ((EffectsActivity) this.target).showMessage("No Internet Connection");
            }
          } else {
            EffectsActivity effectsActivity = (EffectsActivity) this.target;
            LinearLayout linearLayout2 = (LinearLayout) effectsActivity.findViewCachedById(R.id.ll_bokeh);
            EffectsActivity.animateSelection(effectsActivity, linearLayout2);
            EffectsActivity.setTabHighlight((EffectsActivity) this.target, 3);
            EffectsActivity.setSelectedTab((EffectsActivity) this.target, 2);
            ((ImageView) ((EffectsActivity) this.target).findViewCachedById(R.id.image_main_bitmap))
                .setOnTouchListener(null);
            ((ImageView) ((EffectsActivity) this.target).findViewCachedById(R.id.image_bokeh_bitmap))
                .setOnTouchListener(EffectsActivity.getMultiTouchListener((EffectsActivity) this.target));
            EffectsActivity.hideEffectViews((EffectsActivity) this.target);
            if (EffectsActivity.getNetworkUtils((EffectsActivity) this.target)
                .isNetworkAvailable((EffectsActivity) this.target)) {
              if (EffectsActivity.getInterstitialAd((EffectsActivity) this.target).isLoaded()) {
                EffectsActivity.getInterstitialAd((EffectsActivity) this.target).show();
                return;
              }
              EffectsActivity.getEffectsPresenter((EffectsActivity) this.target).loadCategory(295);
              return;
            }
            ((EffectsActivity) this.target).showMessage("No Internet Connection");
          }
        } else {
          EffectsActivity effectsActivity2 = (EffectsActivity) this.target;
          LinearLayout linearLayout3 = (LinearLayout) effectsActivity2.findViewCachedById(R.id.ll_border);
          EffectsActivity.animateSelection(effectsActivity2, linearLayout3);
          // Only one image takes the multi-touch listener at a time: this tab gives it to the main
          // image, while tabs 3 and 4 give it to the bokeh image.
          EffectsActivity.setTabHighlight((EffectsActivity) this.target, 2);
          EffectsActivity.setSelectedTab((EffectsActivity) this.target, 1);
          ((ImageView) ((EffectsActivity) this.target).findViewCachedById(R.id.image_main_bitmap))
              .setOnTouchListener(EffectsActivity.getMultiTouchListener((EffectsActivity) this.target));
          ((ImageView) ((EffectsActivity) this.target).findViewCachedById(R.id.image_bokeh_bitmap))
              .setOnTouchListener(null);
          EffectsActivity.hideEffectViews((EffectsActivity) this.target);
          if (EffectsActivity.getNetworkUtils((EffectsActivity) this.target)
              .isNetworkAvailable((EffectsActivity) this.target)) {
            if (EffectsActivity.getInterstitialAd((EffectsActivity) this.target).isLoaded()) {
              EffectsActivity.getInterstitialAd((EffectsActivity) this.target).show();
              return;
            }
            EffectsActivity.getEffectsPresenter((EffectsActivity) this.target).loadCategory(294);
            return;
          }
          ((EffectsActivity) this.target).showMessage("No Internet Connection");
        }
      } else {
        // Action 1 highlights tab 1 but leaves the selected tab as it was, so action 6 still
        // clears the previous tab's overlay.
        EffectsActivity.setTabHighlight((EffectsActivity) this.target, 1);
        // Unlike the other tab actions, this one moves no touch listener, so both images keep the
        // listeners that the last tab action set.
        EffectsActivity.hideEffectViews((EffectsActivity) this.target);
        // Without a main bitmap the effect lists stay hidden after hideEffectViews; the blend view
        // receives the bitmap only when one exists.
        if (EffectsActivity.getMainBitmap((EffectsActivity) this.target) != null) {
          EffectsActivity.getRvEffects((EffectsActivity) this.target).setVisibility(View.VISIBLE);
          EffectsActivity.getSvEffects((EffectsActivity) this.target).setVisibility(View.VISIBLE);
          GPUImage gpuImage = EffectsActivity.getGpuImage((EffectsActivity) this.target);
          // With a null GPUImage, the lists still show, but no bitmap is handed over.
          if (gpuImage != null) {
            gpuImage.setImage(EffectsActivity.getMainBitmap((EffectsActivity) this.target));
          }
        }
      }
    } else {
      LinearLayout linearLayout4 = (LinearLayout) ((EffectsActivity) this.target)
          .findViewCachedById(R.id.ll_alpha);
      linearLayout4.setVisibility(View.GONE);
      EffectsActivity.getImageBlend((EffectsActivity) this.target).setVisibility(View.VISIBLE);
    }
  }
}
