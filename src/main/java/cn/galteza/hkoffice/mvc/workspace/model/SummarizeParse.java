/*
 * Wraps one Summarize under body so it can be parcelled as a nested Parcelable. The only thing the
 * wrapper adds is the class name that writeParcelable records ahead of the Summarize fields.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SummarizeParse implements Parcelable {

    Summarize body;

    public Summarize getBody() {
        return body;
    }

    public void setBody(Summarize body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.body, flags);
    }

    public SummarizeParse() {
    }

    protected SummarizeParse(Parcel in) {
        // Summarize's class loader resolves that class name, and the Summarize Parcel constructor
        // does the field reads; a null body comes back null.
        this.body = in.readParcelable(Summarize.class.getClassLoader());
    }

    public static final Creator<SummarizeParse> CREATOR = new Creator<SummarizeParse>() {
        @Override
        public SummarizeParse createFromParcel(Parcel source) {
            return new SummarizeParse(source);
        }

        @Override
        public SummarizeParse[] newArray(int size) {
            return new SummarizeParse[size];
        }
    };
}
