/*
 * Holds the single menu resource id, 0x7f0d0003, as a compile-time constant.
 */
package app.resources;

public final class MenuIds {
  public static final int ef_image_picker_menu_main = 0x7f0d0003;
}
