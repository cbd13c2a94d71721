/*
 * When any editor view is touched, selects it in the styles activity only if its key equals the
 * activity's current category key. Two null keys count as a match.
 */
package app.style.editor;

import com.telrania.lipsy.styles.StylesActivity;

public final class SelectedStyleListener implements app.style.editor.BitmapEditorView.EditorTouchListener {
  public final StylesActivity activity;

  @Override
  public final void selectIfCurrent(BitmapEditorView it) {
    String keyValue = it.getKeyValue();
    Object categoryKey = activity.getCategoryKey();
    if (keyValue == null ? categoryKey == null : keyValue.equals(categoryKey)) {
      activity.selectSticker(it);
    }

  }

  public SelectedStyleListener(StylesActivity activity) {
    this.activity = activity;

  }
}
