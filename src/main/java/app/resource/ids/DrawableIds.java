/*
 * Holds int identifiers for drawables as public static final fields, grouped under abc_, btn_,
 * notification_ and tooltip_ prefixes. Some fields get their value inline, so they are
 * compile-time constants that the Java compiler copies into each class that reads them. The rest
 * are blank finals, each assigned exactly once in the static block at the bottom, so readers fetch
 * them at run time and the first such read initializes this class. Both kinds share one ascending
 * sequence: from 2131230726 to 2131230811 each value appears once, in declaration order, whichever
 * way the field is set.
 */
package app.resource.ids;

/**
 * Only static fields are declared, so callers read every value through the class name and never
 * need an instance.
 */
public final class DrawableIds {
    /**
     * Blank final whose value, 2131230726, is set in the static block. That makes it not a
     * constant expression, so it cannot serve as a switch case label, and any read runs the static
     * block first. Dropping its assignment there, or assigning it twice, fails compilation.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;

    /**
     * Initialized inline, so 2131230727 is a compile-time constant copied into every class that
     * uses it, and a change reaches those callers only after they are recompiled. It sits between
     * abc_ab_share_pack_mtrl_alpha (2131230726) and abc_btn_borderless_material (2131230728),
     * which shows how inline and static-block values interleave.
     */
    public static final int abc_action_bar_item_background_material = 2131230727;

    /**
     * Gets 2131230728 in the static block. Together with the next two fields it fills the gap
     * between the inline 2131230727 and 2131230731.
     */
    public static final int abc_btn_borderless_material;

    public static final int abc_btn_check_material;

    public static final int abc_btn_check_material_anim;

    /**
     * Inline values resume here at 2131230731 and 2131230732, after three static-block entries,
     * 2131230728 through 2131230730.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;

    public static final int abc_btn_colored_material;

    public static final int abc_btn_default_mtrl_shape;

    public static final int abc_btn_radio_material;

    public static final int abc_btn_radio_material_anim;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230737;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230738;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230739;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230740;

    public static final int abc_cab_background_internal_bg;

    public static final int abc_cab_background_top_material;

    public static final int abc_cab_background_top_mtrl_alpha;

    /**
     * 2131230744 is inline, but its neighbours 2131230743 and 2131230745 are assigned in the
     * static block. Reading the values in order therefore means switching between the field list
     * and the static block.
     */
    public static final int abc_control_background_material = 2131230744;

    public static final int abc_dialog_material_background;

    public static final int abc_edit_text_material;

    public static final int abc_ic_ab_back_material;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230748;

    public static final int abc_ic_clear_material = 2131230749;

    public static final int abc_ic_commit_search_api_mtrl_alpha;

    public static final int abc_ic_go_search_api_material = 2131230751;

    public static final int abc_ic_menu_copy_mtrl_am_alpha;

    public static final int abc_ic_menu_cut_mtrl_alpha;

    public static final int abc_ic_menu_overflow_material = 2131230754;

    public static final int abc_ic_menu_paste_mtrl_am_alpha;

    public static final int abc_ic_menu_selectall_mtrl_alpha;

    public static final int abc_ic_menu_share_mtrl_alpha;

    /**
     * A run of inline values starts here: 2131230758 through 2131230768 are all set directly in
     * this list, with no static-block entry between them.
     */
    public static final int abc_ic_search_api_material = 2131230758;

    public static final int abc_ic_star_black_16dp = 2131230759;

    public static final int abc_ic_star_black_36dp = 2131230760;

    public static final int abc_ic_star_black_48dp = 2131230761;

    public static final int abc_ic_star_half_black_16dp = 2131230762;

    public static final int abc_ic_star_half_black_36dp = 2131230763;

    public static final int abc_ic_star_half_black_48dp = 2131230764;

    public static final int abc_ic_voice_search_api_material = 2131230765;

    public static final int abc_item_background_holo_dark = 2131230766;

    public static final int abc_item_background_holo_light = 2131230767;

    public static final int abc_list_divider_material = 2131230768;

    /**
     * Blank final at 2131230769. It is the only static-block value between the inline run ending
     * at 2131230768 and the one starting at 2131230770.
     */
    public static final int abc_list_divider_mtrl_alpha;

    public static final int abc_list_focused_holo = 2131230770;

    public static final int abc_list_longpressed_holo = 2131230771;

    public static final int abc_list_pressed_holo_dark = 2131230772;

    public static final int abc_list_pressed_holo_light = 2131230773;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230774;

    public static final int abc_list_selector_background_transition_holo_light = 2131230775;

