/*
 * Continuation passed to processImage for sharing: the processed image path goes to the view's
 * share display, and Kotlin's Unit is returned.
 */
package app.sticker.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShareLambda extends Lambda<Unit> implements Function1<String, Unit> {
	public final StickerImagePresenter presenter;

	@Override
	public Unit invoke(final String s) {
		this.presenter.view.showShared(s);
		return Unit.INSTANCE;
	}

	public ShareLambda(final StickerImagePresenter presenter) {
		super(1);
		this.presenter = presenter;
	}
}
