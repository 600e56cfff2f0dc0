/*
 * Pairs a list of ItemSign entries, nowDaySign, with a signType string and parcels both. The list
 * is written first with writeTypedList and the string second, and the Parcel constructor reads
 * them in that same order.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ItemSignMap implements Parcelable {
    List<ItemSign> nowDaySign;
    String signType;

    public List<ItemSign> getNowDaySign() {
        return nowDaySign;
    }

    public void setNowDaySign(List<ItemSign> nowDaySign) {
        this.nowDaySign = nowDaySign;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping these two writes without also swapping the reads would make the reader treat
        // the string data as the list header.
        dest.writeTypedList(this.nowDaySign);
        dest.writeString(this.signType);
    }

    public ItemSignMap() {
    }

    protected ItemSignMap(Parcel in) {
        // Rebuilt element by element through ItemSign.CREATOR; a list written as null comes back
        // as null.
        this.nowDaySign = in.createTypedArrayList(ItemSign.CREATOR);
        this.signType = in.readString();
    }

    public static final Parcelable.Creator<ItemSignMap> CREATOR = new Parcelable.Creator<ItemSignMap>() {
        @Override
        public ItemSignMap createFromParcel(Parcel source) {
            return new ItemSignMap(source);
        }

        @Override
        public ItemSignMap[] newArray(int size) {
            return new ItemSignMap[size];
        }
    };
}
