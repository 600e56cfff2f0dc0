/*
 * Holds a list of Stock under body and parcels it as a typed list. A typed list stores only a
 * count and each element's fields, not class names, so every element is rebuilt as a Stock.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StocksParse implements Parcelable {

    List<Stock> body;

    public List<Stock> getBody() {
        return body;
    }

    public void setBody(List<Stock> body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a count of -1 and read back as null, so getBody() can return
        // null as well as an empty list.
        dest.writeTypedList(this.body);
    }

    public StocksParse() {
    }

    protected StocksParse(Parcel in) {
        this.body = in.createTypedArrayList(Stock.CREATOR);
    }

    public static final Creator<StocksParse> CREATOR = new Creator<StocksParse>() {
        @Override
        public StocksParse createFromParcel(Parcel source) {
            return new StocksParse(source);
        }

        @Override
        public StocksParse[] newArray(int size) {
            return new StocksParse[size];
        }
    };
}
