/*
 * Groups three sections in one object. videos holds a list of ListBeanXX entries; hots holds
 * adverts plus a list of ListBean products; actives holds adverts plus a list of ListBeanX
 * entries. Each section and each list is a public field that starts null, and the getters return
 * it unchanged, so readers must null-check every level: getHots().getList() throws if hots was
 * never set. NewProductsGridBean reuses HotsBean.ListBean as its element type, and no setter
 * copies or validates its argument.
 */
package com.quanovio.app.base.fragment.mall.adapter.bean;

import com.quanovio.app.base.fragment.mall.model.AdvertEntity;

import java.util.List;

public class HotActiveVideoBean {

    /**
     * All three sections stay null until set, directly or through the setters; there is no
     * constructor that fills them.
     */
    public VideosBean videos;
    public HotsBean hots;
    public ActivesBean actives;

    /**
     * Returns the field as is and creates no empty default, unlike BaseMallNewProductBean.getList.
     */
    public ActivesBean getActives() {
        return actives;
    }

    public HotsBean getHots() {
        return hots;
    }

    public VideosBean getVideos() {
        return videos;
    }

    public void setActives(ActivesBean actives) {
        this.actives = actives;
    }

    public void setHots(HotsBean hots) {
        this.hots = hots;
    }

    public void setVideos(VideosBean videos) {
        this.videos = videos;
    }

    /**
     * Wraps only a list of ListBeanXX entries and has no advert list, unlike the other two
     * sections.
     */
    public static class VideosBean {

        /**
         * Null when unset; getList returns null rather than an empty list.
         */
        public List<ListBeanXX> list;

        public List<ListBeanXX> getList() {
            return list;
        }

        public void setList(List<ListBeanXX> list) {
            this.list = list;
        }

        /**
         * ListBeanXX, ListBean and ListBeanX are three separate element types, one per section,
         * with no shared supertype, so code that reads entries from more than one section has to
         * handle each type on its own.
         */
        public static class ListBeanXX {

            /**
             * id and uid are separate int fields; both stay 0 until set, which cannot be told
             * apart from a real 0.
             */
            public int id;
            public String nickname;
            public String content;
            /**
             * video_image, logo and video_url are plain Strings kept as given; nothing here checks
             * that they hold URLs.
             */
            public String video_image;
            public String logo;
            /**
             * look_num and zan_num are int counters that stay 0 until set.
             */
            public int look_num;
            public int zan_num;
            /**
             * w_time is an int here but a String in FansBean.Bean and KcBean, so values from these
             * types cannot be compared without converting one side.
             */
            public int w_time;
            public String video_url;
            public int uid;
            public String username;

            public String getContent() {
                return content;
            }

            public int getId() {
                return id;
            }

            public String getLogo() {
                return logo;
            }

            public int getLook_num() {
                return look_num;
            }

            public String getNickname() {
                return nickname;
            }

            public int getUid() {
                return uid;
            }

            public String getUsername() {
                return username;
            }

            public String getVideo_image() {
                return video_image;
            }

            /**
             * May be null; no default is supplied.
             */
            public String getVideo_url() {
                return video_url;
            }

            public int getW_time() {
                return w_time;
            }

