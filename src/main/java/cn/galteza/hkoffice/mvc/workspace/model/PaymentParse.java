package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable wrapper around a list of Payment held in body.
 */
public class PaymentParse implements Parcelable {
    List<Payment> body;

    public PaymentParse() {
    }

    public List<Payment> getBody() {
        return body;
    }

    public void setBody(List<Payment> body) {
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

    protected PaymentParse(Parcel in) {
        this.body = in.createTypedArrayList(Payment.CREATOR);
    }

    public static final Creator<PaymentParse> CREATOR = new Creator<PaymentParse>() {
        @Override
        public PaymentParse createFromParcel(Parcel source) {
            return new PaymentParse(source);
        }

        @Override
        public PaymentParse[] newArray(int size) {
            return new PaymentParse[size];
        }
    };
}
