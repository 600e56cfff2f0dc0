/*
 * Wraps a list of Reimbursement summaries as body for parcelling. writeToParcel writes the list
 * with writeTypedList, and the Parcel constructor rebuilds it through Reimbursement.CREATOR, so
 * each element is restored in the four-string order that Reimbursement defines.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReimbursementParse implements Parcelable {
    List<Reimbursement> body;

    public List<Reimbursement> getBody() {
        return body;
    }

    public void setBody(List<Reimbursement> body) {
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

    public ReimbursementParse() {
    }

    protected ReimbursementParse(Parcel in) {
        // A list written as null comes back as null; each non-null element is rebuilt by the
        // Reimbursement Parcel constructor.
        this.body = in.createTypedArrayList(Reimbursement.CREATOR);
    }

    public static final Parcelable.Creator<ReimbursementParse> CREATOR = new Parcelable.Creator<ReimbursementParse>() {
        @Override
        public ReimbursementParse createFromParcel(Parcel source) {
            return new ReimbursementParse(source);
        }

        @Override
        public ReimbursementParse[] newArray(int size) {
            return new ReimbursementParse[size];
        }
    };
}
