package cn.galteza.hkoffice.mvc.reportforms.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.galteza.hkoffice.mvc.client.model.Visiter;

import java.util.List;

/**
 * The client report: the number of clients, the new ones today and each member's count (Visiter).
 */
public class Customer implements Parcelable {
    int customerCount;
    int newCuntomers;
    List<Visiter> customers;

    public Customer() {
    }

    public int getCustomerCount() {
        return customerCount;
    }

    public int getNewCuntomers() {
        return newCuntomers;
    }

    public List<Visiter> getCustomers() {
        return customers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.customerCount);
        dest.writeInt(this.newCuntomers);
        dest.writeTypedList(this.customers);
    }

    protected Customer(Parcel in) {
        this.customerCount = in.readInt();
        this.newCuntomers = in.readInt();
        this.customers = in.createTypedArrayList(Visiter.CREATOR);
    }

    public static final Creator<Customer> CREATOR = new Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel source) {
            return new Customer(source);
        }

        @Override
        public Customer[] newArray(int size) {
            return new Customer[size];
        }
    };
}
