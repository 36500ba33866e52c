/*
 * Holds one stored settings row for an owner as public fields. Each field has a getter and setter
 * that read or write it directly with no range check, so any int or long goes in exactly as given.
 */
package com.quanovio.app.im.model.entity;

/** One row of the ImSettingDao table (greenDAO entity). */
public class ImSetting {
    /**
     * Boxed, so it can be null before the row has an id; every other number here is a primitive
     * and reads 0 until set.
     */
    public Long id;
    public int rNotice;
    public int sNotice;
    public int voiceAvailable;
    public int vibrateAvailable;
    public int disturbPattern;
    /**
     * beginTime and endTime are plain longs; nothing in this class checks that beginTime comes
     * before endTime.
     */
    public long beginTime;
    public long endTime;
    public int receiver2Voice;
    public int enter4SendMsg;
    public int canTalkStrange;
    public int autoTransfer;
    /**
     * The owner string is the only link from a row to an account; this class does not stop two
     * rows from sharing one owner.
     */
    public String owner;

    public Long getId() { return id; }

    public void setId(Long id) { this.id = id; }

    public int getRNotice() { return rNotice; }

    public void setRNotice(int rNotice) { this.rNotice = rNotice; }

    public int getSNotice() { return sNotice; }

    public void setSNotice(int sNotice) { this.sNotice = sNotice; }

    public int getVoiceAvailable() { return voiceAvailable; }

    public void setVoiceAvailable(int voiceAvailable) { this.voiceAvailable = voiceAvailable; }

    public int getVibrateAvailable() { return vibrateAvailable; }

    public void setVibrateAvailable(int vibrateAvailable) { this.vibrateAvailable = vibrateAvailable; }

    public int getDisturbPattern() { return disturbPattern; }

    public void setDisturbPattern(int disturbPattern) { this.disturbPattern = disturbPattern; }

    public long getBeginTime() { return beginTime; }

    public void setBeginTime(long beginTime) { this.beginTime = beginTime; }

    public long getEndTime() { return endTime; }

    public void setEndTime(long endTime) { this.endTime = endTime; }

    public int getReceiver2Voice() { return receiver2Voice; }

    public void setReceiver2Voice(int receiver2Voice) { this.receiver2Voice = receiver2Voice; }

    public int getEnter4SendMsg() { return enter4SendMsg; }

    public void setEnter4SendMsg(int enter4SendMsg) { this.enter4SendMsg = enter4SendMsg; }

    public int getCanTalkStrange() { return canTalkStrange; }

    public void setCanTalkStrange(int canTalkStrange) { this.canTalkStrange = canTalkStrange; }

    public int getAutoTransfer() { return autoTransfer; }

    public void setAutoTransfer(int autoTransfer) { this.autoTransfer = autoTransfer; }

    public String getOwner() { return owner; }

    public void setOwner(String owner) { this.owner = owner; }
}
