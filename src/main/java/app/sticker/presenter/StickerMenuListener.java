/*
 * After the interstitial closes, the next ad is requested, and the activity's stored selection
 * index picks the action. Index 0 shares, 1 and 2 reload stickers from the stickers model and the
 * sub stickers model respectively, and 4 saves to the gallery; any other index only reloads the
 * ad. Cases 1 and 2 first reset the panel by collapsing the sheet, hiding the sticker buttons and
 * hiding the alpha bar, and then swap the category adapter.
 */
package app.sticker.presenter;


import com.telrania.lipsy.stickers.StickersActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.telrania.lipsy.R;

/**
 * Ad callback: requests a new ad, then runs the action selected on the sticker screen.
 */
public final class StickerMenuListener extends AdListener {
	public final StickersActivity activity;

	@Override
	public void onAdClosed() {
		final InterstitialAd interstitialAd = StickersActivity.getInterstitialAd(this.activity);
		final AdRequest adRequest = new AdRequest.Builder().build();
		// The ad is requested before the switch, so the next one loads even when a case returns
		// early.
		interstitialAd.loadAd(adRequest);
		switch (StickersActivity.getSelectedIndex(this.activity)) {
			case 0: {
				try {
					StickersActivity.getStickersPresenter(this.activity).shareImage(StickersActivity.createStickerBitmap(this.activity), this.activity);
				} catch (Exception e) {
					// A failed share shows an error; the screen stays open.
					this.activity.showError("Something Went Wrong,Try Again!!!");
				}
				break;
			}
			case 1: {
				if (StickersActivity.getStickersModel(this.activity) == null) {
					// Without a model there is nothing to load, so the action is skipped.
					return;
				}
				final float translationY = this.activity.findViewById(R.id.ll_sticker).getTranslationY();
				// For example, a panel 300 px high with a translation of 356 triggers the
				// collapse, while a translation of 0 leaves the sheet alone.
				if (translationY > this.activity.findViewById(R.id.ll_sticker).getHeight()) {
					StickersActivity.collapseStickerSheet(this.activity);
				}
				// A delete icon at full scale marks the sticker buttons as shown; they are
				// toggled, and the action layout is set to View.GONE (8).
				if (this.activity.findViewById(R.id.iv_sticker_delete).getScaleX() == 1.0f) {
					StickersActivity.toggleStickerButtons(this.activity);
					StickersActivity.getStickerActionLayout(this.activity).setVisibility(8);
				}
				// 0 is View.VISIBLE, so a visible alpha bar is hidden.
				if (StickersActivity.getAlphaSeekBar(this.activity).getVisibility() == 0) {
					StickersActivity.getAlphaSeekBar(this.activity).setVisibility(8);
				}
				StickersActivity.setCategoryAdapter(this.activity, StickersActivity.getStickersModel(this.activity));
				// The first item's id string is parsed as the value to load; an empty items list
				// or a non-numeric id throws here, outside any try block.
				StickersActivity.getStickersPresenter(this.activity).loadStickers(Integer.parseInt(StickersActivity.getStickersModel(this.activity).items.get(0).id));
				break;
			}
			case 2: {
				if (StickersActivity.getSubStickersModel(this.activity) == null) {
					return;
				}
				final float translationY = this.activity.findViewById(R.id.ll_sticker).getTranslationY();
				if (translationY > this.activity.findViewById(R.id.ll_sticker).getHeight()) {
					StickersActivity.collapseStickerSheet(this.activity);
				}
				if (this.activity.findViewById(R.id.iv_sticker_delete).getScaleX() == 1.0f) {
					StickersActivity.toggleStickerButtons(this.activity);
					StickersActivity.getStickerActionLayout(this.activity).setVisibility(8);
				}
				if (StickersActivity.getAlphaSeekBar(this.activity).getVisibility() == 0) {
					StickersActivity.getAlphaSeekBar(this.activity).setVisibility(8);
				}
				StickersActivity.setCategoryAdapter(this.activity, StickersActivity.getSubStickersModel(this.activity));
				StickersActivity.getStickersPresenter(this.activity).loadStickers(Integer.parseInt(StickersActivity.getSubStickersModel(this.activity).items.get(0).id));
				break;
			}
			// Unlike the share case, a failed save also finishes the activity after showing the
			// error.
			case 4: {
				try {
					StickersActivity.getStickersPresenter(this.activity).saveImage(StickersActivity.createStickerBitmap(this.activity), this.activity);
				} catch (Exception e2) {
					this.activity.showError("Something Went Wrong,Try Again!!!");
					this.activity.finish();
				}
				break;
			}
		}
	}

	public StickerMenuListener(final StickersActivity activity) {
		this.activity = activity;
	}
}
