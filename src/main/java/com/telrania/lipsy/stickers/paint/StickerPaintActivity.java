/*
 * Reuses the erase screen's whole flow and changes only the brush setup and where the saved path
 * goes.
 */
package com.telrania.lipsy.stickers.paint;

import com.telrania.lipsy.R;
import com.telrania.lipsy.erase.EraseCropActivity;

/**
 * The erase screen with a brush instead: strokes are painted in the primary colour, on the
 * image's opaque pixels only. Its callers always wait for the saved path.
 */
public final class StickerPaintActivity extends EraseCropActivity {

    @Override
    public void setUpBrush() {
        getSupportActionBar().setTitle("Paint");
        drawView.setColor(R.color.colorPrimary);
        // Opaque, so a stroke shows the colour itself rather than a tint.
        drawView.brushPaint.setAlpha(255);
    }

    @Override
    public boolean isRequestMode() {
        return true;
    }
}
