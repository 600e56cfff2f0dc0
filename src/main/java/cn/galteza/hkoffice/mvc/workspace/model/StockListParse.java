/*
 * Wraps one StockList in body. Parcelling delegates to the StockList object, with its class name
 * written first so readParcelable can pick the right CREATOR.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StockListParse implements Parcelable {

    StockList body;

    public StockList getBody() {
        return body;
    }

    public void setBody(StockList body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The caller's flags are passed to StockList's writeToParcel unchanged.
        dest.writeParcelable(this.body, flags);
    }

    public StockListParse() {
    }

    protected StockListParse(Parcel in) {
        // Loads StockList through its own class loader when resolving the stored class name.
        this.body = in.readParcelable(StockList.class.getClassLoader());
    }

    public static final Creator<StockListParse> CREATOR = new Creator<StockListParse>() {
        @Override
        public StockListParse createFromParcel(Parcel source) {
            return new StockListParse(source);
        }

        @Override
        public StockListParse[] newArray(int size) {
            return new StockListParse[size];
        }
    };
}
