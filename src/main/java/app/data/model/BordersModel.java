package app.data.model;

import app.parse.model.BackgroundsModel;

/**
 * A category of frames: the same JSON as a background category (baseUrl + images[].path).
 */
public final class BordersModel extends BackgroundsModel {
}
