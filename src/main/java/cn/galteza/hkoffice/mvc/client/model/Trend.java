package cn.galteza.hkoffice.mvc.client.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The money received from a client in one month (1 to 12).
 */
public class Trend implements Parcelable {
    int month;
    double amountreived;

    public Trend() {
    }

    public int getMonth() {
        return month;
    }

    public double getAmountreived() {
        return amountreived;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.month);
        dest.writeDouble(this.amountreived);
    }

    protected Trend(Parcel in) {
        this.month = in.readInt();
        this.amountreived = in.readDouble();
    }

    public static final Creator<Trend> CREATOR = new Creator<Trend>() {
        @Override
        public Trend createFromParcel(Parcel source) {
            return new Trend(source);
        }

        @Override
        public Trend[] newArray(int size) {
            return new Trend[size];
        }
    };
}
