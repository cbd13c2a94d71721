/*
 * Holds the drawable resource IDs of the style stickers as a table read by tab, then by item, so
 * faceResources[1][2] is the third lips sticker.
 */
package app.style.editor

import com.telrania.lipsy.R

/**
 * The style sticker drawables of each tab, in tab order: Hairs, Lips, Eyes, Crowns, Eye Brows,
 * Eye Lashes, Sun Glasses, Lens.
 */
object StyleData {
    /**
     * Rows are matched to tabs by position, so a new tab needs its row at the same index; each row
     * holds three items, and a row's size is its item count.
     */
    val faceResources = arrayOf(
        intArrayOf(R.drawable.style_hairs_1, R.drawable.style_hairs_2, R.drawable.style_hairs_3),
        intArrayOf(R.drawable.style_lips_1, R.drawable.style_lips_2, R.drawable.style_lips_3),
        intArrayOf(R.drawable.style_eyes_1, R.drawable.style_eyes_2, R.drawable.style_eyes_3),
        intArrayOf(R.drawable.style_crowns_1, R.drawable.style_crowns_2, R.drawable.style_crowns_3),
        intArrayOf(R.drawable.style_eye_brows_1, R.drawable.style_eye_brows_2, R.drawable.style_eye_brows_3),
        intArrayOf(R.drawable.style_eye_lashes_1, R.drawable.style_eye_lashes_2, R.drawable.style_eye_lashes_3),
        intArrayOf(R.drawable.style_sun_glasses_1, R.drawable.style_sun_glasses_2, R.drawable.style_sun_glasses_3),
        intArrayOf(R.drawable.style_lens_1, R.drawable.style_lens_2, R.drawable.style_lens_3))
}
