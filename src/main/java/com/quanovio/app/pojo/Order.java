/*
 * Models the buyer's order list and an order's detail page as Gson fills them from the server's
 * JSON. Order wraps one page (OrderList) of OrderInfo entries, and each entry carries its
 * OrderProduct lines in ext. OrderProduct is also Parcelable, so a product can travel between
 * screens; its parcel constructor must read fields in exactly the order writeToParcel writes them.
 * OrderDetail groups the detail page's products, the order, the seller and the receiver. Money,
 * counts and scores arrive as strings and stay strings, so any arithmetic has to parse them first.
 */
package com.quanovio.app.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** One page of the buyer's orders (list.data), each with its products (ext). */
public class Order {
    public OrderList list;

    public static class OrderList {
        public List<OrderInfo> data;
        /**
         * Page number the server reports for this batch; the shown code keeps it as sent and works
         * out nothing from it.
         */
        public int current_page;

        public List<OrderInfo> getData() { return data; }

        public int getCurrent_page() { return current_page; }
    }

    /** One order in the list. */
    public static class OrderInfo {
        public String id;
        @SerializedName("order_no")
        public String orderNo;
        /**
         * The numeric status is kept as sent, with statusname as its display text; nothing in this
         * class maps one to the other.
         */
        public int status;
        public String statusname;
        @SerializedName("supply_id")
        public String supplyId;
        @SerializedName("supply_name")
        public String supplyName;
        @SerializedName("supply_tel")
        public String supplyTel;
        @SerializedName("sell_price_total")
        public String sellPriceTotal;
        @SerializedName("score_total")
        public String scoreTotal;
        @SerializedName("number_total")
        public String numberTotal;
        public String yunfei;
        public int isRefund;
        public int is_eval;
        public int is_remind;
        public int is_open_invoice;
        public int fill_price_difference_status;
        public String fill_price_difference_product_id;
        /**
         * Products of this order. It stays null when the key is absent, which
         * getCanReEvulateProduct guards against.
         */
        public List<OrderProduct> ext;
        /** Detail-page fields: remark, seller account and the timeline (seconds). */
        public String desc;
        @SerializedName("supply_username")
        public String supplyUsername;
        /**
         * These times are in seconds, so multiply by 1000 before building a java.util.Date from
         * one.
         */
        @SerializedName("w_time")
        public long wTime;
        @SerializedName("pay_time")
        public long payTime;
        @SerializedName("trans_time")
        public long transTime;
        @SerializedName("app_time")
        public long appTime;
        @SerializedName("return_time")
        public long returnTime;
        public long confirm_time;
        /** Ticked for a combined payment; not sent by the server. */
        public transient boolean isChecked;

        /** The products that may still get a follow-up evaluation. */
        public ArrayList<OrderProduct> getCanReEvulateProduct() {
            // Builds a new list on each call, so callers may change it without touching ext. A
            // null ext or null products are skipped, giving an empty list, never null. For
            // example, ext with can_re_evaluate values 1, 0, 1 yields the first and third
            // products.
            ArrayList<OrderProduct> products = new ArrayList<>();
            if (ext != null) {
                for (OrderProduct product : ext) {
                    if (product != null && product.isCanReEvluate()) {
                        products.add(product);
                    }
                }
            }
            return products;
        }
    }

    /** One product of an order. */
    public static class OrderProduct implements Parcelable {
        public String id;
        @SerializedName("order_id")
        public String orderId;
        @SerializedName("product_id")
        public String productId;
        @SerializedName("product_ext_id")
        public String productExtId;
        @SerializedName("product_name")
        public String productName;
        @SerializedName("spec_name")
        public String specName;
        @SerializedName("product_num")
        public String productNum;
        @SerializedName("sell_price")
        public String sellPrice;
        @SerializedName("sell_price_total")
        public String sellPriceTotal;
        public String score;
        @SerializedName("score_total")
        public String scoreTotal;
        public String image;
        @SerializedName("logistics_type")
        public String logisticsType;
        public String active;
        public int can_refund;
        public String refund_id;
        public String refund_status_cn;
        public int can_re_evaluate;

        /**
         * No-argument constructor for Gson and for building a product in code; the Parcel
         * constructor below is the one CREATOR uses.
         */
        public OrderProduct() {
        }

        public boolean isCanReEvluate() {
            // Only the value 1 counts. A 0, a 2 or a missing key (int default 0) all give false.
            return can_re_evaluate == 1;
        }

        /**
         * Reads values in the exact order writeToParcel writes them: fourteen strings, the
         * can_refund int, two strings, then the can_re_evaluate int. A field added or moved in one
         * method but not the other shifts every later value into the wrong field.
         */
        public OrderProduct(Parcel in) {
            id = in.readString();
            orderId = in.readString();
            productId = in.readString();
            productExtId = in.readString();
            productName = in.readString();
            specName = in.readString();
            productNum = in.readString();
            sellPrice = in.readString();
            sellPriceTotal = in.readString();
            score = in.readString();
            scoreTotal = in.readString();
            image = in.readString();
            logisticsType = in.readString();
            active = in.readString();
            can_refund = in.readInt();
            refund_id = in.readString();
            refund_status_cn = in.readString();
            can_re_evaluate = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(orderId);
            dest.writeString(productId);
            dest.writeString(productExtId);
            dest.writeString(productName);
            dest.writeString(specName);
            dest.writeString(productNum);
            dest.writeString(sellPrice);
            dest.writeString(sellPriceTotal);
            dest.writeString(score);
            dest.writeString(scoreTotal);
            dest.writeString(image);
            dest.writeString(logisticsType);
            dest.writeString(active);
            dest.writeInt(can_refund);
            dest.writeString(refund_id);
            dest.writeString(refund_status_cn);
            dest.writeInt(can_re_evaluate);
        }

        @Override
        public int describeContents() {
            // The parcel holds no file descriptors, so 0 is the required answer.
            return 0;
        }

        /**
         * Parcelable requires this static CREATOR. Android calls it to rebuild products from a
         * Parcel and to size arrays of them.
         */
        public static final Creator<OrderProduct> CREATOR = new Creator<OrderProduct>() {
            @Override
            public OrderProduct createFromParcel(Parcel in) {
                return new OrderProduct(in);
            }

            @Override
            public OrderProduct[] newArray(int size) {
                return new OrderProduct[size];
            }
        };
    }

    /** One order's detail page (the order-detail screen reads it). */
    public static class OrderDetail {
        /**
         * Detail-page products arrive under their own key, not through order.ext.
         */
        public List<OrderProduct> order_list;
        public OrderInfo order;
        public Supply supply;
        /**
         * The receiver's name, phone and address come under the logistics key.
         */
        public Receiver logistics;
        @SerializedName("order_status")
        public String orderStatus;
    }

    /** The seller of an order, as the detail page shows it. */
    public static class Supply {
        public String name;
        public String tel;
    }

    /** Where the order goes. */
    public static class Receiver {
        public String rec_name;
        public String rec_tel;
        public String rec_addr;
    }
}