    public static final int abc_list_selector_disabled_holo_dark = 2131230776;

    public static final int abc_list_selector_disabled_holo_light = 2131230777;

    public static final int abc_list_selector_holo_dark = 2131230778;

    public static final int abc_list_selector_holo_light = 2131230779;

    /**
     * This field and the four after it, 2131230780 through 2131230784, are all set in the static
     * block.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult;

    public static final int abc_popup_background_mtrl_mult;

    public static final int abc_ratingbar_indicator_material;

    public static final int abc_ratingbar_material;

    public static final int abc_ratingbar_small_material;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230785;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230786;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230787;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230788;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230789;

    public static final int abc_seekbar_thumb_material;

    public static final int abc_seekbar_tick_mark_material;

    public static final int abc_seekbar_track_material;

    public static final int abc_spinner_mtrl_am_alpha;

    public static final int abc_spinner_textfield_background_material;

    public static final int abc_switch_thumb_material;

    public static final int abc_switch_track_mtrl_alpha;

    public static final int abc_tab_indicator_material;

    /**
     * Inline at 2131230798. It is the only inline value between 2131230790 and 2131230810; the
     * rest of that range is assigned in the static block.
     */
    public static final int abc_tab_indicator_mtrl_alpha = 2131230798;

    public static final int abc_text_cursor_material;

    public static final int abc_text_select_handle_left_mtrl_dark;

    public static final int abc_text_select_handle_left_mtrl_light;

    public static final int abc_text_select_handle_middle_mtrl_dark;

    public static final int abc_text_select_handle_middle_mtrl_light;

    public static final int abc_text_select_handle_right_mtrl_dark;

    public static final int abc_text_select_handle_right_mtrl_light;

    public static final int abc_textfield_activated_mtrl_alpha;

    public static final int abc_textfield_default_mtrl_alpha;

    public static final int abc_textfield_search_activated_mtrl_alpha;

    public static final int abc_textfield_search_default_mtrl_alpha;

    /**
     * Takes 2131230810, the last assignment in the static block, directly before the inline
     * abc_vector_test at 2131230811.
     */
    public static final int abc_textfield_search_material;

    /**
     * 2131230811 closes the gap-free run that started at 2131230726. The next value, on
     * btn_checkbox_checked_mtrl, is 2131230816, so 2131230812 through 2131230815 have no field in
     * this class.
     */
    public static final int abc_vector_test = 2131230811;

    /**
     * From here to the end every field is initialized inline, so these values are compile-time
     * constants and none of them appears in the static block.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230816;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230817;

    public static final int btn_checkbox_unchecked_mtrl = 2131230818;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230819;

    public static final int btn_radio_off_mtrl = 2131230820;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230821;

    public static final int btn_radio_on_mtrl = 2131230822;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230823;

    /**
     * Values jump here from 2131230823 to 2131230928, and the notification_ fields then run
     * without gaps up to 2131230939.
     */
    public static final int notification_action_background = 2131230928;

    public static final int notification_bg = 2131230929;

    public static final int notification_bg_low = 2131230930;

    public static final int notification_bg_low_normal = 2131230931;

    public static final int notification_bg_low_pressed = 2131230932;

    public static final int notification_bg_normal = 2131230933;

    public static final int notification_bg_normal_pressed = 2131230934;

    public static final int notification_icon_background = 2131230935;

    public static final int notification_template_icon_bg = 2131230936;

    public static final int notification_template_icon_low_bg = 2131230937;

    public static final int notification_tile_bg = 2131230938;

    public static final int notify_panel_notification_icon_bg = 2131230939;

    /**
     * The last two values, 2131231006 and 2131231007, are also inline. The static block below
     * assigns only abc_ fields.
     */
    public static final int tooltip_frame_dark = 2131231006;

    public static final int tooltip_frame_light = 2131231007;

