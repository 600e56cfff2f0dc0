package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The stock of a store (stockList).
 */
public class StockList implements Parcelable {
    List<Stock> stockList;

    public StockList() {
    }

    public List<Stock> getStockList() {
        return stockList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.stockList);
    }

    protected StockList(Parcel in) {
        this.stockList = in.createTypedArrayList(Stock.CREATOR);
    }

    public static final Creator<StockList> CREATOR = new Creator<StockList>() {
        @Override
        public StockList createFromParcel(Parcel source) {
            return new StockList(source);
        }

        @Override
        public StockList[] newArray(int size) {
            return new StockList[size];
        }
    };
}
