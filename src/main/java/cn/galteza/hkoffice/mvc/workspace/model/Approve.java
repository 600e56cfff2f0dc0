package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One approval step of a record: the member who approves it.
 */
public class Approve implements Parcelable {
    String approveUserName;

    public Approve() {
    }

    public String getApproveUserName() {
        return approveUserName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.approveUserName);
    }

    protected Approve(Parcel in) {
        this.approveUserName = in.readString();
    }

    public static final Creator<Approve> CREATOR = new Creator<Approve>() {
        @Override
        public Approve createFromParcel(Parcel source) {
            return new Approve(source);
        }

        @Override
        public Approve[] newArray(int size) {
            return new Approve[size];
        }
    };
}
