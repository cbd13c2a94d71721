/*
 * Turns a tap on a background category into a selection: it reports the tapped item's value to the
 * adapter's listener, then moves the adapter's highlight to that position.
 */
package app.backgrounds.adapter;

import android.view.View;

import app.backgrounds.BackgroundSelectionListener;

// Custom View.OnClickListener for item click in RecyclerView
public final class BackgroundItemClickListener implements View.OnClickListener {
    public final BackgroundsAdapter adapter;
    public final BackgroundsAdapter.ImageViewHolder holder;

    public BackgroundItemClickListener(BackgroundsAdapter adapter, BackgroundsAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // A negative getAdapterPosition() leaves the selection and the listener untouched.
        if (this.holder.getAdapterPosition() >= 0) {
            // Position 0 reports -1 instead of backgroundValues[0]; later positions report their
            // value, e.g. tapping position 2 sends 300, which BackgroundSelectionListener passes
            // to loadBackgrounds.
            if (this.holder.getAdapterPosition() > 0) {
                BackgroundsAdapter.OnBackgroundSelectedListener onBackgroundSelectedListener = this.adapter.listener;
                // The listener may be null, and it is cast to BackgroundSelectionListener, so that
                // is the type the adapter must be given.
                if (onBackgroundSelectedListener != null) {
                    ((BackgroundSelectionListener) onBackgroundSelectedListener).onBackgroundSelected(this.adapter.backgroundValues[this.holder.getAdapterPosition()]);
                }
            } else if (this.adapter.listener != null) {
                ((BackgroundSelectionListener) this.adapter.listener).onBackgroundSelected(-1);
            }
            this.adapter.selectedPosition = this.holder.getAdapterPosition();
            // Rebinding every item moves the circle and tint to the new selection.
            this.adapter.notifyDataSetChanged();
        }
    }
}