            public int getZan_num() {
                return zan_num;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setLook_num(int look_num) {
                this.look_num = look_num;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setVideo_image(String video_image) {
                this.video_image = video_image;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public void setW_time(int w_time) {
                this.w_time = w_time;
            }

            public void setZan_num(int zan_num) {
                this.zan_num = zan_num;
            }
        }
    }

    /**
     * Pairs a list of AdvertEntity with a list of ListBean products; the two lists are set
     * independently, so either may be null or differ in length.
     */
    public static class HotsBean {

        public List<AdvertEntity> advert;
        public List<ListBean> list;

        public List<AdvertEntity> getAdvert() {
            return advert;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setAdvert(List<AdvertEntity> advert) {
            this.advert = advert;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * product_id is a String while user_id is an int, so matching ids across fields or
             * types needs a conversion.
             */
            public String product_id;
            public String product_name;
            public String image;
            public String image_thumb;
            /**
             * market_price and sell_price are Strings, so any arithmetic or ordering first needs
             * parsing, and a null or non-numeric value has to be handled at that point.
             */
            public String market_price;
            public String sell_price;
            /**
             * sell_num, look_num and sell_num_month are ints that stay 0 until set.
             */
            public int sell_num;
            /**
             * The element type is unknown: elements can only be read as Object, nothing but null
             * can be added through this reference, and setPromotion accepts a list of any element
             * type.
             */
            public List<?> promotion;
            public String score;
            public String store_name;
            public int look_num;
            public int sell_num_month;
            /**
             * A free String; nothing here limits its values.
             */
            public String active;
            public int user_id;
            public int sell_type;

            public String getActive() {
                return active;
            }

            public String getImage() {
                return image;
            }

            public String getImage_thumb() {
                return image_thumb;
            }

            public int getLook_num() {
                return look_num;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            /**
             * Returns the same list reference that was stored, possibly null.
             */
            public List<?> getPromotion() {
                return promotion;
            }

            public String getScore() {
                return score;
            }

            public int getSell_num() {
                return sell_num;
            }

            public int getSell_num_month() {
                return sell_num_month;
            }

            /**
             * Returned as text; callers parse it themselves.
             */
            public String getSell_price() {
                return sell_price;
            }

            public int getSell_type() {
                return sell_type;
            }

            public String getStore_name() {
                return store_name;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setActive(String active) {
                this.active = active;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setImage_thumb(String image_thumb) {
                this.image_thumb = image_thumb;
            }

            public void setLook_num(int look_num) {
                this.look_num = look_num;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public void setPromotion(List<?> promotion) {
                this.promotion = promotion;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setSell_num(int sell_num) {
                this.sell_num = sell_num;
            }

            public void setSell_num_month(int sell_num_month) {
                this.sell_num_month = sell_num_month;
            }

            public void setSell_price(String sell_price) {
                this.sell_price = sell_price;
            }

            public void setSell_type(int sell_type) {
                this.sell_type = sell_type;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }
        }
    }

    /**
     * Same shape as HotsBean, except that its list holds ListBeanX entries.
     */
    public static class ActivesBean {

        public List<AdvertEntity> advert;
        public List<ListBeanX> list;

        public List<AdvertEntity> getAdvert() {
            return advert;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setAdvert(List<AdvertEntity> advert) {
            this.advert = advert;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * The widest entry type: text fields including two prices and a location split into
         * province, city, county and town, each with its own code field, plus int counters, int
         * times and an untyped spec.
         */
        public static class ListBeanX {

            public String product_id;
            public int user_id;
            public String product_name;
            public String username;
            public String type;
            public String description;
            public String keywords;
            public String image;
            /**
             * A single String, not a List, so any splitting into separate images is up to the
             * reader.
             */
            public String image_list;
            public String image_thumb;
            public String c_desc;
            /**
             * sell_price and collect_price are Strings and need parsing before any arithmetic or
             * comparison.
             */
            public String sell_price;
            public String tips;
            /**
             * Each place name has a matching _code String; the two are set independently, so
             * nothing here keeps a name and its code consistent.
             */
            public String province_code;
            public String province;
            public String city_code;
            public String city;
            public String county_code;
            public String county;
            public String town_code;
            public String town;
            public String address;
            public String mobile;
            public String collect_price;
            public String name;

            /**
             * Every int field stays 0 until set, so a 0 cannot be told apart from a value that was
             * never supplied.
             */
            public int max_num;
            public int collect_num;
            public int sell_num;
            public int status;
            public int is_del;
            public int is_show;
            /**
             * end_time, w_time, u_time and c_time are plain ints; no conversion is done in this
             * class.
             */
            public int end_time;
            public int w_time;
            public int u_time;
            public int c_time;
            public int share_num;
            public int collect_type;
            public int look_num;
            public int last_day;
            public int progress;
            public int is_batch_refund;
            /**
             * Typed Object, so its runtime type depends on whoever sets it, and readers must test
             * it with instanceof before casting.
             */
            public Object spec;

            public String getAddress() {
                return address;
            }

            public String getC_desc() {
                return c_desc;
            }

            public int getC_time() {
                return c_time;
            }

            public String getCity() {
                return city;
            }

            public String getCity_code() {
                return city_code;
            }

            public int getCollect_num() {
                return collect_num;
            }

            public String getCollect_price() {
                return collect_price;
            }

            public int getCollect_type() {
                return collect_type;
            }

            public String getCounty() {
                return county;
            }

            public String getCounty_code() {
                return county_code;
            }

            public String getDescription() {
                return description;
            }

            public int getEnd_time() {
                return end_time;
            }

            public String getImage() {
                return image;
            }

            public String getImage_list() {
                return image_list;
            }

            public String getImage_thumb() {
                return image_thumb;
            }

            public int getIs_batch_refund() {
                return is_batch_refund;
            }

            public int getIs_del() {
                return is_del;
            }

            public int getIs_show() {
                return is_show;
            }

            public String getKeywords() {
                return keywords;
            }

            public int getLast_day() {
                return last_day;
            }

            public int getLook_num() {
                return look_num;
            }

            public int getMax_num() {
                return max_num;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public int getProgress() {
                return progress;
            }

            public String getProvince() {
                return province;
            }

            public String getProvince_code() {
                return province_code;
            }

            public int getSell_num() {
                return sell_num;
            }

            public String getSell_price() {
                return sell_price;
            }

            public int getShare_num() {
                return share_num;
            }

            /**
             * Returns the stored object unchanged, possibly null.
             */
            public Object getSpec() {
                return spec;
            }

            public int getStatus() {
                return status;
            }

            public String getTips() {
                return tips;
            }

            public String getTown() {
                return town;
            }

            public String getTown_code() {
                return town_code;
            }

            public String getType() {
                return type;
            }

            public int getU_time() {
                return u_time;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getUsername() {
                return username;
            }

            public int getW_time() {
                return w_time;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setC_desc(String c_desc) {
                this.c_desc = c_desc;
            }

            public void setC_time(int c_time) {
                this.c_time = c_time;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setCity_code(String city_code) {
                this.city_code = city_code;
            }

            public void setCollect_num(int collect_num) {
                this.collect_num = collect_num;
            }

            public void setCollect_price(String collect_price) {
                this.collect_price = collect_price;
            }

            public void setCollect_type(int collect_type) {
                this.collect_type = collect_type;
            }

            public void setCounty(String county) {
                this.county = county;
            }

            public void setCounty_code(String county_code) {
                this.county_code = county_code;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setEnd_time(int end_time) {
                this.end_time = end_time;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setImage_list(String image_list) {
                this.image_list = image_list;
            }

            public void setImage_thumb(String image_thumb) {
                this.image_thumb = image_thumb;
            }

            public void setIs_batch_refund(int is_batch_refund) {
                this.is_batch_refund = is_batch_refund;
            }

            public void setIs_del(int is_del) {
                this.is_del = is_del;
            }

            public void setIs_show(int is_show) {
                this.is_show = is_show;
            }

            public void setKeywords(String keywords) {
                this.keywords = keywords;
            }

            public void setLast_day(int last_day) {
                this.last_day = last_day;
            }

            public void setLook_num(int look_num) {
                this.look_num = look_num;
            }

            public void setMax_num(int max_num) {
                this.max_num = max_num;
            }

            /**
             * Stored as given, with no format check.
             */
            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public void setProgress(int progress) {
                this.progress = progress;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setProvince_code(String province_code) {
                this.province_code = province_code;
            }

            public void setSell_num(int sell_num) {
                this.sell_num = sell_num;
            }

            public void setSell_price(String sell_price) {
                this.sell_price = sell_price;
            }

            public void setShare_num(int share_num) {
                this.share_num = share_num;
            }

            /**
             * Accepts any object, null included.
             */
            public void setSpec(Object spec) {
                this.spec = spec;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public void setTown(String town) {
                this.town = town;
            }

            public void setTown_code(String town_code) {
                this.town_code = town_code;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setU_time(int u_time) {
                this.u_time = u_time;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setW_time(int w_time) {
                this.w_time = w_time;
            }
        }
    }
}
