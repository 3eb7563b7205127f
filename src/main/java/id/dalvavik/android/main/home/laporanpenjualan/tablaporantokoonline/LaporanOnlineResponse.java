/*
 * Gson model for the report list reply, mapped by the @SerializedName keys. The repository reads
 * errcode to set the success flag and passes message on as the progress message. toString prints
 * only errcode and the list.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LaporanOnlineResponse {

	/**
	 * Compared case-insensitively with "ok" in LaporanOnlineRepo. If it is missing, it stays null.
	 */
	@SerializedName("errcode")
	private String errcode;

	/**
	 * One entry per group of the report. It stays null if the key is absent from the reply.
	 */
	@SerializedName("laporanapsonline")
	private List<Laporanapsonline> laporanapsonline;

	@SerializedName("message")
	private String message;

	@SerializedName("tokendescription")
	private String tokendescription;

	@SerializedName("tokenstate")
	private String tokenstate;

	public void setErrcode(String errcode){
		this.errcode = errcode;
	}

	public String getErrcode(){
		return errcode;
	}

	public void setLaporanapsonline(List<Laporanapsonline> laporanapsonline){
		this.laporanapsonline = laporanapsonline;
	}

	public List<Laporanapsonline> getLaporanapsonline(){
		return laporanapsonline;
	}

	public void setTokendescription(String tokendescription){
		this.tokendescription = tokendescription;
	}

	public String getTokendescription(){
		return tokendescription;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setTokenstate(String tokenstate){
		this.tokenstate = tokenstate;
	}

	public String getTokenstate(){
		return tokenstate;
	}

	@Override
 	public String toString(){
		return 
			"LaporanOnlineResponse{" + 
			"errcode = '" + errcode + '\'' + 
			",laporanapsonline = '" + laporanapsonline + '\'' + 
			"}";
		}
}
