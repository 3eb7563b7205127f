/*
 * Gson model for one group of the online-order report, inside LaporanOnlineResponse's list. It
 * holds the group's tanggal, a subtotal with its tipesubtotal and simbolmatauang, and the
 * Detillaporan rows under it.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Laporanapsonline{

	@SerializedName("tipesubtotal")
	private String tipesubtotal;

	/**
	 * This is a boxed Double, so a missing or null value stays null, and auto-unboxing it would
	 * throw a NullPointerException.
	 */
	@SerializedName("subtotal")
	private Double subtotal;

	/**
	 * The nested rows of this group. It is null when the key is absent.
	 */
	@SerializedName("detillaporan")
	private List<Detillaporan> detillaporan;

	@SerializedName("tanggal")
	private String tanggal;

	@SerializedName("simbolmatauang")
	private String simbolmatauang;

	public void setTipesubtotal(String tipesubtotal){
		this.tipesubtotal = tipesubtotal;
	}

	public String getTipesubtotal(){
		return tipesubtotal;
	}

	public void setSubtotal(Double subtotal){
		this.subtotal = subtotal;
	}

	public Double getSubtotal(){
		return subtotal;
	}

	public void setDetillaporan(List<Detillaporan> detillaporan){
		this.detillaporan = detillaporan;
	}

	public List<Detillaporan> getDetillaporan(){
		return detillaporan;
	}

	public void setTanggal(String tanggal){
		this.tanggal = tanggal;
	}

	public String getTanggal(){
		return tanggal;
	}

	public void setSimbolmatauang(String simbolmatauang){
		this.simbolmatauang = simbolmatauang;
	}

	public String getSimbolmatauang(){
		return simbolmatauang;
	}

	@Override
 	public String toString(){
		// The label reads "LaporanapsonlineItem", not the class name, and all five fields are
		// printed.
		return 
			"LaporanapsonlineItem{" + 
			"tipesubtotal = '" + tipesubtotal + '\'' + 
			",subtotal = '" + subtotal + '\'' + 
			",detillaporan = '" + detillaporan + '\'' + 
			",tanggal = '" + tanggal + '\'' + 
			",simbolmatauang = '" + simbolmatauang + '\'' + 
			"}";
		}
}
