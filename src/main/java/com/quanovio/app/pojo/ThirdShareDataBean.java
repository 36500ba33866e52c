/*
 * Holds share data from JSON: an int num and nine strings such as title, link, qrcode and logo;
 * absent keys leave them null.
 */
package com.quanovio.app.pojo;

public class ThirdShareDataBean {

    /**
     * num : 123480885
     * title : 3
     * qrcode :
     * intro : 3
     * content : 8888
     * data_id : 104
     * data_table : wap_diy_page
     */

    public int num;
    public String title;
    public String qrcode;
    public String name;
    public String link;
    public String intro;
    public String content;
    public String logo;
    public String data_id;
    public String data_table;
}
