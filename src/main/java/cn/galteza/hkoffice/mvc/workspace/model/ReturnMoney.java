package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One payment received for an order: the amount (backamount) and its time.
 */
public class ReturnMoney implements Parcelable {
    String time;
    String backamount;

    public ReturnMoney() {
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBackamount() {
        return backamount;
    }

    public void setBackamount(String backamount) {
        this.backamount = backamount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.time);
        dest.writeString(this.backamount);
    }

    protected ReturnMoney(Parcel in) {
        this.time = in.readString();
        this.backamount = in.readString();
    }

    public static final Creator<ReturnMoney> CREATOR = new Creator<ReturnMoney>() {
        @Override
        public ReturnMoney createFromParcel(Parcel source) {
            return new ReturnMoney(source);
        }

        @Override
        public ReturnMoney[] newArray(int size) {
            return new ReturnMoney[size];
        }
    };
}
