/*
 * Wraps one report response: a date, an order total and the list of Datapesanan rows, read by Gson
 * from the keys in @SerializedName and passed on as a Parcelable. writeToParcel and the Parcel
 * constructor handle the three fields in the same order, and the rows are handled by Datapesanan's
 * own parcel code.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Isiajax implements Parcelable {

	@SerializedName("totalpesanan")
	private double totalpesanan;

	@SerializedName("tanggal")
	private String tanggal;

	@SerializedName("datapesanan")
	private ArrayList<Datapesanan> datapesanan;

	public void setTotalpesanan(double totalpesanan){
		this.totalpesanan = totalpesanan;
	}

	public double getTotalpesanan(){
		return totalpesanan;
	}

	public void setTanggal(String tanggal){
		this.tanggal = tanggal;
	}

	public String getTanggal(){
		return tanggal;
	}

	public void setDatapesanan(ArrayList<Datapesanan> datapesanan){
		this.datapesanan = datapesanan;
	}

	public ArrayList<Datapesanan> getDatapesanan(){
		return datapesanan;
	}

	@Override
 	public String toString(){
		return 
			"IsiajaxItem{" +
			"totalpesanan = '" + totalpesanan + '\'' + 
			",tanggal = '" + tanggal + '\'' + 
			",datapesanan = '" + datapesanan + '\'' + 
			"}";
		}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(this.totalpesanan);
		dest.writeString(this.tanggal);
		// writeTypedList records a null list as a negative length, so createTypedArrayList gives
		// null back rather than an empty list.
		dest.writeTypedList(this.datapesanan);
	}

	public Isiajax() {
	}

	protected Isiajax(Parcel in) {
		this.totalpesanan = in.readDouble();
		this.tanggal = in.readString();
		// Each row is rebuilt through Datapesanan.CREATOR.
		this.datapesanan = in.createTypedArrayList(Datapesanan.CREATOR);
	}

	public static final Creator<Isiajax> CREATOR = new Creator<Isiajax>() {
		@Override
		public Isiajax createFromParcel(Parcel source) {
			return new Isiajax(source);
		}

		@Override
		public Isiajax[] newArray(int size) {
			return new Isiajax[size];
		}
	};
}
