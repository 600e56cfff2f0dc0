package cn.galteza.hkoffice.mvc.reportforms.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One point of a chart: the number counted.
 */
public class ChartItem implements Parcelable {
    float num;

    public ChartItem() {
    }

    public float getNum() {
        return num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.num);
    }

    protected ChartItem(Parcel in) {
        this.num = in.readFloat();
    }

    public static final Creator<ChartItem> CREATOR = new Creator<ChartItem>() {
        @Override
        public ChartItem createFromParcel(Parcel source) {
            return new ChartItem(source);
        }

        @Override
        public ChartItem[] newArray(int size) {
            return new ChartItem[size];
        }
    };
}
