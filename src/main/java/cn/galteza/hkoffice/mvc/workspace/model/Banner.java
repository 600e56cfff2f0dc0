package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The work tab's head: the pictures it shows (indexphotos), approvals pending (approveNum) and days out (outdays).
 */
public class Banner implements Parcelable {
    List<String> indexphotos;
    int approveNum;
    int outdays;

    public Banner() {
    }

    public List<String> getIndexphotos() {
        return indexphotos;
    }

    public int getApproveNum() {
        return approveNum;
    }

    public int getOutdays() {
        return outdays;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.indexphotos);
        dest.writeInt(this.approveNum);
        dest.writeInt(this.outdays);
    }

    protected Banner(Parcel in) {
        this.indexphotos = in.createStringArrayList();
        this.approveNum = in.readInt();
        this.outdays = in.readInt();
    }

    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel source) {
            return new Banner(source);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };
}
