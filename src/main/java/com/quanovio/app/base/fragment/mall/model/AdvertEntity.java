/*
 * Data holder for one banner advert. It is filled either through the no-argument constructor and
 * setters or directly through the five-argument constructor. link_in and link_objid are kept as
 * received and are not interpreted here.
 */
package com.quanovio.app.base.fragment.mall.model;

/** One advert (banner image) from basic/atvert/Lists: picture, title, link target. */
public class AdvertEntity {
    public String name;
    public String image;
    public String url;
    public String link_in;
    public String link_objid;
    public String video;
    public String subtitle;

    /**
     * Leaves every field null.
     */
    public AdvertEntity() {
    }

    /**
     * video and subtitle stay null with this constructor.
     */
    public AdvertEntity(String name, String image, String url, String link_in, String link_objid) {
        this.name = name;
        this.image = image;
        this.url = url;
        this.link_in = link_in;
        this.link_objid = link_objid;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getLink_in() { return link_in; }
    public void setLink_in(String link_in) { this.link_in = link_in; }
    public String getLink_objid() { return link_objid; }
    public void setLink_objid(String link_objid) { this.link_objid = link_objid; }
    public String getVideo() { return video; }
    public void setVideo(String video) { this.video = video; }
    /**
     * subtitle has no setter; it can only be set through the public field.
     */
    public String getSubtitle() { return subtitle; }

    @Override
    public String toString() {
        // video and subtitle are left out of the text form.
        return "AdvertEntity{name=" + name + ", image=" + image + ", url=" + url + ", link_in=" + link_in + ", link_objid=" + link_objid + "}";
    }
}
