/*
 * Plain holder of one live room; the screens read it only through the getters and send room_id
 * back as the room's key in later requests.
 */
package com.quanovio.lives.bean;

/** A live room as live/room/{Lists,Info,MyRoom,Start} give it: its id, title, cover picture and anchor's name. */
public class LiveRoomBean {
    public String room_id;
    public String title;
    public String cover;
    public String nickname;

    public String getRoom_id() {
        return room_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getNickname() {
        return nickname;
    }
}
