/*
 * Holds one integer identifier per name, as public static final fields, for looking up string
 * resources elsewhere in the program. Most values are written inline, so they are compile-time
 * constants that are copied into any class reading them. Four are left blank and set by the static
 * block, so readers fetch those from this class once it is initialized. Every value has the high
 * half 0x7f0e, and no low half repeats.
 */
package app.resources;

public final class StringIds
{
	/**
	 * Fields are not in numeric order: 0x64 comes before 0x63. A new entry must take a low half
	 * not used anywhere in the list, not just one that differs from its neighbours.
	 */
	public static final int mr_cast_button_connecting 					= 0x7f0e0064;
	public static final int mr_cast_button_connected 					= 0x7f0e0063;
	public static final int mr_controller_stop 							= 0x7f0e0072;
	public static final int mr_cast_button_disconnected 				= 0x7f0e0065;
	public static final int mr_button_content_description 				= 0x7f0e0062;
	/**
	 * Blank final with no initializer here, so Java requires the static block to assign it exactly
	 * once. Because it is not a constant variable, it cannot serve as a switch case label.
	 */
	public static final int mr_controller_expand_group;
	public static final int mr_user_route_category_name;
	public static final int mr_system_route_name;
	/**
	 * Fields starting with abc_ use every low half from 0x00 through 0x1e, with no gap.
	 */
	public static final int abc_action_mode_done 				= 0x7f0e0005;
	public static final int abc_activity_chooser_view_see_all   = 0x7f0e0006;
	public static final int abc_activitychooserview_choose_application 	= 0x7f0e0007;
	/**
	 * Fields starting with mr_ use every low half from 0x62 through 0x75, counting the four set in
	 * the static block.
	 */
	public static final int mr_chooser_searching 				= 0x7f0e0066;
	public static final int abc_searchview_description_clear    = 0x7f0e0017;
	public static final int abc_searchview_description_query    = 0x7f0e0018;
	public static final int abc_searchview_description_search   = 0x7f0e0019;
	public static final int abc_searchview_description_submit   = 0x7f0e001a;
	public static final int abc_searchview_description_voice    = 0x7f0e001b;
	public static final int abc_shareactionprovider_share_with  = 0x7f0e001c;
	public static final int abc_shareactionprovider_share_with_application  = 0x7f0e001d;
	public static final int abc_toolbar_collapse_description    = 0x7f0e001e;
	public static final int mr_chooser_title 					= 0x7f0e0067;
	public static final int mr_controller_album_art 			= 0x7f0e0068;
	public static final int abc_font_family_display_2_material  = 0x7f0e000f;
	public static final int abc_font_family_body_1_material     = 0x7f0e000a;
	public static final int abc_capital_off                     = 0x7f0e0008;
	public static final int mr_controller_pause 				= 0x7f0e0070;
	public static final int search_menu_title 					= 0x7f0e0084;
	public static final int abc_font_family_display_4_material 	= 0x7f0e0011;
	public static final int abc_font_family_body_2_material 	= 0x7f0e000b;
	public static final int mr_controller_no_info_available 	= 0x7f0e006e;
	public static final int mr_controller_no_media_selected 	= 0x7f0e006f;
	public static final int abc_capital_on 						= 0x7f0e0009;
	/**
	 * This field and search_menu_title, 0x84 and 0x85, are the only values outside the abc_ and
	 * mr_ runs.
	 */
	public static final int status_bar_notification_info_overflow 	= 0x7f0e0085;
	public static final int abc_action_bar_up_description 		= 0x7f0e0003;
	public static final int abc_font_family_title_material 		= 0x7f0e0015;
	public static final int mr_controller_disconnect 			= 0x7f0e006c;
	public static final int abc_font_family_subhead_material 						= 0x7f0e0014;

	public static final int abc_font_family_menu_material 		= 0x7f0e0013;
	public static final int abc_font_family_caption_material 	= 0x7f0e000d;

	public static final int mr_controller_play 					= 0x7f0e0071;
	public static final int abc_font_family_headline_material 	= 0x7f0e0012;
	public static final int abc_search_hint 					= 0x7f0e0016;
	public static final int abc_action_bar_home_description 	= 0x7f0e0000;
	public static final int abc_font_family_button_material 	= 0x7f0e000c;
	public static final int abc_font_family_display_1_material 	= 0x7f0e000e;
	public static final int mr_controller_volume_slider 		= 0x7f0e0073;
	public static final int abc_action_menu_overflow_description 	= 0x7f0e0004;
	/**
	 * Its value, 0x6b, falls between mr_controller_close_description and mr_controller_disconnect
	 * in the numeric sequence.
	 */
	public static final int mr_controller_collapse_group;
	public static final int mr_controller_casting_screen 		= 0x7f0e0069;
	public static final int mr_controller_close_description 	= 0x7f0e006a;
	public static final int abc_font_family_display_3_material 	= 0x7f0e0010;
	public static final int abc_action_bar_home_subtitle_description_format 	= 0x7f0e0002;
	public static final int abc_action_bar_home_description_format 	= 0x7f0e0001;

	// assigned at class init, so these are not inlined as compile-time constants
	static
	{
		// These four assignments fill 0x6b, 0x6d, 0x74 and 0x75 in the mr_ run. Deleting one fails
		// compilation instead of leaving the field at zero.
		mr_controller_collapse_group = 0x7f0e006b;
		mr_controller_expand_group = 0x7f0e006d;
		mr_system_route_name = 0x7f0e0074;
		mr_user_route_category_name = 0x7f0e0075;
	}
}
