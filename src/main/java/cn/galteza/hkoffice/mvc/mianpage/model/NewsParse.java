package cn.galteza.hkoffice.mvc.mianpage.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable wrapper around a list of News held in body.
 */
public class NewsParse implements Parcelable {
    List<News> body;

    public NewsParse() {
    }

    public List<News> getBody() {
        return body;
    }

    public void setBody(List<News> body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.body);
    }

    protected NewsParse(Parcel in) {
        this.body = in.createTypedArrayList(News.CREATOR);
    }

    public static final Creator<NewsParse> CREATOR = new Creator<NewsParse>() {
        @Override
        public NewsParse createFromParcel(Parcel source) {
            return new NewsParse(source);
        }

        @Override
        public NewsParse[] newArray(int size) {
            return new NewsParse[size];
        }
    };
}
