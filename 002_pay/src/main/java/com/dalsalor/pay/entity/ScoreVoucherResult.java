/*
 * Carries a code, a message and a list of vouchers, each with an id, a name, an icon, a point cost
 * and a type. ScoreVoucher implements Parcelable: writeToParcel writes the five fields, and the
 * Parcel constructor reads them back when Android calls CREATOR to rebuild the object.
 */
package com.dalsalor.pay.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Vouchers that can be bought with points.
 */
public class ScoreVoucherResult {
    private int code;
    private String msg;
    private List<ScoreVoucher> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ScoreVoucher> getData() {
        return data;
    }

    /**
     * Parcelable so the list can travel in a Bundle to the voucher screen.
     */
    public static class ScoreVoucher implements Parcelable {
        private int id;
        private String goodsname;
        private String goodsicon;
        private int score;
        private int goodstype;

        /**
         * The no-argument constructor leaves every field at its default (0 or null).
         */
        public ScoreVoucher() {
        }

        /**
         * Reads in exactly the order and types that writeToParcel writes (int, string, string,
         * int, int); changing one side without the other shifts every later field.
         */
        protected ScoreVoucher(Parcel in) {
            id = in.readInt();
            goodsname = in.readString();
            goodsicon = in.readString();
            score = in.readInt();
            goodstype = in.readInt();
        }

        /**
         * Android looks up this public static field by its name CREATOR to rebuild single vouchers
         * and arrays of them from a Parcel.
         */
        public static final Creator<ScoreVoucher> CREATOR = new Creator<ScoreVoucher>() {
            @Override
            public ScoreVoucher createFromParcel(Parcel in) {
                return new ScoreVoucher(in);
            }

            @Override
            public ScoreVoucher[] newArray(int size) {
                return new ScoreVoucher[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 because no file descriptors are written into the Parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(goodsname);
            dest.writeString(goodsicon);
            dest.writeInt(score);
            dest.writeInt(goodstype);
        }

        public int getId() {
            return id;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public String getGoodsicon() {
            return goodsicon;
        }

        public int getScore() {
            return score;
        }

        public int getGoodstype() {
            return goodstype;
        }
    }
}
