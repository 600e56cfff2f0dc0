package cn.galteza.hkoffice.mvc.mycenter.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One question of the help center with its answer (content).
 */
public class HelpUseitem implements Parcelable {
    String title;
    String content;

    public HelpUseitem() {
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
    }

    protected HelpUseitem(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
    }

    public static final Creator<HelpUseitem> CREATOR = new Creator<HelpUseitem>() {
        @Override
        public HelpUseitem createFromParcel(Parcel source) {
            return new HelpUseitem(source);
        }

        @Override
        public HelpUseitem[] newArray(int size) {
            return new HelpUseitem[size];
        }
    };
}
