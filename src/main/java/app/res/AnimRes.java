/*
 * Maps 68 animation names to fixed int values as public static final constants, with no methods or
 * state. The values run from 2130771968 for abc_fade_in to 2130772035 for zoom_exit, each one more
 * than the entry before it. The names are listed in alphabetical order, so position in the list
 * and value rise together.
 */
package app.res;

/**
 * Every field is a compile-time constant, so Java copies its value into any class that reads it at
 * compile time. A changed value only reaches code that is recompiled.
 */
public final class AnimRes {
  /**
   * This is the first value, and every later field adds one, so a field's value equals 2130771968
   * plus its zero-based index. For example, abc_slide_in_bottom at index 6 is 2130771974.
   */
  public static final int abc_fade_in = 2130771968;

  public static final int abc_fade_out = 2130771969;

  public static final int abc_grow_fade_in_from_bottom = 2130771970;

  public static final int abc_popup_enter = 2130771971;

  public static final int abc_popup_exit = 2130771972;

  public static final int abc_shrink_fade_out_from_bottom = 2130771973;

  public static final int abc_slide_in_bottom = 2130771974;

  public static final int abc_slide_in_top = 2130771975;

  public static final int abc_slide_out_bottom = 2130771976;

  public static final int abc_slide_out_top = 2130771977;

  public static final int abc_tooltip_enter = 2130771978;

  public static final int abc_tooltip_exit = 2130771979;

  public static final int anim_marquee_in = 2130771980;

  public static final int anim_marquee_out = 2130771981;

  public static final int anim_round_rotate1 = 2130771982;

  public static final int anim_round_rotate2 = 2130771983;

  public static final int authsdk_anim_loading = 2130771984;

  public static final int big_anim = 2130771985;

  public static final int bs_list_item_in = 2130771986;

  public static final int bs_list_layout_anim_in = 2130771987;

  /**
   * The checkbox and radio entries come in four groups of three, one group per direction of each
   * state change, taking the values 2130771988 through 2130771999.
   */
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771988;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771989;

  public static final int btn_checkbox_to_checked_icon_null_animation = 2130771990;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771991;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771992;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771993;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771994;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771995;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771996;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771997;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771998;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771999;

  public static final int buttom_dialog_in_anim = 2130772000;

  public static final int buttom_dialog_out_anim = 2130772001;

  public static final int cp_push_bottom_in = 2130772002;

  public static final int cp_push_bottom_out = 2130772003;

  public static final int design_bottom_sheet_slide_in = 2130772004;

  public static final int design_bottom_sheet_slide_out = 2130772005;

  public static final int design_snackbar_in = 2130772006;

  public static final int design_snackbar_out = 2130772007;

  public static final int dock_bottom_enter = 2130772008;

  public static final int dock_bottom_exit = 2130772009;

  public static final int fade_in = 2130772010;

  public static final int fade_out = 2130772011;

  public static final int fragment_close = 2130772012;

  public static final int fragment_open = 2130772013;

  public static final int friendcircleeditpop_in = 2130772014;

  public static final int friendcircleeditpop_out = 2130772015;

  /**
   * pop, pop_from_bottom_anim_in, pop_from_bottom_anim_out and pops still follow alphabetical
   * order because the underscore sorts before the letter s. That is why pops takes the last value
   * of the group, 2130772019.
   */
  public static final int pop = 2130772016;

  public static final int pop_from_bottom_anim_in = 2130772017;

  public static final int pop_from_bottom_anim_out = 2130772018;

  public static final int pops = 2130772019;

  public static final int push_l2r_in = 2130772020;

  public static final int push_l2r_out = 2130772021;

  public static final int push_left_in = 2130772022;

  public static final int push_left_out = 2130772023;

  public static final int push_r2l_in = 2130772024;

  public static final int push_r2l_out = 2130772025;

  public static final int push_right_in = 2130772026;

  public static final int push_right_out = 2130772027;

  public static final int reverse_anim = 2130772028;

  public static final int rotating = 2130772029;

  public static final int slide_in_bottom = 2130772030;

  public static final int slide_in_from_bottom = 2130772031;

  public static final int slide_out_bottom = 2130772032;

  public static final int slide_out_to_bottom = 2130772033;

  public static final int zoom_enter = 2130772034;

  /**
   * This is the last and highest value, 2130771968 plus 67, which matches 68 entries in total.
   */
  public static final int zoom_exit = 2130772035;
}
