/*
 * The listener runs on the first pre-draw after it is registered, when the panel's measured height
 * is known, and sets the panel's vertical translation once.
 */
package app.sticker.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.telrania.lipsy.stickers.StickersActivity;

import com.telrania.lipsy.R;

/**
 * Once the sticker panel is measured, moves it down by its own height plus the action bar height.
 */
public final class LayoutOffsetListener implements ViewTreeObserver.OnPreDrawListener {
	public final StickersActivity activity;

	@Override
	public boolean onPreDraw() {
		final LinearLayout stickerLayout = this.activity.findViewById(R.id.ll_sticker);
		// It unregisters itself before doing any work, so the offset is computed only on the first
		// pre-draw and not on every frame.
		stickerLayout.getViewTreeObserver().removeOnPreDrawListener(this);
		final float measuredHeight = stickerLayout.getMeasuredHeight();
		final Context context = this.activity;
		final TypedValue typedValue = new TypedValue();
		int n;
		// Resolves the theme's action bar height in pixels, using 0 if the theme lacks the
		// attribute; for example, a measured height of 400 px and a 56 px bar give a translation
		// of 456 px.
		if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
			final int data = typedValue.data;
			final Resources resources = context.getResources();
			n = TypedValue.complexToDimensionPixelSize(data, resources.getDisplayMetrics());
		}
		else {
			n = 0;
		}
		stickerLayout.setTranslationY(measuredHeight + n);
		// Returning true lets the current draw go ahead.
		return true;
	}

	public LayoutOffsetListener(StickersActivity activity) {
		this.activity = activity;
	}
}
