/*
 * Holds one reimbursement summary made of four strings and parcels it. The wire order is userName,
 * gmtCreate, approveState, reimbursementMoney, which differs from the declaration order, and the
 * Parcel constructor reads the fields in that same order.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Reimbursement implements Parcelable {
    String userName;
    String gmtCreate;
    String reimbursementMoney;
    /**
     * Kept as a String; this class assigns its values no meaning.
     */
    String approveState;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getApproveState() {
        return approveState;
    }

    public void setApproveState(String approveState) {
        this.approveState = approveState;
    }

    public String getReimbursementMoney() {
        return reimbursementMoney;
    }

    public void setReimbursementMoney(String reimbursementMoney) {
        this.reimbursementMoney = reimbursementMoney;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userName);
        dest.writeString(this.gmtCreate);
        // approveState comes before reimbursementMoney here and in the constructor; since both are
        // strings, reversing only one side would swap the two values without any error.
        dest.writeString(this.approveState);
        dest.writeString(this.reimbursementMoney);
    }

    public Reimbursement() {
    }

    protected Reimbursement(Parcel in) {
        this.userName = in.readString();
        this.gmtCreate = in.readString();
        this.approveState = in.readString();
        this.reimbursementMoney = in.readString();
    }

    /**
     * ReimbursementParse uses this Creator to rebuild each list element.
     */
    public static final Parcelable.Creator<Reimbursement> CREATOR = new Parcelable.Creator<Reimbursement>() {
        @Override
        public Reimbursement createFromParcel(Parcel source) {
            return new Reimbursement(source);
        }

        @Override
        public Reimbursement[] newArray(int size) {
            return new Reimbursement[size];
        }
    };
}
