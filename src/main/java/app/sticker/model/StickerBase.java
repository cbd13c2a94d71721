/*
 * An empty class with no fields or methods.
 */
package app.sticker.model;

public class StickerBase {
}
