/*
 * Holds int identifiers for strings in the same two styles as the drawable and layout ids: inline
 * compile-time constants and blank finals set in the static block. Values 2131689472 through
 * 2131689498 run without gaps in declaration order, and two further inline values follow.
 */
package app.resource.ids;

public final class StringIds {
    public static final int abc_action_bar_home_description = 2131689472;

    /**
     * 2131689473 is assigned in the static block. Unlike the inline 2131689472 and 2131689474
     * around it, it is read at run time and cannot be a switch case label.
     */
    public static final int abc_action_bar_up_description;

    public static final int abc_action_menu_overflow_description = 2131689474;

    public static final int abc_action_mode_done = 2131689475;

    public static final int abc_activity_chooser_view_see_all;

    public static final int abc_activitychooserview_choose_application;

    public static final int abc_capital_off = 2131689478;

    public static final int abc_capital_on = 2131689479;

    /**
     * The ten shortcut label fields from here through abc_prepend_shortcut_label take 2131689480
     * to 2131689489, in order, in the static block.
     */
    public static final int abc_menu_alt_shortcut_label;

    public static final int abc_menu_ctrl_shortcut_label;

    public static final int abc_menu_delete_shortcut_label;

    public static final int abc_menu_enter_shortcut_label;

    public static final int abc_menu_function_shortcut_label;

    public static final int abc_menu_meta_shortcut_label;

    public static final int abc_menu_shift_shortcut_label;

    public static final int abc_menu_space_shortcut_label;

    public static final int abc_menu_sym_shortcut_label;

    public static final int abc_prepend_shortcut_label;

    public static final int abc_search_hint = 2131689490;

    public static final int abc_searchview_description_clear = 2131689491;

    public static final int abc_searchview_description_query = 2131689492;

    /**
     * Static-block value 2131689493, between the inline 2131689492 and 2131689494.
     */
    public static final int abc_searchview_description_search;

    public static final int abc_searchview_description_submit = 2131689494;

    public static final int abc_searchview_description_voice = 2131689495;

    public static final int abc_shareactionprovider_share_with = 2131689496;

    public static final int abc_shareactionprovider_share_with_application = 2131689497;

    /**
     * 2131689498 ends the gap-free run.
     */
    public static final int abc_toolbar_collapse_description = 2131689498;

    /**
     * The last two fields are inline and far above the run: 2131689684 here and 2131689702 on
     * status_bar_notification_info_overflow.
     */
    public static final int search_menu_title = 2131689684;

    public static final int status_bar_notification_info_overflow = 2131689702;

    static {
        //string.abc_action_bar_up_description
        abc_action_bar_up_description = 2131689473;

        //string.abc_activity_chooser_view_see_all
        abc_activity_chooser_view_see_all = 2131689476;

        //string.abc_activitychooserview_choose_application
        abc_activitychooserview_choose_application = 2131689477;

        //string.abc_menu_alt_shortcut_label
        abc_menu_alt_shortcut_label = 2131689480;

        //string.abc_menu_ctrl_shortcut_label
        abc_menu_ctrl_shortcut_label = 2131689481;

        //string.abc_menu_delete_shortcut_label
        abc_menu_delete_shortcut_label = 2131689482;

        //string.abc_menu_enter_shortcut_label
        abc_menu_enter_shortcut_label = 2131689483;

        //string.abc_menu_function_shortcut_label
        abc_menu_function_shortcut_label = 2131689484;

        //string.abc_menu_meta_shortcut_label
        abc_menu_meta_shortcut_label = 2131689485;

        //string.abc_menu_shift_shortcut_label
        abc_menu_shift_shortcut_label = 2131689486;

        //string.abc_menu_space_shortcut_label
        abc_menu_space_shortcut_label = 2131689487;

        //string.abc_menu_sym_shortcut_label
        abc_menu_sym_shortcut_label = 2131689488;

        //string.abc_prepend_shortcut_label
        abc_prepend_shortcut_label = 2131689489;

        //string.abc_searchview_description_search
        abc_searchview_description_search = 2131689493;

    }
}
