/*
 * Stores the tapped position's effect type on the FiltersActivity, then calls setupFilter. Unlike
 * the Effects screen's listener, it builds no filter itself and has no null check.
 */
package app.filters.ui;

import app.effects.adapter.EffectsAdapter;

import com.telrania.lipsy.filters.FiltersActivity;

/**
 * Applies the curve effect tapped in the Filters screen's effects list.
 */
public final class EffectClickListener implements EffectsAdapter.OnEffectClickListener {
    public final FiltersActivity activity;

    public EffectClickListener(FiltersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEffectClick(int position) {
        FiltersActivity.setEffectType(activity, FiltersActivity.getEffects(activity)[position]);
        FiltersActivity.setupFilter(activity);
    }
}
