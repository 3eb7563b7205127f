/*
 * Holds one payment line of a report, filled by Gson from the keys shown and read through
 * Detillaporan's detilpembayaran list.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class Detilpembayaran{

	/**
	 * Kept as text rather than a number, so summing payments means parsing each value.
	 */
	@SerializedName("jumlah")
	private String jumlah;

	@SerializedName("catatan")
	private String catatan;

	@SerializedName("namatipepembayaran")
	private String namatipepembayaran;

	/**
	 * Primitive int, so it reads 0 when the key is absent.
	 */
	@SerializedName("nopembayaran")
	private int nopembayaran;

	public void setJumlah(String jumlah){
		this.jumlah = jumlah;
	}

	public String getJumlah(){
		return jumlah;
	}

	public void setCatatan(String catatan){
		this.catatan = catatan;
	}

	public String getCatatan(){
		return catatan;
	}

	public void setNamatipepembayaran(String namatipepembayaran){
		this.namatipepembayaran = namatipepembayaran;
	}

	public String getNamatipepembayaran(){
		return namatipepembayaran;
	}

	public int getNopembayaran() {
		return nopembayaran;
	}

	public void setNopembayaran(int nopembayaran) {
		this.nopembayaran = nopembayaran;
	}

	@Override
	public String toString(){
		return new Gson().toJson(this);
	}
}