    static {
        //drawable.abc_ab_share_pack_mtrl_alpha
        abc_ab_share_pack_mtrl_alpha = 2131230726;

        //drawable.abc_btn_borderless_material
        abc_btn_borderless_material = 2131230728;

        //drawable.abc_btn_check_material
        abc_btn_check_material = 2131230729;

        //drawable.abc_btn_check_material_anim
        abc_btn_check_material_anim = 2131230730;

        //drawable.abc_btn_colored_material
        abc_btn_colored_material = 2131230733;

        //drawable.abc_btn_default_mtrl_shape
        abc_btn_default_mtrl_shape = 2131230734;

        //drawable.abc_btn_radio_material
        abc_btn_radio_material = 2131230735;

        //drawable.abc_btn_radio_material_anim
        abc_btn_radio_material_anim = 2131230736;

        //drawable.abc_cab_background_internal_bg
        abc_cab_background_internal_bg = 2131230741;

        //drawable.abc_cab_background_top_material
        abc_cab_background_top_material = 2131230742;

        //drawable.abc_cab_background_top_mtrl_alpha
        abc_cab_background_top_mtrl_alpha = 2131230743;

        //drawable.abc_dialog_material_background
        abc_dialog_material_background = 2131230745;

        //drawable.abc_edit_text_material
        abc_edit_text_material = 2131230746;

        //drawable.abc_ic_ab_back_material
        abc_ic_ab_back_material = 2131230747;

        //drawable.abc_ic_commit_search_api_mtrl_alpha
        abc_ic_commit_search_api_mtrl_alpha = 2131230750;

        //drawable.abc_ic_menu_copy_mtrl_am_alpha
        abc_ic_menu_copy_mtrl_am_alpha = 2131230752;

        //drawable.abc_ic_menu_cut_mtrl_alpha
        abc_ic_menu_cut_mtrl_alpha = 2131230753;

        //drawable.abc_ic_menu_paste_mtrl_am_alpha
        abc_ic_menu_paste_mtrl_am_alpha = 2131230755;

        //drawable.abc_ic_menu_selectall_mtrl_alpha
        abc_ic_menu_selectall_mtrl_alpha = 2131230756;

        //drawable.abc_ic_menu_share_mtrl_alpha
        abc_ic_menu_share_mtrl_alpha = 2131230757;

        //drawable.abc_list_divider_mtrl_alpha
        abc_list_divider_mtrl_alpha = 2131230769;

        //drawable.abc_menu_hardkey_panel_mtrl_mult
        abc_menu_hardkey_panel_mtrl_mult = 2131230780;

        //drawable.abc_popup_background_mtrl_mult
        abc_popup_background_mtrl_mult = 2131230781;

        //drawable.abc_ratingbar_indicator_material
        abc_ratingbar_indicator_material = 2131230782;

        //drawable.abc_ratingbar_material
        abc_ratingbar_material = 2131230783;

        //drawable.abc_ratingbar_small_material
        abc_ratingbar_small_material = 2131230784;

        //drawable.abc_seekbar_thumb_material
        abc_seekbar_thumb_material = 2131230790;

        //drawable.abc_seekbar_tick_mark_material
        abc_seekbar_tick_mark_material = 2131230791;

        //drawable.abc_seekbar_track_material
        abc_seekbar_track_material = 2131230792;

        //drawable.abc_spinner_mtrl_am_alpha
        abc_spinner_mtrl_am_alpha = 2131230793;

        //drawable.abc_spinner_textfield_background_material
        abc_spinner_textfield_background_material = 2131230794;

        //drawable.abc_switch_thumb_material
        abc_switch_thumb_material = 2131230795;

        //drawable.abc_switch_track_mtrl_alpha
        abc_switch_track_mtrl_alpha = 2131230796;

        //drawable.abc_tab_indicator_material
        abc_tab_indicator_material = 2131230797;

        //drawable.abc_text_cursor_material
        abc_text_cursor_material = 2131230799;

        //drawable.abc_text_select_handle_left_mtrl_dark
        abc_text_select_handle_left_mtrl_dark = 2131230800;

        //drawable.abc_text_select_handle_left_mtrl_light
        abc_text_select_handle_left_mtrl_light = 2131230801;

        //drawable.abc_text_select_handle_middle_mtrl_dark
        abc_text_select_handle_middle_mtrl_dark = 2131230802;

        //drawable.abc_text_select_handle_middle_mtrl_light
        abc_text_select_handle_middle_mtrl_light = 2131230803;

        //drawable.abc_text_select_handle_right_mtrl_dark
        abc_text_select_handle_right_mtrl_dark = 2131230804;

        //drawable.abc_text_select_handle_right_mtrl_light
        abc_text_select_handle_right_mtrl_light = 2131230805;

        //drawable.abc_textfield_activated_mtrl_alpha
        abc_textfield_activated_mtrl_alpha = 2131230806;

        //drawable.abc_textfield_default_mtrl_alpha
        abc_textfield_default_mtrl_alpha = 2131230807;

        //drawable.abc_textfield_search_activated_mtrl_alpha
        abc_textfield_search_activated_mtrl_alpha = 2131230808;

        //drawable.abc_textfield_search_default_mtrl_alpha
        abc_textfield_search_default_mtrl_alpha = 2131230809;

        //drawable.abc_textfield_search_material
        abc_textfield_search_material = 2131230810;

    }
}
