/*
 * Derives its tiles from EffectType rather than from data. Every constant from ACV_FUGU to the end
 * becomes a tile, labelled from the constant's name.
 */
package app.effects.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrania.lipsy.R;

import app.utils.EffectType;

import java.util.Locale;

/**
 * The curve-effect list of the Filters and Effects screens: one tile an ACV_ effect, in EffectType
 * order (the order of the screens' effect arrays). A tap hands the position to the screen.
 */
public final class EffectsAdapter extends RecyclerView.Adapter<EffectsAdapter.EffectHolder> {
    /**
     * Constants before ACV_FUGU are skipped, so the ACV_ effects must stay together at the end of
     * EffectType.
     */
    private static final int FIRST = EffectType.ACV_FUGU.ordinal();
    private final LayoutInflater inflater;
    private final OnEffectClickListener listener;

    public EffectsAdapter(LayoutInflater inflater, OnEffectClickListener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: with ACV_FUGU at ordinal 10 of 25 constants, 15 tiles show.
        return EffectType.values().length - FIRST;
    }

    @Override
    public EffectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EffectHolder((TextView) inflater.inflate(R.layout.item_effect, parent, false));
    }

    @Override
    public void onBindViewHolder(EffectHolder holder, int position) {
        String name = EffectType.values()[FIRST + position].name();
        // Drops the four-character "ACV_" prefix and lowercases all but the next letter, so
        // ACV_FUGU becomes Fugu.
        holder.label.setText(name.charAt(4) + name.substring(5).toLowerCase(Locale.ROOT));
        // Reads the holder's position at tap time, so it stays right after items move; it is
        // NO_POSITION (-1) while the holder is detached.
        holder.label.setOnClickListener(view -> listener.onEffectClick(holder.getAdapterPosition()));
    }

    public static final class EffectHolder extends RecyclerView.ViewHolder {
        final TextView label;

        EffectHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }

    public interface OnEffectClickListener {
        void onEffectClick(int position);
    }
}
