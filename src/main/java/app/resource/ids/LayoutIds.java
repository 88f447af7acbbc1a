/*
 * Holds int identifiers for layouts in the same two styles as the other id classes here. Inline
 * values are compile-time constants copied into callers, while blank finals get their value in the
 * static block and are read at run time. Values ascend with declaration order, and 2131492864
 * through 2131492891 form a run with no gaps, split between the two styles.
 */
package app.resource.ids;

public final class LayoutIds {
    /**
     * Blank final set to 2131492864 in the static block, the lowest value in this class. A field
     * without exactly one assignment there would not compile.
     */
    public static final int abc_action_bar_title_item;

    /**
     * Inline 2131492865 sits between two static-block values, 2131492864 and 2131492866.
     */
    public static final int abc_action_bar_up_container = 2131492865;

    public static final int abc_action_menu_item_layout;

    public static final int abc_action_menu_layout;

    public static final int abc_action_mode_bar = 2131492868;

    public static final int abc_action_mode_close_item_material;

    public static final int abc_activity_chooser_view;

    public static final int abc_activity_chooser_view_list_item;

    public static final int abc_alert_dialog_button_bar_material = 2131492872;

    public static final int abc_alert_dialog_material = 2131492873;

    public static final int abc_alert_dialog_title_material = 2131492874;

    /**
     * This field and the eight after it, through abc_popup_menu_item_layout, take 2131492875 to
     * 2131492883 in the static block.
     */
    public static final int abc_cascading_menu_item_layout;

    public static final int abc_dialog_title_material;

    public static final int abc_expanded_menu_layout;

    public static final int abc_list_menu_item_checkbox;

    public static final int abc_list_menu_item_icon;

    public static final int abc_list_menu_item_layout;

    public static final int abc_list_menu_item_radio;

    public static final int abc_popup_menu_header_item_layout;

    public static final int abc_popup_menu_item_layout;

    public static final int abc_screen_content_include = 2131492884;

    public static final int abc_screen_simple;

    public static final int abc_screen_simple_overlay_action_mode;

    public static final int abc_screen_toolbar;

    public static final int abc_search_dropdown_item_icons_2line;

    public static final int abc_search_view;

    public static final int abc_select_dialog_material = 2131492890;

    /**
     * 2131492891 is the last value of the gap-free run; custom_dialog follows at 2131492904.
     */
    public static final int abc_tooltip;

    /**
     * From here on the values skip ranges, for example 2131492904 to 2131492943 and 2131492952 to
     * 2131492956, and the skipped numbers have no field in this class.
     */
    public static final int custom_dialog = 2131492904;

    public static final int notification_action = 2131492943;

    public static final int notification_action_tombstone = 2131492944;

    public static final int notification_template_custom_big = 2131492951;

    public static final int notification_template_icon_group = 2131492952;

    public static final int notification_template_part_chronometer = 2131492956;

    public static final int notification_template_part_time = 2131492957;

    public static final int select_dialog_item_material = 2131492974;

    public static final int select_dialog_multichoice_material = 2131492975;

    public static final int select_dialog_singlechoice_material = 2131492976;

    /**
     * The only field after abc_tooltip that is assigned in the static block. Its value 2131492977
     * directly follows the inline 2131492976, yet unlike its neighbours it is read at run time
     * rather than copied into callers.
     */
    public static final int support_simple_spinner_dropdown_item;

    static {
        //layout.abc_action_bar_title_item
        abc_action_bar_title_item = 2131492864;

        //layout.abc_action_menu_item_layout
        abc_action_menu_item_layout = 2131492866;

        //layout.abc_action_menu_layout
        abc_action_menu_layout = 2131492867;

        //layout.abc_action_mode_close_item_material
        abc_action_mode_close_item_material = 2131492869;

        //layout.abc_activity_chooser_view
        abc_activity_chooser_view = 2131492870;

        //layout.abc_activity_chooser_view_list_item
        abc_activity_chooser_view_list_item = 2131492871;

        //layout.abc_cascading_menu_item_layout
        abc_cascading_menu_item_layout = 2131492875;

        //layout.abc_dialog_title_material
        abc_dialog_title_material = 2131492876;

        //layout.abc_expanded_menu_layout
        abc_expanded_menu_layout = 2131492877;

        //layout.abc_list_menu_item_checkbox
        abc_list_menu_item_checkbox = 2131492878;

        //layout.abc_list_menu_item_icon
        abc_list_menu_item_icon = 2131492879;

        //layout.abc_list_menu_item_layout
        abc_list_menu_item_layout = 2131492880;

        //layout.abc_list_menu_item_radio
        abc_list_menu_item_radio = 2131492881;

        //layout.abc_popup_menu_header_item_layout
        abc_popup_menu_header_item_layout = 2131492882;

        //layout.abc_popup_menu_item_layout
        abc_popup_menu_item_layout = 2131492883;

        //layout.abc_screen_simple
        abc_screen_simple = 2131492885;

        //layout.abc_screen_simple_overlay_action_mode
        abc_screen_simple_overlay_action_mode = 2131492886;

        //layout.abc_screen_toolbar
        abc_screen_toolbar = 2131492887;

        //layout.abc_search_dropdown_item_icons_2line
        abc_search_dropdown_item_icons_2line = 2131492888;

        //layout.abc_search_view
        abc_search_view = 2131492889;

        //layout.abc_tooltip
        abc_tooltip = 2131492891;

        //layout.support_simple_spinner_dropdown_item
        support_simple_spinner_dropdown_item = 2131492977;

    }
}
