/*
 * Wraps a list of Examine records as body for parcelling. writeToParcel writes it with
 * writeTypedList, and the Parcel constructor rebuilds it through Examine.CREATOR, so each element
 * is restored by the parcel code in Examine.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ExaminesParse implements Parcelable {
    List<Examine> body;

    public List<Examine> getBody() {
        return body;
    }

    public void setBody(List<Examine> body) {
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

    public ExaminesParse() {
    }

    protected ExaminesParse(Parcel in) {
        // A list written as null comes back as null, not as an empty list.
        this.body = in.createTypedArrayList(Examine.CREATOR);
    }

    public static final Parcelable.Creator<ExaminesParse> CREATOR = new Parcelable.Creator<ExaminesParse>() {
        @Override
        public ExaminesParse createFromParcel(Parcel source) {
            return new ExaminesParse(source);
        }

        @Override
        public ExaminesParse[] newArray(int size) {
            return new ExaminesParse[size];
        }
    };
}
