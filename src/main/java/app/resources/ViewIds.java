/*
 * Maps view and tag names to fixed int ids, held as public static final compile-time constants
 * with no methods or state. Because javac copies such constants into the classes that use them, a
 * changed value reaches a referencing class only when that class is recompiled. Going down the
 * class, names sort by character code, so digits and uppercase letters precede underscores, which
 * precede lowercase letters, and values strictly rise, so no two fields share a value. Every value
 * begins with 0x7f09, apart from those in DrawableIds (0x7f08) and MenuIds (0x7f0d).
 */
package app.resources;

/**
 * Final and holding only constants; the default constructor still exists, but the ids are read
 * through the class name, never through an instance's state.
 */
public final class ViewIds {
  /**
   * Smallest value in the class, 0x7f09000b; the custom action fields start right after it at
   * 0x7f09000c.
   */
  public static final int accessibility_action_clickable_span = 0x7f09000b;

  /**
   * The 32 custom action fields, suffixes 0 to 31, fill 0x7f09000c to 0x7f09002b one apart,
   * ordered as strings rather than as numbers.
   */
  public static final int accessibility_custom_action_0 = 0x7f09000c;

  public static final int accessibility_custom_action_1 = 0x7f09000d;

  /**
   * Because '1' followed by '0' sorts before '2', action_10 (0x7f09000e) comes right after
   * action_1 and well before action_2 (0x7f090018).
   */
  public static final int accessibility_custom_action_10 = 0x7f09000e;

  public static final int accessibility_custom_action_11 = 0x7f09000f;

  public static final int accessibility_custom_action_12 = 0x7f090010;

  public static final int accessibility_custom_action_13 = 0x7f090011;

  public static final int accessibility_custom_action_14 = 0x7f090012;

  public static final int accessibility_custom_action_15 = 0x7f090013;

  public static final int accessibility_custom_action_16 = 0x7f090014;

  public static final int accessibility_custom_action_17 = 0x7f090015;

  public static final int accessibility_custom_action_18 = 0x7f090016;

  public static final int accessibility_custom_action_19 = 0x7f090017;

  /**
   * Follows action_19 (0x7f090017) at 0x7f090018, so the value of action_n cannot be computed as a
   * base plus n; it has to be read by name.
   */
  public static final int accessibility_custom_action_2 = 0x7f090018;

  public static final int accessibility_custom_action_20 = 0x7f090019;

  public static final int accessibility_custom_action_21 = 0x7f09001a;

  public static final int accessibility_custom_action_22 = 0x7f09001b;

  public static final int accessibility_custom_action_23 = 0x7f09001c;

  public static final int accessibility_custom_action_24 = 0x7f09001d;

  public static final int accessibility_custom_action_25 = 0x7f09001e;

  public static final int accessibility_custom_action_26 = 0x7f09001f;

  public static final int accessibility_custom_action_27 = 0x7f090020;

  public static final int accessibility_custom_action_28 = 0x7f090021;

  public static final int accessibility_custom_action_29 = 0x7f090022;

  public static final int accessibility_custom_action_3 = 0x7f090023;

  public static final int accessibility_custom_action_30 = 0x7f090024;

  public static final int accessibility_custom_action_31 = 0x7f090025;

  public static final int accessibility_custom_action_4 = 0x7f090026;

  public static final int accessibility_custom_action_5 = 0x7f090027;

  public static final int accessibility_custom_action_6 = 0x7f090028;

  public static final int accessibility_custom_action_7 = 0x7f090029;

  public static final int accessibility_custom_action_8 = 0x7f09002a;

  /**
   * This is 0x7f09002b and action_bar below is 0x7f09002d, a step of two, so neighbouring fields
   * are not always one apart.
   */
  public static final int accessibility_custom_action_9 = 0x7f09002b;

  public static final int action_bar = 0x7f09002d;

  public static final int action_bar_activity_content = 0x7f09002e;

  public static final int action_bar_container = 0x7f09002f;

  public static final int action_bar_root = 0x7f090030;

  public static final int action_bar_spinner = 0x7f090031;

  public static final int action_bar_subtitle = 0x7f090032;

  public static final int action_bar_title = 0x7f090033;

  public static final int action_container = 0x7f090034;

  public static final int action_context_bar = 0x7f090035;

