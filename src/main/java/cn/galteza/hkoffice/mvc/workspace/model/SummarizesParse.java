/*
 * Carries a list of Summarize records under body, parcels them with writeTypedList and rebuilds
 * each one through Summarize.CREATOR.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SummarizesParse implements Parcelable {

    List<Summarize> body;

    public List<Summarize> getBody() {
        return body;
    }

    public void setBody(List<Summarize> body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Typed lists store no class names, so every element is read back as a plain Summarize. A
        // null list is written as -1 and restored as null.
        dest.writeTypedList(this.body);
    }

    public SummarizesParse() {
    }

    protected SummarizesParse(Parcel in) {
        this.body = in.createTypedArrayList(Summarize.CREATOR);
    }

    public static final Creator<SummarizesParse> CREATOR = new Creator<SummarizesParse>() {
        @Override
        public SummarizesParse createFromParcel(Parcel source) {
            return new SummarizesParse(source);
        }

        @Override
        public SummarizesParse[] newArray(int size) {
            return new SummarizesParse[size];
        }
    };
}
