/*
 * Holds one list of AdvertEntity per advert slot, each field named as its slot flag. The public
 * fields and their getters give the same reference, so a change a caller makes to one list is seen
 * by every other reader. A slot that is absent stays null, so callers must check for null before
 * iterating.
 */
package com.quanovio.app.mall.bean;

import com.quanovio.app.base.fragment.mall.model.AdvertEntity;

import java.util.List;

/** Adverts of basic/atvert/Lists, one list per slot flag. */
public class BaseAdverEntity {
    public List<AdvertEntity> mobile_index_slide;
    public List<AdvertEntity> mobile_index_like;
    public List<AdvertEntity> mobile_user_center;
    public List<AdvertEntity> mobile_index_left_up;
    public List<AdvertEntity> mobile_index_left_down;
    public List<AdvertEntity> mobile_index_right_up;
    public List<AdvertEntity> mobile_index_right_down;
    public List<AdvertEntity> mobile_supply_list_top;

    public List<AdvertEntity> getMobile_index_slide() { return mobile_index_slide; }
    public List<AdvertEntity> getMobile_index_like() { return mobile_index_like; }
    public List<AdvertEntity> getMobile_user_center() { return mobile_user_center; }
    public List<AdvertEntity> getMobile_index_left_up() { return mobile_index_left_up; }
    public List<AdvertEntity> getMobile_index_left_down() { return mobile_index_left_down; }
    public List<AdvertEntity> getMobile_index_right_up() { return mobile_index_right_up; }
    public List<AdvertEntity> getMobile_index_right_down() { return mobile_index_right_down; }
    public List<AdvertEntity> getMobile_supply_list_top() { return mobile_supply_list_top; }
}
