package app.style.editor;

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
}