  public static final int action_divider = 0x7f090037;

  public static final int action_image = 0x7f090039;

  public static final int action_menu_divider = 0x7f09003a;

  public static final int action_menu_presenter = 0x7f09003b;

  public static final int action_mode_bar = 0x7f09003c;

  public static final int action_mode_bar_stub = 0x7f09003d;

  public static final int action_mode_close_button = 0x7f09003e;

  /**
   * '_' (0x5F) sorts before 's', so every action_ field, ending with action_text at 0x7f09003f,
   * comes before actions at 0x7f090040.
   */
  public static final int action_text = 0x7f09003f;

  public static final int actions = 0x7f090040;

  public static final int activity_chooser_view_content = 0x7f090041;

  public static final int add = 0x7f09004b;

  /**
   * Mixed-case names take their place by character code too: alertTitle sorts between add and
   * async because 'l' precedes 's'.
   */
  public static final int alertTitle = 0x7f09004e;

  public static final int async = 0x7f090051;

  public static final int blocking = 0x7f090057;

  public static final int bottom = 0x7f090058;

  public static final int buttonPanel = 0x7f090061;

  public static final int checkbox = 0x7f09006d;

  public static final int checked = 0x7f09006e;

  public static final int chronometer = 0x7f090071;

  public static final int content = 0x7f090087;

  public static final int contentPanel = 0x7f090088;

  public static final int custom = 0x7f090095;

  public static final int customPanel = 0x7f090096;

  public static final int decor_content_parent = 0x7f09009c;

  public static final int default_activity_button = 0x7f09009d;

  public static final int dialog_button = 0x7f0900a4;

  public static final int edit_query = 0x7f0900a9;

  public static final int ef_imagepicker_fragment_placeholder = 0x7f0900aa;

  public static final int ef_item_file_type_indicator = 0x7f0900ab;

  public static final int ef_snackbar = 0x7f0900ac;

  public static final int ef_snackbar_btn_action = 0x7f0900ad;

  public static final int ef_snackbar_txt_bottom_caption = 0x7f0900ae;

  public static final int end = 0x7f0900af;

  /**
   * expand_ precedes expanded_ since '_' is below 'e', giving 0x7f0900b5 and then 0x7f0900b6.
   */
  public static final int expand_activities_button = 0x7f0900b5;

  public static final int expanded_menu = 0x7f0900b6;

  public static final int forever = 0x7f0900ca;

  public static final int glide_custom_view_target_tag = 0x7f0900cc;

  public static final int group_divider = 0x7f0900cf;

  public static final int home = 0x7f0900d2;

  public static final int icon = 0x7f0900d4;

  public static final int icon_group = 0x7f0900d5;

  /**
   * image is 0x7f0900d8 and image_view, the next field, is 0x7f0900f2, a step of 26.
   */
  public static final int image = 0x7f0900d8;

  public static final int image_view = 0x7f0900f2;

  public static final int info = 0x7f0900f3;

  public static final int italic = 0x7f0900f6;

  public static final int item_touch_helper_previous_elevation = 0x7f0900f7;

  public static final int left = 0x7f090129;

  public static final int line1 = 0x7f09012b;

  public static final int line3 = 0x7f09012c;

  /**
   * Uppercase 'M' (0x4D) is below '_' (0x5F), so listMode at 0x7f09012d sorts ahead of list_item
   * at 0x7f09012e.
   */
  public static final int listMode = 0x7f09012d;

  public static final int list_item = 0x7f09012e;

  public static final int main = 0x7f09016d;

  public static final int menu_camera = 0x7f090170;

  public static final int menu_done = 0x7f090171;

  public static final int message = 0x7f090172;

  public static final int multiply = 0x7f090179;

  public static final int none = 0x7f09017e;

  public static final int normal = 0x7f09017f;

  public static final int notification_background = 0x7f090180;

  public static final int notification_main_column = 0x7f090181;

  public static final int notification_main_column_container = 0x7f090182;

  public static final int off = 0x7f090184;

  public static final int on = 0x7f090185;

  public static final int parentPanel = 0x7f09018e;

  public static final int progress_bar = 0x7f090194;

  public static final int progress_circular = 0x7f090195;

  public static final int progress_horizontal = 0x7f090196;

  public static final int radio = 0x7f090198;

  public static final int recyclerView = 0x7f09019a;

