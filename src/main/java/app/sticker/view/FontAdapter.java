/*
 * An ArrayAdapter over the font names that uses the platform's one-line list item. The base class
 * creates or reuses each row, and this class only sets the row's typeface from the FontProvider.
 */
package app.sticker.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import app.editor.core.sticker.FontProvider;

/** Lists the font names for the font dialog, each written in its own font. */
public class FontAdapter extends ArrayAdapter<String> {
	private final FontProvider fontProvider;

	public FontAdapter(Context context, List<String> fonts, FontProvider fontProvider) {
		super(context, android.R.layout.simple_list_item_1, fonts);
		this.fontProvider = fontProvider;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast relies on simple_list_item_1 being a single TextView.
		TextView view = (TextView) super.getView(position, convertView, parent);
		// The typeface is set on every call, because a recycled row would otherwise keep the
		// previous row's font.
		view.setTypeface(fontProvider.getTypeface(getItem(position)));
		return view;
	}
}
