/*
 * Plain mutable record with public fields and a getter and setter for each. Nothing validates or
 * derives values, so every accessor only reads or writes its own field.
 */
package com.quanovio.app.im.model.entity;

/** One row of the ImGroupDao table (greenDAO entity). */
public class ImGroup {
    /**
     * Boxed Long, so it can be null, unlike the int flags below, which read 0 when never set.
     */
    public Long id;
    public String groupId;
    public String groupName;
    public String gType;
    public int auth;
    public int allowinvites;
    public int invite_need_confirm;
    public String groupLogo;
    public String groupDesc;
    public String groupOwner;
    /**
     * Boxed Long, so a missing creation time stays null instead of becoming 0.
     */
    public Long createTime;
    public int isShield;
    public int isBother;
    public int mMemberCount;
    public String rowOwner;
    public String mAvatarOrigin;
    public String nickName;
    public String background;
    /**
     * Integer rather than int, so null and 0 are different values here, unlike auth.
     */
    public Integer auth_see;

    public Long getId() { return id; }

    public void setId(Long id) { this.id = id; }

    public String getGroupId() { return groupId; }

    public void setGroupId(String groupId) { this.groupId = groupId; }

    public String getGroupName() { return groupName; }

    public void setGroupName(String groupName) { this.groupName = groupName; }

    /**
     * Accessor names follow the field names literally: gType gives getGType and setGType.
     */
    public String getGType() { return gType; }

    public void setGType(String gType) { this.gType = gType; }

    public int getAuth() { return auth; }

    public void setAuth(int auth) { this.auth = auth; }

    public int getAllowinvites() { return allowinvites; }

    public void setAllowinvites(int allowinvites) { this.allowinvites = allowinvites; }

    public int getInvite_need_confirm() { return invite_need_confirm; }

    public void setInvite_need_confirm(int invite_need_confirm) { this.invite_need_confirm = invite_need_confirm; }

    public String getGroupLogo() { return groupLogo; }

    public void setGroupLogo(String groupLogo) { this.groupLogo = groupLogo; }

    public String getGroupDesc() { return groupDesc; }

    public void setGroupDesc(String groupDesc) { this.groupDesc = groupDesc; }

    public String getGroupOwner() { return groupOwner; }

    public void setGroupOwner(String groupOwner) { this.groupOwner = groupOwner; }

    public Long getCreateTime() { return createTime; }

    public void setCreateTime(Long createTime) { this.createTime = createTime; }

    public int getIsShield() { return isShield; }

    public void setIsShield(int isShield) { this.isShield = isShield; }

    public int getIsBother() { return isBother; }

    public void setIsBother(int isBother) { this.isBother = isBother; }

    /**
     * The m prefix stays in the accessor name, as in getMMemberCount and getMAvatarOrigin.
     */
    public int getMMemberCount() { return mMemberCount; }

    public void setMMemberCount(int mMemberCount) { this.mMemberCount = mMemberCount; }

    public String getRowOwner() { return rowOwner; }

    public void setRowOwner(String rowOwner) { this.rowOwner = rowOwner; }

    public String getMAvatarOrigin() { return mAvatarOrigin; }

    public void setMAvatarOrigin(String mAvatarOrigin) { this.mAvatarOrigin = mAvatarOrigin; }

    public String getNickName() { return nickName; }

    public void setNickName(String nickName) { this.nickName = nickName; }

    public String getBackground() { return background; }

    public void setBackground(String background) { this.background = background; }

    /**
     * Returns the boxed value; unboxing it into an int throws NullPointerException when it is
     * null.
     */
    public Integer getAuth_see() { return auth_see; }

    public void setAuth_see(Integer auth_see) { this.auth_see = auth_see; }
}
