/*
 * Holds one product line, with its original values and a set of change fields, all stored as
 * Strings, and parcels it. writeToParcel and the Parcel constructor handle the thirteen fields in
 * the same sequence, which differs from the declaration order because spec and changeSpec come
 * last. No value is parsed or checked, so numeric-looking fields such as number and unitprice stay
 * text.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is a String, so a default-constructed Product returns null from each getter until
 * the field is set.
 */
public class Product implements Parcelable {
    String id;
    String returngoodsId;
    String singleproduct;
    /**
     * Kept as text; any arithmetic on quantity or price must parse it first and handle null or
     * non-numeric values.
     */
    String number;
    String unitprice;
    String spec;//产品规格
    String changeSpec;//更改后的规格
    String changeProduct;//更改产品名称
    String changeNumber;//更改数量
    String changeUnitprice;//更改后单价
    /**
     * Stored as given; nothing here derives it from changeNumber or changeUnitprice.
     */
    String difference;//更改后总差价
    String changeStockId;//替换库存
    String stockId;//数量库存id

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getChangeSpec() {
        return changeSpec;
    }

    public void setChangeSpec(String changeSpec) {
        this.changeSpec = changeSpec;
    }

    public String getChangeProduct() {
        return changeProduct;
    }

    public void setChangeProduct(String changeProduct) {
        this.changeProduct = changeProduct;
    }

    public String getChangeNumber() {
        return changeNumber;
    }

    public void setChangeNumber(String changeNumber) {
        this.changeNumber = changeNumber;
    }

    public String getChangeUnitprice() {
        return changeUnitprice;
    }

    public void setChangeUnitprice(String changeUnitprice) {
        this.changeUnitprice = changeUnitprice;
    }

    public String getDifference() {
        return difference;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }

    public String getChangeStockId() {
        return changeStockId;
    }

    public void setChangeStockId(String changeStockId) {
        this.changeStockId = changeStockId;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReturngoodsId() {
        return returngoodsId;
    }

    public void setReturngoodsId(String returngoodsId) {
        this.returngoodsId = returngoodsId;
    }

    public String getSingleproduct() {
        return singleproduct;
    }

    public void setSingleproduct(String singleproduct) {
        this.singleproduct = singleproduct;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }

    public Product() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: a Product written here can only be read by a constructor
        // that reads the same thirteen strings in the same order.
        dest.writeString(this.id);
        dest.writeString(this.returngoodsId);
        dest.writeString(this.singleproduct);
        dest.writeString(this.number);
        dest.writeString(this.unitprice);
        dest.writeString(this.changeProduct);
        dest.writeString(this.changeNumber);
        dest.writeString(this.changeUnitprice);
        dest.writeString(this.difference);
        dest.writeString(this.changeStockId);
        dest.writeString(this.stockId);
        // spec and changeSpec come after stockId, so a new field must go at a matching position in
        // both methods, not next to its declaration.
        dest.writeString(this.spec);
        dest.writeString(this.changeSpec);
    }

    /**
     * Mirrors writeToParcel string for string; because every field is a String, a misordered read
     * raises no error and simply swaps values.
     */
    protected Product(Parcel in) {
        this.id = in.readString();
        this.returngoodsId = in.readString();
        this.singleproduct = in.readString();
        this.number = in.readString();
        this.unitprice = in.readString();
        this.changeProduct = in.readString();
        this.changeNumber = in.readString();
        this.changeUnitprice = in.readString();
        this.difference = in.readString();
        this.changeStockId = in.readString();
        this.stockId = in.readString();
        this.spec = in.readString();
        this.changeSpec = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor; newArray allocates an empty array
     * of the given size.
     */
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
