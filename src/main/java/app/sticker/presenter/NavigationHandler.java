package app.sticker.presenter;

import d.f.a.a.a_2;

/**
 * Holds the host given at construction; defines no methods itself.
 */
public final class NavigationHandler implements a_2 {
	public final NavigationHost host;

	public NavigationHandler(final NavigationHost host) {
		this.host = host;
	}
}
