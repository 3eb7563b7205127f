/*
 * Holds one order row from a sales report, filled by Gson from the JSON keys given in
 * @SerializedName and passed between Android components as a Parcelable. writeToParcel writes
 * every field in a fixed sequence, and the Parcel constructor, which CREATOR calls, reads them
 * back in that same sequence. Isiajax reuses that CREATOR to rebuild its list of rows.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Datapesanan implements Parcelable {

	@SerializedName("jam")
	private String jam;

	@SerializedName("namapelanggan")
	private String namapelanggan;

	@SerializedName("namakasir")
	private String namakasir;

	@SerializedName("grandtotal")
	private String grandtotal;

	@SerializedName("namatipepembayaran")
	private String namatipepembayaran;

	@SerializedName("namasales")
	private String namasales;

	@SerializedName("nomorkontrak")
	private String nomorkontrak;

	@SerializedName("namakontrak")
	private String namakontrak;

	@SerializedName("status")
	private String status;

	@SerializedName("idtipepembayaran")
	private Integer idtipepembayaran;

	private boolean selected;

	public void setJam(String jam){
		this.jam = jam;
	}

	public String getJam(){
		return jam;
	}

	public void setNamapelanggan(String namapelanggan){
		this.namapelanggan = namapelanggan;
	}

	public String getNamapelanggan(){
		return namapelanggan;
	}

	public void setNamakasir(String namakasir){
		this.namakasir = namakasir;
	}

	public String getNamakasir(){
		return namakasir;
	}

	public void setGrandtotal(String grandtotal){
		this.grandtotal = grandtotal;
	}

	public String getGrandtotal(){
		return grandtotal;
	}

	public void setNamatipepembayaran(String namatipepembayaran){
		this.namatipepembayaran = namatipepembayaran;
	}

	public String getNamatipepembayaran(){
		return namatipepembayaran;
	}

	public void setNamasales(String namasales){
		this.namasales = namasales;
	}

	public String getNamasales(){
		return namasales;
	}

	public void setNomorkontrak(String nomorkontrak){
		this.nomorkontrak = nomorkontrak;
	}

	public String getNomorkontrak(){
		return nomorkontrak;
	}

	public void setNamakontrak(String namakontrak){
		this.namakontrak = namakontrak;
	}

	public String getNamakontrak(){
		return namakontrak;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setIdtipepembayaran(Integer idtipepembayaran){
		this.idtipepembayaran = idtipepembayaran;
	}

	/**
	 * Returns the Integer field typed as Object, so callers must cast it, and it is null when the
	 * JSON lacked the key.
	 */
	public Object getIdtipepembayaran(){
		return idtipepembayaran;
	}

	@Override
 	public String toString(){
		// The label reads DatapesananItem and leaves out the selected flag.
		return 
			"DatapesananItem{" +
			"jam = '" + jam + '\'' + 
			",namapelanggan = '" + namapelanggan + '\'' + 
			",namakasir = '" + namakasir + '\'' + 
			",grandtotal = '" + grandtotal + '\'' + 
			",namatipepembayaran = '" + namatipepembayaran + '\'' + 
			",namasales = '" + namasales + '\'' + 
			",nomorkontrak = '" + nomorkontrak + '\'' + 
			",namakontrak = '" + namakontrak + '\'' + 
			",status = '" + status + '\'' + 
			",idtipepembayaran = '" + idtipepembayaran + '\'' + 
			"}";
		}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order here must stay in step with the reads in the Parcel constructor; adding,
	 * removing or reordering a field on one side alone shifts every later read.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.jam);
		dest.writeString(this.namapelanggan);
		dest.writeString(this.namakasir);
		dest.writeString(this.grandtotal);
		dest.writeString(this.namatipepembayaran);
		dest.writeString(this.namasales);
		dest.writeString(this.nomorkontrak);
		dest.writeString(this.namakontrak);
		dest.writeString(this.status);
		// writeValue is used instead of writeInt so a null idtipepembayaran survives the round
		// trip; readValue in the constructor restores it as null.
		dest.writeValue(this.idtipepembayaran);
		// The boolean is stored as 1 or 0 and read back as true for any non-zero byte.
		dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
	}

	public Datapesanan() {
	}

	protected Datapesanan(Parcel in) {
		this.jam = in.readString();
		this.namapelanggan = in.readString();
		this.namakasir = in.readString();
		this.grandtotal = in.readString();
		this.namatipepembayaran = in.readString();
		this.namasales = in.readString();
		this.nomorkontrak = in.readString();
		this.namakontrak = in.readString();
		this.status = in.readString();
		this.idtipepembayaran = (Integer) in.readValue(Integer.class.getClassLoader());
		this.selected = in.readByte() != 0;
	}

	/**
	 * Android looks up this static field by name to unparcel the class, and Isiajax passes it to
	 * createTypedArrayList for its row list.
	 */
	public static final Creator<Datapesanan> CREATOR = new Creator<Datapesanan>() {
		@Override
		public Datapesanan createFromParcel(Parcel source) {
			return new Datapesanan(source);
		}

		@Override
		public Datapesanan[] newArray(int size) {
			return new Datapesanan[size];
		}
	};
}
