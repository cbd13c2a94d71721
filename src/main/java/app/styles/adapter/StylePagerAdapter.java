package app.styles.adapter;

import b.m.a.B;
import b.m.a.o;

public final class StylePagerAdapter extends B {
    /**
     * Tab titles in page order; the array is kept as passed, not copied.
     */
    public String[] titles;

    public StylePagerAdapter(o fm, String[] arr) {
        super(fm);
        titles = arr;
    }
}
