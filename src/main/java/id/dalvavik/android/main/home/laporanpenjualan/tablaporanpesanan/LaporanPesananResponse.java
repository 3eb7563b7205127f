/*
 * Gson fills these fields from the index reply using the @SerializedName keys. LaporanPesananRepo
 * reads errcode and message to build the progress state, and passes the whole object on as data.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LaporanPesananResponse {
	@SerializedName("errcode")
	private String errcode;

	@SerializedName("tanggalbaru")
	private String tanggalbaru;

	@SerializedName("message")
	private String message;

	@SerializedName("isiajax")
	private List<Isiajax> isiajax;

	@SerializedName("tokenstate")
	private String tokenstate;

	@SerializedName("tokendescription")
	private String tokendescription;

	/**
	 * totalhasil is read as text, while totalpage is a boxed Integer that stays null when the key
	 * is absent.
	 */
	@SerializedName("totalhasil")
	private String totalhasil;

	@SerializedName("totalpage")
	private Integer totalpage;

	public void setErrcode(String errcode){
		this.errcode = errcode;
	}

	public String getErrcode(){
		return errcode;
	}

	public void setTanggalbaru(String tanggalbaru){
		this.tanggalbaru = tanggalbaru;
	}

	public String getTanggalbaru(){
		return tanggalbaru;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setIsiajax(List<Isiajax> isiajax){
		this.isiajax = isiajax;
	}

	public List<Isiajax> getIsiajax(){
		return isiajax;
	}

	/**
	 * Prints only errcode, tanggalbaru, message and isiajax; the totals and token fields are left
	 * out.
	 */
	@Override
 	public String toString(){
		return 
			"Response{" + 
			"errcode = '" + errcode + '\'' + 
			",tanggalbaru = '" + tanggalbaru + '\'' + 
			",message = '" + message + '\'' + 
			",isiajax = '" + isiajax + '\'' + 
			"}";
		}

	public String getTotalhasil() {
		return totalhasil;
	}

	public void setTotalhasil(String totalhasil) {
		this.totalhasil = totalhasil;
	}

	public Integer getTotalpage() {
		return totalpage;
	}

	public void setTotalpage(Integer totalpage) {
		this.totalpage = totalpage;
	}

	public String getTokendescription() {
		return tokendescription;
	}

	public void setTokendescription(String tokendescription) {
		this.tokendescription = tokendescription;
	}

	public String getTokenstate() {
		return tokenstate;
	}

	public void setTokenstate(String tokenstate) {
		this.tokenstate = tokenstate;
	}
}
