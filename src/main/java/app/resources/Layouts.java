/*
 * Names layout resources by integer id in the same form as Drawables: public static final int
 * fields only, compile-time constants that callers inline, with values ascending along the
 * alphabetical order of the names.
 */
package app.resources;

public final class Layouts {
	/**
	 * The first run has 28 consecutive values, 2131492864 to 2131492891; abc_tooltip, the 28th,
	 * holds 2131492864 + 27.
	 */
	public final static int abc_action_bar_title_item = 2131492864;
	public final static int abc_action_bar_up_container = 2131492865;
	public final static int abc_action_menu_item_layout = 2131492866;
	public final static int abc_action_menu_layout = 2131492867;
	public final static int abc_action_mode_bar = 2131492868;
	public final static int abc_action_mode_close_item_material = 2131492869;
	public final static int abc_activity_chooser_view = 2131492870;
	public final static int abc_activity_chooser_view_list_item = 2131492871;
	public final static int abc_alert_dialog_button_bar_material = 2131492872;
	public final static int abc_alert_dialog_material = 2131492873;
	public final static int abc_alert_dialog_title_material = 2131492874;
	public final static int abc_cascading_menu_item_layout = 2131492875;
	public final static int abc_dialog_title_material = 2131492876;
	public final static int abc_expanded_menu_layout = 2131492877;
	public final static int abc_list_menu_item_checkbox = 2131492878;
	public final static int abc_list_menu_item_icon = 2131492879;
	public final static int abc_list_menu_item_layout = 2131492880;
	public final static int abc_list_menu_item_radio = 2131492881;
	public final static int abc_popup_menu_header_item_layout = 2131492882;
	public final static int abc_popup_menu_item_layout = 2131492883;
	public final static int abc_screen_content_include = 2131492884;
	public final static int abc_screen_simple = 2131492885;
	public final static int abc_screen_simple_overlay_action_mode = 2131492886;
	public final static int abc_screen_toolbar = 2131492887;
	public final static int abc_search_dropdown_item_icons_2line = 2131492888;
	public final static int abc_search_view = 2131492889;
	public final static int abc_select_dialog_material = 2131492890;
	public final static int abc_tooltip = 2131492891;
	/**
	 * This is the only entry between runs: it follows a skip of 13 numbers after abc_tooltip and
	 * is followed by a skip of 48 before notification_action.
	 */
	public final static int custom_dialog = 2131492905;
	public final static int notification_action = 2131492954;
	public final static int notification_action_tombstone = 2131492955;
	/**
	 * From here the values come in pairs with gaps between them: 2131492962 and 2131492963 come
	 * after 2131492956 to 2131492961 are skipped, then 2131492967 comes after a skip of three.
	 */
	public final static int notification_template_custom_big = 2131492962;
	public final static int notification_template_icon_group = 2131492963;
	public final static int notification_template_part_chronometer = 2131492967;
	public final static int notification_template_part_time = 2131492968;
	/**
	 * The final run continues straight on from 2131492968, giving four consecutive ids that end at
	 * 2131492972, the largest in this class.
	 */
	public final static int select_dialog_item_material = 2131492969;
	public final static int select_dialog_multichoice_material = 2131492970;
	public final static int select_dialog_singlechoice_material = 2131492971;
	public final static int support_simple_spinner_dropdown_item = 2131492972;
}
