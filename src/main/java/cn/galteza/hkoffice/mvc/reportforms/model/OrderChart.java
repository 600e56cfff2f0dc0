/*
 * Holds order figures for a chart and passes them between components as a Parcelable. The figures
 * are an amount, a count, a list of ChartItem points and a second amount exposed as nowdayMoney.
 */
package cn.galteza.hkoffice.mvc.reportforms.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderChart implements Parcelable{
    double money;
    int num;
    List<ChartItem> orders;
    double nowdayMoney;

    public double getNowdayMoney() {
        return nowdayMoney;
    }

    public void setNowdayMoney(double nowdayMoney) {
        this.nowdayMoney = nowdayMoney;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<ChartItem> getOrders() {
        return orders;
    }

    public void setOrders(List<ChartItem> orders) {
        this.orders = orders;
    }

    public OrderChart() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.money);
        dest.writeInt(this.num);
        dest.writeTypedList(this.orders);
        dest.writeDouble(this.nowdayMoney);
    }

    protected OrderChart(Parcel in) {
        this.money = in.readDouble();
        this.num = in.readInt();
        // createTypedArrayList rebuilds each point with ChartItem.CREATOR, and it returns null
        // when writeTypedList was given a null list.
        this.orders = in.createTypedArrayList(ChartItem.CREATOR);
        this.nowdayMoney = in.readDouble();
    }

    public static final Creator<OrderChart> CREATOR = new Creator<OrderChart>() {
        @Override
        public OrderChart createFromParcel(Parcel source) {
            return new OrderChart(source);
        }

        @Override
        public OrderChart[] newArray(int size) {
            return new OrderChart[size];
        }
    };
}
