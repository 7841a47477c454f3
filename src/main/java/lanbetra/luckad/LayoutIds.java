/*
 * Holds integer identifiers for layouts as public static final int fields, grouped roughly by name
 * prefix and listed in ascending order of value. Most fields get their value inline, which makes
 * them compile-time constants that the compiler copies into any class referring to them. Six
 * fields are declared without a value and are assigned in the static initializer at the bottom, so
 * they are ordinary static fields that are read at run time when the class loads.
 */
package lanbetra.luckad;

/**
 * The class is final, so no subclass can add or hide identifiers. It has no fields other than
 * these ids and no methods, so it serves only as a shared table of values.
 */
public final class LayoutIds {
    /**
     * Every value in the class is distinct. From 2130903040 through 2130903066 the values step by
     * exactly one. The list then jumps to 2130903070, so the numbering is not contiguous across
     * the whole class, and a new entry cannot be given a value simply by adding one to its
     * neighbour.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_alert_dialog_button_bar_material = 2130903049;
    public static final int abc_alert_dialog_material = 2130903050;
    public static final int abc_alert_dialog_title_material = 2130903051;
    public static final int abc_dialog_title_material = 2130903052;
    public static final int abc_expanded_menu_layout = 2130903053;
    public static final int abc_list_menu_item_checkbox = 2130903054;
    public static final int abc_list_menu_item_icon = 2130903055;
    public static final int abc_list_menu_item_layout = 2130903056;
    public static final int abc_list_menu_item_radio = 2130903057;
    public static final int abc_popup_menu_header_item_layout = 2130903058;
    public static final int abc_popup_menu_item_layout = 2130903059;
    public static final int abc_screen_content_include = 2130903060;
    public static final int abc_screen_simple = 2130903061;
    public static final int abc_screen_simple_overlay_action_mode = 2130903062;
    public static final int abc_screen_toolbar = 2130903063;
    public static final int abc_search_dropdown_item_icons_2line = 2130903064;
    public static final int abc_search_view = 2130903065;
    public static final int abc_select_dialog_material = 2130903066;
    public static final int action_item_horizontal = 2130903070;
    public static final int action_item_vertical = 2130903071;
    /**
     * This blank final has no initializer, so Java requires it to be assigned exactly once in the
     * static block below. Because it is not a constant expression, other classes read it at run
     * time instead of inlining it, and it cannot be used as a case label in a switch statement.
     */
    public static final int ad_indirect;
    /**
     * Its value 2130903078 lies between those of the blank finals around it (2130903077 and
     * 2130903080), so the ascending order holds across both ways of initializing fields.
     */
    public static final int ad_indirect_fb = 2130903078;
    public static final int ad_unit_fb;
    public static final int giftad;
    public static final int horiz_separator = 2130903156;
    public static final int ll_ad_admob = 2130903172;
    public static final int ll_ad_admob_advanced = 2130903173;
    public static final int ll_ad_admob_advanced_content = 2130903174;
    public static final int ll_ad_admob_advanced_content_exit = 2130903175;
    public static final int ll_ad_admob_advanced_content_home = 2130903176;
    public static final int ll_ad_admob_advanced_content_nc = 2130903177;
    public static final int ll_ad_admob_advanced_content_result = 2130903178;
    public static final int ll_ad_admob_advanced_exit_native = 2130903179;
    public static final int ll_ad_admob_advanced_install_exit = 2130903180;
    public static final int ll_ad_admob_advanced_install_home = 2130903181;
    public static final int ll_ad_admob_advanced_install_nc = 2130903182;
    public static final int ll_ad_admob_advanced_install_result = 2130903183;
    public static final int ll_ad_content_nc = 2130903184;
    /**
     * This field is also assigned in the static block, with 2130903185. That value fills the step
     * between 2130903184 above and 2130903186 below.
     */
    public static final int ll_ad_facebook_result;
    public static final int ll_ad_install_nc = 2130903186;
    public static final int ll_fb_ad_nc = 2130903187;
    public static final int ll_festival_ad = 2130903188;
    public static final int ll_festival_ad_content = 2130903189;
    public static final int ll_festival_ad_install = 2130903190;
    public static final int ll_shortcut_ad = 2130903191;
    public static final int ll_shortcut_ad_content = 2130903192;
    public static final int ll_shortcut_ad_install = 2130903193;
    public static final int ll_unlock_boost_ad_content = 2130903194;
    public static final int ll_unlock_boost_ad_content_fake = 2130903195;
    public static final int ll_unlock_boost_ad_install = 2130903196;
    public static final int ll_unlock_boost_ad_install_fake = 2130903197;
    public static final int ll_yeahmobi_luckad = 2130903198;
    public static final int md_dialog_basic = 2130903208;
    public static final int md_dialog_custom = 2130903209;
    public static final int md_dialog_input = 2130903210;
    public static final int md_dialog_list = 2130903211;
    public static final int md_dialog_progress = 2130903212;
    public static final int md_dialog_progress_indeterminate = 2130903213;
    public static final int md_dialog_progress_indeterminate_horizontal = 2130903214;
    public static final int md_listitem = 2130903215;
    public static final int md_listitem_multichoice = 2130903216;
    public static final int md_listitem_singlechoice = 2130903217;
    public static final int md_simplelist_item = 2130903218;
    public static final int md_stub_actionbuttons = 2130903219;
    public static final int md_stub_inputpref = 2130903220;
    public static final int md_stub_progress = 2130903221;
    public static final int md_stub_progress_indeterminate = 2130903222;
    public static final int md_stub_progress_indeterminate_horizontal = 2130903223;
    public static final int md_stub_titleframe = 2130903224;
    /**
     * This field is a blank final, assigned 2130903231 in the static block, so it follows the same
     * run-time rules as ad_indirect.
     */
    public static final int native_ad_layout;
    public static final int notification_action = 2130903233;
    public static final int notification_action_tombstone = 2130903234;
    public static final int notification_media_action = 2130903238;
    public static final int notification_media_cancel_action = 2130903239;
    public static final int notification_template_big_media = 2130903240;
    public static final int notification_template_big_media_custom = 2130903241;
    public static final int notification_template_big_media_narrow = 2130903242;
    public static final int notification_template_big_media_narrow_custom = 2130903243;
    public static final int notification_template_custom_big = 2130903244;
    public static final int notification_template_icon_group = 2130903245;
    public static final int notification_template_lines_media = 2130903246;
    public static final int notification_template_media = 2130903247;
    public static final int notification_template_media_custom = 2130903248;
    public static final int notification_template_part_chronometer = 2130903249;
    public static final int notification_template_part_time = 2130903250;
    public static final int place_holder_header = 2130903259;
    public static final int popup_horizontal = 2130903260;
    public static final int popup_vertical = 2130903261;
    /**
     * This is the last of the six blank finals. Its value 2130903266 keeps the ascending order
     * between 2130903261 and 2130903288.
     */
    public static final int progress_dialog;
    public static final int select_dialog_item_material = 2130903288;
    public static final int select_dialog_multichoice_material = 2130903289;
    public static final int select_dialog_singlechoice_material = 2130903290;
    public static final int support_simple_spinner_dropdown_item = 2130903301;
    /**
     * This is the final entry and has the largest value in the class.
     */
    public static final int toast_custom = 2130903317;

    static {
        // The assignments run once, when the class is initialized, which happens before any of
        // these fields can be read from outside. Removing an assignment, or adding a second one,
        // fails compilation because each blank final must be definitely assigned exactly once.
        ad_indirect = 2130903077;
        ad_unit_fb = 2130903080;
        giftad = 2130903153;
        ll_ad_facebook_result = 2130903185;
        native_ad_layout = 2130903231;
        progress_dialog = 2130903266;
    }
}
