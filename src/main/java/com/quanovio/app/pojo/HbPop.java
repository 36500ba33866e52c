/*
 * One shape shared by two replies, so each reply fills only the fields it has and the rest keep
 * null or 0.
 */
package com.quanovio.app.pojo;

/** Main-screen popup (yxd/zpopup/Popup) and red-packet answer (yxd/zredpacket/DoReceive). */
public class HbPop {
    public int up;
    public String up_type;
    public String title;
    public String desc;
    public String url;
    public String link_in;
    public String link_objid;
    public String number;
}
