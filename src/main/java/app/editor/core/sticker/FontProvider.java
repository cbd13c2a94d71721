/*
 * Serves a fixed font list and turns a name into a Typeface on first request. Each result is
 * cached per provider, so later lookups of the same name skip the asset read.
 */
package app.editor.core.sticker;

import android.content.res.Resources;
import android.graphics.Typeface;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fonts the text tool offers. Each name is the base name of a "name.ttf" file at the root of
 * the app's assets, which is how the font dialog's click listener loads it.
 */
public class FontProvider {
	private static final List<String> FONTS = Arrays.asList("DejaVuSans-ExtraLight", "DejaVuSansMono", "DejaVuSerif");

	private final Resources resources;
	/**
	 * A cache keyed by the font's base name; getTypeface fills it on first use and nothing clears
	 * it.
	 */
	private final Map<String, Typeface> typefaces = new HashMap<>();

	public FontProvider(Resources resources) {
		this.resources = resources;
	}

	public List<String> getFonts() {
		return FONTS;
	}

	/** The typeface of a listed font, loaded from the assets once. */
	public Typeface getTypeface(String name) {
		Typeface typeface = typefaces.get(name);
		if (typeface == null) {
			// The name becomes the asset path, so "DejaVuSerif" reads DejaVuSerif.ttf. A missing
			// file makes createFromAsset throw before anything is cached.
			typeface = Typeface.createFromAsset(resources.getAssets(), name + ".ttf");
			typefaces.put(name, typeface);
		}
		return typeface;
	}
}
