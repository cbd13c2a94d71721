/*
 * Handles clicks on the sticker editor's buttons, using the action set at construction to pick one
 * of ten cases and casting target to the sticker activity. Cases 0, 1, 7, 8 and 9 each forward to
 * a single activity helper. Cases 2 to 6 first mark a toolbar item with selectCategory, and all of
 * them except case 5 store a selected index. Share (2) and save (6) show the interstitial ad when
 * one is loaded and otherwise build the sticker bitmap and pass it to the presenter. Stickers (3)
 * and overlays (4) need network access, tidy the sticker controls and load their category's first
 * item.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrania.lipsy.R;
import app.photo.editor.data.model.StickerCategory;
import app.sticker.presenter.StickerImagePresenter;
import com.telrania.lipsy.stickers.StickersActivity;
import kotlin.jvm.internal.Intrinsics;

public final class StickersClickListener implements View.OnClickListener {

    // Selects which sticker toolbar button this listener handles
    public final int action;
    /**
     * Held as Object and cast to StickersActivity in every case, so any other type makes onClick
     * throw ClassCastException.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {

        switch (this.action) {
            case 0:
            {
                StickersActivity.paintSelectedSticker((StickersActivity) this.target);
                return;
            }

            case 1:
            {
                StickersActivity.eraseSelectedSticker((StickersActivity) this.target);
                return;
            }

            case 2:
            {
                // Index 0 belongs to the backgrounds item; cases 3, 4 and 6 store 1, 2 and 4 for
                // their own items.
                StickersActivity.setSelectedIndex((StickersActivity) this.target, 0);
                StickersActivity activity = (StickersActivity) this.target;

                // findViewById results are checked by Intrinsics, which throws when the id is
                // absent from the current layout, so selectCategory never receives a missing view.
                LinearLayout layout = activity.findViewById(R.id.ll_backgrounds);
                Intrinsics.checkExpressionValueIsNotNull(layout, "ll_backgrounds");

                ImageView view2 = activity.findViewById(R.id.iv_background);
                Intrinsics.checkExpressionValueIsNotNull(view2, "iv_background");

                TextView textView = activity.findViewById(R.id.tv_background);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tv_background");

                StickersActivity.selectCategory(activity, layout, view2, textView);

                StickersActivity.resetStickerControls((StickersActivity) this.target);

                // With a loaded ad, the ad is shown and nothing is shared on this click.
                if (StickersActivity.getInterstitialAd(activity).isLoaded()) {

                    StickersActivity.getInterstitialAd(activity).show();

                } else {

                    // Exceptions from building or sharing the bitmap show an error, and the
                    // screen stays open.
                    try {

                        StickersActivity.getStickersPresenter((StickersActivity) this.target).shareImage(StickersActivity.createStickerBitmapFor((StickersActivity) this.target), (StickersActivity) this.target);
                    } catch (Exception exception) {
                        ((StickersActivity) this.target).showError("Something Went Wrong Try Again!!!");
                    }
                }
                return;
            }

            case 3:
            {
                StickersActivity.setSelectedIndex((StickersActivity) this.target, 1);
                StickersActivity activity = (StickersActivity) this.target;
                LinearLayout layout = activity.findViewById(R.id.ll_stickers);

                Intrinsics.checkExpressionValueIsNotNull(layout, "ll_stickers");
                ImageView view2 = activity.findViewById(R.id.iv_stickers);

                Intrinsics.checkExpressionValueIsNotNull(view2, "iv_stickers");
                TextView textView = activity.findViewById(R.id.tv_stickers);

                Intrinsics.checkExpressionValueIsNotNull(textView, "tv_stickers");

                StickersActivity.selectCategory(activity, layout, view2, textView);
                // Records "stickers" as the current category before the network check, so it is
                // set even when only the error message follows.
                StickersActivity.setCurrentCategory((StickersActivity) this.target, "stickers");

                StickersActivity.hideTextOptionsFor((StickersActivity) this.target);

                // Without network, only the error is shown; the highlight, category and index set
                // above stay changed.
                if (StickersActivity.getNetworkUtils((StickersActivity) this.target).isNetworkAvailable((StickersActivity) this.target)) {

                    // A loaded ad takes priority, so the sticker list is not loaded on this click.
                    if (StickersActivity.getInterstitialAd(activity).isLoaded()) {

                        StickersActivity.getInterstitialAd(activity).show();

                    } else {

                        // While the category model is null, nothing beyond the highlight and
                        // hidden text options happens, and no message is shown.
                        if (StickersActivity.getStickersModel((StickersActivity) this.target) != null) {

                            LinearLayout linearLayout = activity.findViewById(R.id.ll_sticker);
                            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "ll_sticker");

                            float translationY = linearLayout.getTranslationY();
                            LinearLayout stickerLayout = activity.findViewById(R.id.ll_sticker);
                            Intrinsics.checkExpressionValueIsNotNull(stickerLayout, "ll_sticker");

                            // The sheet is collapsed only when it has moved down by more than its
                            // own height. For example, with a height of 400, translationY 401
                            // collapses it and 400 does not.
                            if (translationY > stickerLayout.getHeight()) {
                                StickersActivity.collapseStickerSheet((StickersActivity) this.target);
                            }

                            ImageView imageView = activity.findViewById(R.id.iv_sticker_delete);
                            Intrinsics.checkExpressionValueIsNotNull(imageView, "iv_sticker_delete");

                            // Only a delete icon at horizontal scale exactly 1.0 triggers
                            // toggleStickerButtons and hides the action layout; any other scale
                            // leaves both unchanged.
                            if (imageView.getScaleX() == 1.0F) {
                                StickersActivity.toggleStickerButtons((StickersActivity) this.target);
                                StickersActivity.getStickerActionLayout((StickersActivity) this.target).setVisibility(View.GONE);
                            }

                            // The alpha seek bar is changed only when it is VISIBLE, so an
                            // INVISIBLE bar keeps that state.
                            if (StickersActivity.getAlphaSeekBar((StickersActivity) this.target).getVisibility() == View.VISIBLE) {
                                StickersActivity.getAlphaSeekBar((StickersActivity) this.target).setVisibility(View.GONE);
                            }

                            StickersActivity stickersActivity = (StickersActivity) this.target;
                            StickerCategory stickerCategory = StickersActivity.getStickersModel(stickersActivity);

                            // The model is read again through the getter; a null at this point
                            // makes Intrinsics.throwNpe throw even though the outer check passed.
                            if (stickerCategory == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }

                            StickersActivity.setCategoryAdapter(stickersActivity, stickerCategory);
                            StickerImagePresenter presenter = StickersActivity.getStickersPresenter((StickersActivity) this.target);
                            StickerCategory loadedCategory = StickersActivity.getStickersModel((StickersActivity) this.target);

                            if (loadedCategory == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }

                            // loadStickers receives the first item's id parsed as an int, so the
                            // category needs at least one item whose id is a valid int string.
                            // Otherwise get or parseInt throws, uncaught here; an id of "12" loads
                            // 12.
                            presenter.loadStickers(Integer.parseInt(loadedCategory.items.get(0).id));
                        }
                    }
                } else {
                    ((StickersActivity) this.target).showError("please enable internet for stickers");
                }
                return;
            }

            case 4:
            {
                // Repeats case 3 with the overlays views, the "overlays" category, the
                // sub-category model and its own network message.
                StickersActivity.setSelectedIndex((StickersActivity) this.target, 2);
                StickersActivity activity = (StickersActivity) this.target;

                LinearLayout layout = activity.findViewById(R.id.ll_overlays);
                Intrinsics.checkExpressionValueIsNotNull(layout, "ll_overlays");

                ImageView view2 = activity.findViewById(R.id.iv_overlays);
                Intrinsics.checkExpressionValueIsNotNull(view2, "iv_overlays");

                TextView textView = activity.findViewById(R.id.tv_overlays);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tv_overlays");

                StickersActivity.selectCategory(activity, layout, view2, textView);
                StickersActivity.setCurrentCategory((StickersActivity) this.target, "overlays");

                StickersActivity.hideTextOptionsFor((StickersActivity) this.target);

                if (StickersActivity.getNetworkUtils((StickersActivity) this.target).isNetworkAvailable((StickersActivity) this.target)) {

                    if (StickersActivity.getInterstitialAd(activity).isLoaded()) {

                        StickersActivity.getInterstitialAd(activity).show();

                    } else {

                        // The sub-category model is used for the null check and again below for
                        // the adapter and the first item's id.
                        if (StickersActivity.getSubStickersModel((StickersActivity) this.target) != null) {

                            LinearLayout linearLayout = activity.findViewById(R.id.ll_sticker);
                            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "ll_sticker");

                            float translationY = linearLayout.getTranslationY();
                            LinearLayout stickerLayout = activity.findViewById(R.id.ll_sticker);
                            Intrinsics.checkExpressionValueIsNotNull(stickerLayout, "ll_sticker");

                            if (translationY > stickerLayout.getHeight()) {
                                StickersActivity.collapseStickerSheet((StickersActivity) this.target);
                            }

                            ImageView imageView = activity.findViewById(R.id.iv_sticker_delete);
                            Intrinsics.checkExpressionValueIsNotNull(imageView, "iv_sticker_delete");

                            if (imageView.getScaleX() == 1.0F) {
                                StickersActivity.toggleStickerButtons((StickersActivity) this.target);
                                StickersActivity.getStickerActionLayout((StickersActivity) this.target).setVisibility(View.GONE);
                            }

                            if (StickersActivity.getAlphaSeekBar((StickersActivity) this.target).getVisibility() == View.VISIBLE) {
                                StickersActivity.getAlphaSeekBar((StickersActivity) this.target).setVisibility(View.GONE);
                            }

                            StickersActivity stickersActivity = (StickersActivity) this.target;
                            StickerCategory stickerCategory = StickersActivity.getSubStickersModel(stickersActivity);

                            if (stickerCategory == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }

                            StickersActivity.setCategoryAdapter(stickersActivity, stickerCategory);
                            StickerImagePresenter presenter = StickersActivity.getStickersPresenter((StickersActivity) this.target);
                            StickerCategory loadedCategory = StickersActivity.getSubStickersModel((StickersActivity) this.target);

                            if (loadedCategory == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }

                            presenter.loadStickers(Integer.parseInt(loadedCategory.items.get(0).id));
                        }
                    }
                } else {
                    ((StickersActivity) this.target).showError("please enable internet for overlays");
                }
                return;
            }

            case 5:
            {
                // Shows the text list after the highlight and the resetStickerControls call; this
                // case stores no selected index.
                StickersActivity activity = (StickersActivity) this.target;
                LinearLayout layout = activity.findViewById(R.id.ll_text);

                Intrinsics.checkExpressionValueIsNotNull(layout, "ll_text");
                ImageView view2 = activity.findViewById(R.id.iv_text);

                Intrinsics.checkExpressionValueIsNotNull(view2, "iv_text");
                TextView textView = activity.findViewById(R.id.tv_text);

                Intrinsics.checkExpressionValueIsNotNull(textView, "tv_text");

                StickersActivity.selectCategory(activity, layout, view2, textView);
                StickersActivity.resetStickerControls((StickersActivity) this.target);
                StickersActivity.getTextRecycler((StickersActivity) this.target).setVisibility(View.VISIBLE);

                return;
            }

            case 6:
            {
                StickersActivity.setSelectedIndex((StickersActivity) this.target, 4);
                StickersActivity activity = (StickersActivity) this.target;

                LinearLayout layout = activity.findViewById(R.id.ll_save);
                Intrinsics.checkExpressionValueIsNotNull(layout, "ll_save");

                ImageView view2 = activity.findViewById(R.id.iv_save);
                Intrinsics.checkExpressionValueIsNotNull(view2, "iv_save");

                TextView textView = activity.findViewById(R.id.tv_save);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tv_save");

                StickersActivity.selectCategory(activity, layout, view2, textView);
                StickersActivity.resetStickerControls((StickersActivity) this.target);
                // WRITE_EXTERNAL_STORAGE is checked before any save, and the same array is reused
                // for the request when it is not granted.
                String[] array = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

                if (StickersActivity.checkPermissionsFor((StickersActivity) this.target, array)) {

                    if (StickersActivity.getInterstitialAd(activity).isLoaded()) {

                        StickersActivity.getInterstitialAd(activity).show();

                    } else {

                        // Unlike sharing in case 2, a failure here shows the error and then
                        // finishes the activity.
                        try {

                            StickersActivity.getStickersPresenter((StickersActivity) this.target).saveImage(StickersActivity.createStickerBitmapFor((StickersActivity) this.target), (StickersActivity) this.target);

                        } catch (Exception exception) {

                            ((StickersActivity) this.target).showError("Something Went Wrong Try Again!!!");
                            ((StickersActivity) this.target).finish();
                        }
                    }

                } else {
                    // The permission is requested with code 1, and nothing is saved on this click.
                    StickersActivity.requestPermissionsFor((StickersActivity) this.target, array, 1);
                }
                return;
            }

            // Cases 7, 8 and 9 each call one activity helper, with no highlight or index change.
            case 7:
            {
                StickersActivity.collapseStickerSheet((StickersActivity) this.target);
                return;
            }

            case 8:
            {
                StickersActivity.deleteSelectedSticker((StickersActivity) this.target);
                return;
            }

            case 9:
            {
                StickersActivity.flipSticker((StickersActivity) this.target);
                return;
            }

            default: {

                // Any action outside 0 to 9 throws NullPointerException through throw null.
                throw null;
            }
        }
    }

    /**
     * action must be 0 to 9, and target must be the StickersActivity whose state each case
     * changes.
     */
    public StickersClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
