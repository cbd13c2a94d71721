package app.style.editor;

import androidx.core.content.ContextCompat;

import com.telrania.lipsy.styles.StylesActivity;

import app.styles.adapter.ColorAdapter;

/**
 * Holds the activity so ColorClickHandler can update its color controls when a swatch is tapped.
 */
public final class StylesActivityColorListener implements ColorAdapter.ColorClickListener {
    public final StylesActivity activity;

    public StylesActivityColorListener(StylesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorClick(int colorRes) {
        // The swatch button and the colour view get the new color first, so the draw button's
        // handler sees it.
        activity.mCvSelectColor.setCardBackgroundColor(ContextCompat.getColor(activity, colorRes));
        activity.mColorView.setColor(colorRes);
        // performClick runs the draw button's click handler right away, before the dialog is
        // dismissed.
        activity.mTvDraw.performClick();
        activity.mDialogColors.dismiss();
    }
}
