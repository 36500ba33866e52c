/*
 * Holds one page of skill center posts together with the paging counters total, per_page and
 * current_page.
 */
package com.quanovio.app.my.skill.bean;

import java.util.List;

/**
 * 擅长中心  数据集合
 */
public class SkillCenterDataBean {

    public List<SkillCenterBean> data;

    public int total;
    public int per_page;
    public int current_page;

}
