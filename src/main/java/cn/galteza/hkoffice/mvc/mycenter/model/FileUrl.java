package cn.galteza.hkoffice.mvc.mycenter.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One uploaded file: file is the URL the server keeps it under.
 */
public class FileUrl implements Parcelable {
    String file;

    public FileUrl() {
    }

    public String getFile() {
        return file;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.file);
    }

    protected FileUrl(Parcel in) {
        this.file = in.readString();
    }

    public static final Creator<FileUrl> CREATOR = new Creator<FileUrl>() {
        @Override
        public FileUrl createFromParcel(Parcel source) {
            return new FileUrl(source);
        }

        @Override
        public FileUrl[] newArray(int size) {
            return new FileUrl[size];
        }
    };
}