  public static final int right = 0x7f09019b;

  public static final int right_icon = 0x7f09019c;

  public static final int right_side = 0x7f09019d;

  public static final int screen = 0x7f0901be;

  /**
   * scrollIndicatorDown and scrollIndicatorUp differ at 'D' versus 'U', and both precede
   * scrollView because 'I' is below 'V'; the three take 0x7f0901c0 to 0x7f0901c2.
   */
  public static final int scrollIndicatorDown = 0x7f0901c0;

  public static final int scrollIndicatorUp = 0x7f0901c1;

  public static final int scrollView = 0x7f0901c2;

  public static final int search_badge = 0x7f0901c4;

  public static final int search_bar = 0x7f0901c5;

  public static final int search_button = 0x7f0901c6;

  public static final int search_close_btn = 0x7f0901c7;

  public static final int search_edit_frame = 0x7f0901c8;

  public static final int search_go_btn = 0x7f0901c9;

  public static final int search_mag_icon = 0x7f0901ca;

  public static final int search_plate = 0x7f0901cb;

  public static final int search_src_text = 0x7f0901cc;

  public static final int search_voice_btn = 0x7f0901cd;

  public static final int select_dialog_listview = 0x7f0901ce;

  public static final int shortcut = 0x7f0901d0;

  public static final int spacer = 0x7f0901dc;

  public static final int split_action_bar = 0x7f0901de;

  public static final int src_atop = 0x7f0901e1;

  public static final int src_in = 0x7f0901e2;

  public static final int src_over = 0x7f0901e3;

  public static final int start = 0x7f0901e5;

  public static final int submenuarrow = 0x7f0901e9;

  public static final int submit_area = 0x7f0901ea;

  public static final int tabMode = 0x7f0901ee;

  /**
   * The eight tag_ fields are consecutive, 0x7f0901f0 to 0x7f0901f7, and are ordinary ints like
   * the rest; nothing in this class sets them apart from the other ids.
   */
  public static final int tag_accessibility_actions = 0x7f0901f0;

  public static final int tag_accessibility_clickable_spans = 0x7f0901f1;

  public static final int tag_accessibility_heading = 0x7f0901f2;

  public static final int tag_accessibility_pane_title = 0x7f0901f3;

  public static final int tag_screen_reader_focusable = 0x7f0901f4;

  public static final int tag_transition_group = 0x7f0901f5;

  public static final int tag_unhandled_key_event_manager = 0x7f0901f6;

  public static final int tag_unhandled_key_listeners = 0x7f0901f7;

  public static final int text = 0x7f0901f8;

  /**
   * Digit '2' is below 'S', so text2 (0x7f0901f9) precedes textSpacerNoButtons and
   * textSpacerNoTitle (0x7f0901fa, 0x7f0901fb).
   */
  public static final int text2 = 0x7f0901f9;

  public static final int textSpacerNoButtons = 0x7f0901fa;

  public static final int textSpacerNoTitle = 0x7f0901fb;

  public static final int time = 0x7f090211;

  public static final int title = 0x7f090212;

  /**
   * 'D' sorts before '_', placing titleDividerNoCustom (0x7f090213) between title and
   * title_template.
   */
  public static final int titleDividerNoCustom = 0x7f090213;

  public static final int title_template = 0x7f090214;

  public static final int toolbar = 0x7f090215;

  public static final int top = 0x7f09021a;

  public static final int topPanel = 0x7f09021b;

  /**
   * tv_empty_images, tv_name and tv_number take 0x7f09022e, 0x7f090237 and 0x7f09023a, so even
   * fields that sit together here can be far apart in value.
   */
  public static final int tv_empty_images = 0x7f09022e;

  public static final int tv_name = 0x7f090237;

  public static final int tv_number = 0x7f09023a;

  /**
   * With every value distinct and constant, any of these fields can serve as a switch case label
   * beside the others without a duplicate-label error.
   */
  public static final int unchecked = 0x7f09024c;

  public static final int uniform = 0x7f09024d;

  public static final int up = 0x7f090250;

  public static final int view_alpha = 0x7f090252;

  /**
   * Largest value in the class, 0x7f090259, so every view id here lies in 0x7f09000b to
   * 0x7f090259.
   */
  public static final int wrap_content = 0x7f090259;
}
