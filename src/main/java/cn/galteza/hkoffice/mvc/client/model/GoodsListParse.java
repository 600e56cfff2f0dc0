/*
 * Wraps a list of Goods under body and parcels it as a typed list: the count, then each element's
 * own fields, with no class names.
 */
package cn.galteza.hkoffice.mvc.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoodsListParse implements Parcelable {
    List<Goods> body;

    public List<Goods> getBody() {
        return body;
    }

    public void setBody(List<Goods> body) {
        this.body = body;
    }

    public GoodsListParse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as count -1 and read back as null; an empty list stays empty.
        dest.writeTypedList(this.body);
    }

    protected GoodsListParse(Parcel in) {
        // Rebuilds each element through Goods.CREATOR, so the result is a new ArrayList whatever
        // list type was set.
        this.body = in.createTypedArrayList(Goods.CREATOR);
    }

    public static final Creator<GoodsListParse> CREATOR = new Creator<GoodsListParse>() {
        @Override
        public GoodsListParse createFromParcel(Parcel source) {
            return new GoodsListParse(source);
        }

        @Override
        public GoodsListParse[] newArray(int size) {
            return new GoodsListParse[size];
        }
    };
}
