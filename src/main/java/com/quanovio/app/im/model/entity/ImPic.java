/*
 * Holds one stored picture record as public fields with plain getters and setters. The id is a
 * boxed Long that may stay null, the record is tied to an owner string and a chatId string, and
 * rDate is a primitive long that reads 0 until set.
 */
package com.quanovio.app.im.model.entity;

/** One row of the ImPicDao table (greenDAO entity). */
public class ImPic {
    public Long id;
    public String url;
    public String owner;
    public long rDate;
    public String chatId;

    public Long getId() { return id; }

    public void setId(Long id) { this.id = id; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public String getOwner() { return owner; }

    public void setOwner(String owner) { this.owner = owner; }

    public long getRDate() { return rDate; }

    public void setRDate(long rDate) { this.rDate = rDate; }

    public String getChatId() { return chatId; }

    public void setChatId(String chatId) { this.chatId = chatId; }
}
