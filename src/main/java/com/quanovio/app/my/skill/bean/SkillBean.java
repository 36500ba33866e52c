/*
 * Data model for a skill tag; name is read from the JSON key skill_name, and isHas 1 marks it
 * selected.
 */
package com.quanovio.app.my.skill.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 擅长标签 modle
 */
public class SkillBean {

    public String id;

    @SerializedName("skill_name")
    public String name;

    public int isHas;

}
