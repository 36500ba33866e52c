/*
 * Wraps the user's card list and defines Card, which parcels all twelve of its string fields so a
 * card can be passed between screens in an Intent or Bundle. The parcel constructor reads the
 * fields in exactly the order writeToParcel writes them; the two must change together or values
 * land in the wrong fields. Most fields have a getter and a setter, image, bankuser and name have
 * only a getter, and paypwd only a setter.
 */
package com.quanovio.app.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The user's bank cards (user/bank/Lists); a Card is also what user/bank/Insert sends.
 */
public class BankCard {
    /**
     * Not initialised here, so it stays null unless the reply fills it.
     */
    public List<Card> list;

    public List<Card> getList() { return list; }

    public static class Card implements Parcelable {
        public String id;
        public String bank_id;
        public String bankname;
        public String bankaddress;
        public String bankcard;
        public String image;
        public String bankuser;
        public String mobile;
        public String id_card;
        public String is_default;
        public String paypwd;
        public String name;

        /**
         * No-arg constructor so a card can be built empty and filled by its setters before it is
         * sent.
         */
        public Card() {
        }

        /**
         * Each readString matches one writeString below by position; the fifth string read is
         * bankcard because bankcard is the fifth written.
         */
        protected Card(Parcel in) {
            id = in.readString();
            bank_id = in.readString();
            bankname = in.readString();
            bankaddress = in.readString();
            bankcard = in.readString();
            image = in.readString();
            bankuser = in.readString();
            mobile = in.readString();
            id_card = in.readString();
            is_default = in.readString();
            paypwd = in.readString();
            name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Null fields are allowed: writeString records a null and readString returns it as
            // null.
            dest.writeString(id);
            dest.writeString(bank_id);
            dest.writeString(bankname);
            dest.writeString(bankaddress);
            dest.writeString(bankcard);
            dest.writeString(image);
            dest.writeString(bankuser);
            dest.writeString(mobile);
            dest.writeString(id_card);
            dest.writeString(is_default);
            dest.writeString(paypwd);
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            // 0 because no file descriptors are written into the parcel.
            return 0;
        }

        /**
         * Android finds this field by name to rebuild Cards from a parcel, so it must stay public,
         * static, final and named CREATOR.
         */
        public static final Creator<Card> CREATOR = new Creator<Card>() {
            @Override
            public Card createFromParcel(Parcel in) {
                return new Card(in);
            }

            @Override
            public Card[] newArray(int size) {
                // Returns an array of nulls of the requested size, for reading typed Card arrays.
                return new Card[size];
            }
        };

        public String getId() { return id; }

        public void setId(String id) { this.id = id; }

        public String getBank_id() { return bank_id; }

        public void setBank_id(String bank_id) { this.bank_id = bank_id; }

        public String getBankname() { return bankname; }

        public void setBankname(String bankname) { this.bankname = bankname; }

        public String getBankaddress() { return bankaddress; }

        public void setBankaddress(String bankaddress) { this.bankaddress = bankaddress; }

        public String getBankcard() { return bankcard; }

        public void setBankcard(String bankcard) { this.bankcard = bankcard; }

        public String getImage() { return image; }

        public String getBankuser() { return bankuser; }

        public String getMobile() { return mobile; }

        public void setMobile(String mobile) { this.mobile = mobile; }

        public String getId_card() { return id_card; }

        public void setId_card(String id_card) { this.id_card = id_card; }

        public String getIs_default() { return is_default; }

        public void setIs_default(String is_default) { this.is_default = is_default; }

        public void setPaypwd(String paypwd) { this.paypwd = paypwd; }

        public String getName() { return name; }
    }
}
