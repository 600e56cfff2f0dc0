/*
 * Plain holder of one goods record: seventeen string fields and five int counters, each exposed by
 * a getter and setter, with no validation and no derived values. It implements Parcelable so
 * instances can be passed between Android components. writeToParcel and the Parcel constructor
 * share a positional format, so both must list all 22 fields in the same order and with the same
 * types. CREATOR is what Android and GoodsListParse use to rebuild an instance from a Parcel.
 */
package cn.galteza.hkoffice.mvc.client.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Goods implements Parcelable {
    String id;
    String orderId;
    String singleproduct;
    /**
     * Plain int with no link to minnum or maxnum: setNumber stores any value, so range checks
     * belong to callers.
     */
    int    number;
    /**
     * Prices are kept as strings exactly as set; nothing here parses them or derives totalprice
     * from number and unitprice.
     */
    String unitprice;
    String totalprice;
    String sendproduct;
    int    sendnum; // 已发数量
    String storeName;//门店名称
    String singlename;//单位名称
    String spec;//规格型号
    String saleprice;//销售单价
    String productdate;//生产日期
    String protectdate;//保质期

    public int getMaxnum() {
        return maxnum;
    }

    public void setMaxnum(int maxnum) {
        this.maxnum = maxnum;
    }

    public int getMinnum() {
        return minnum;
    }

    public void setMinnum(int minnum) {
        this.minnum = minnum;
    }

    /**
     * Declared after their accessors, which Java permits; like number, these bounds are stored but
     * never enforced in this class.
     */
    int maxnum; //允许的最大数量
    int minnum; //允许的最小数量
    String userId;//用户ID
    String storeId;//门店ID
    String userName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getSinglename() {
        return singlename;
    }

    public void setSinglename(String singlename) {
        this.singlename = singlename;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getSendproduct() {
        return sendproduct;
    }

    public void setSendproduct(String sendproduct) {
        this.sendproduct = sendproduct;
    }

    public int getSendnum() {
        return sendnum;
    }

    public void setSendnum(int sendnum) {
        this.sendnum = sendnum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSingleproduct() {
        return singleproduct;
    }

    public void setSingleproduct(String singleproduct) {
        this.singleproduct = singleproduct;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }


    public String getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(String saleprice) {
        this.saleprice = saleprice;
    }

    public String getProductdate() {
        return productdate;
    }

    public void setProductdate(String productdate) {
        this.productdate = productdate;
    }

    public String getProtectdate() {
        return protectdate;
    }

    public void setProtectdate(String protectdate) {
        this.protectdate = protectdate;
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit one; every string
     * starts null and every int starts 0.
     */
    public Goods() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getIsEnough() {
        return isEnough;
    }

    public void setIsEnough(int isEnough) {
        this.isEnough = isEnough;
    }

    /**
     * Stored as given; this class never checks or interprets the value, and an unset flag reads 0.
     */
    int isEnough; //是否还有库存
    String unit;//商品单位

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    String insouce;//商品来源

    public String getInsouce() {
        return insouce;
    }

    public void setInsouce(String insouce) {
        this.insouce = insouce;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data is read back by position, not by name: this sequence of 17 writeString and 5
        // writeInt calls must match the constructor below exactly, or every later field is read
        // from the wrong slot. Null strings survive, since writeString records null and readString
        // returns it.
        dest.writeString(this.id);
        dest.writeString(this.orderId);
        dest.writeString(this.singleproduct);
        dest.writeInt(this.number);
        dest.writeString(this.unitprice);
        dest.writeString(this.totalprice);
        dest.writeString(this.sendproduct);
        dest.writeInt(this.sendnum);
        dest.writeString(this.storeName);
        dest.writeString(this.singlename);
        dest.writeString(this.spec);
        dest.writeString(this.saleprice);
        dest.writeString(this.productdate);
        dest.writeString(this.protectdate);
        dest.writeInt(this.maxnum);
        dest.writeInt(this.minnum);
        dest.writeString(this.userId);
        dest.writeString(this.storeId);
        dest.writeString(this.userName);
        dest.writeInt(this.isEnough);
        dest.writeString(this.unit);
        dest.writeString(this.insouce);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; adding a field means inserting its
     * read and its write at the same position in both.
     */
    protected Goods(Parcel in) {
        this.id = in.readString();
        this.orderId = in.readString();
        this.singleproduct = in.readString();
        this.number = in.readInt();
        this.unitprice = in.readString();
        this.totalprice = in.readString();
        this.sendproduct = in.readString();
        this.sendnum = in.readInt();
        this.storeName = in.readString();
        this.singlename = in.readString();
        this.spec = in.readString();
        this.saleprice = in.readString();
        this.productdate = in.readString();
        this.protectdate = in.readString();
        this.maxnum = in.readInt();
        this.minnum = in.readInt();
        this.userId = in.readString();
        this.storeId = in.readString();
        this.userName = in.readString();
        this.isEnough = in.readInt();
        this.unit = in.readString();
        this.insouce = in.readString();
    }

    /**
     * Android looks this field up by reflection, so it must stay public static final and named
     * CREATOR; GoodsListParse also passes it to createTypedArrayList.
     */
    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel source) {
            return new Goods(source);
        }

        @Override
        public Goods[] newArray(int size) {
            // Returns an array of nulls for the Parcel machinery to fill.
            return new Goods[size];
        }
    };
}
