/*
 * Holds the parsed reply of the transfer-detail request. Gson fills each field from the JSON key
 * named in its @SerializedName, including the nested Datapengirim, Datapenerima and Dataproduk
 * objects. Parcelable lets the whole object be passed between Android components. The Parcel
 * constructor and writeToParcel must handle the fields in the same order because a Parcel is read
 * back by position. A new field must be added at the same place in both.
 */
package id.dalvavik.android.main.home.laporantransferproduk.detailtransfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailTrfProdukResponse implements Parcelable {

    @Expose
    @SerializedName("errcode")
    private String errcode;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("datapengirim")
    private Datapengirim datapengirim;

    @Expose
    @SerializedName("datapenerima")
    private Datapenerima datapenerima;

    /**
     * Starts as null and stays null when the JSON has no dataproduk key, so callers must check it
     * before iterating.
     */
    @Expose
    @SerializedName("dataproduk")
    private List<Dataproduk> dataproduk = null;

    @Expose
    @SerializedName("catatan")
    private String catatan;

    @Expose
    @SerializedName("totalharga")
    private String totalharga;

    @Expose
    @SerializedName("tokenstate")
    private String tokenstate;

    @Expose
    @SerializedName("tokendescription")
    private String tokendescription;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; the nested types are looked
     * up through their own class loaders.
     */
    protected DetailTrfProdukResponse(Parcel in) {
        errcode = in.readString();
        message = in.readString();
        datapengirim = in.readParcelable(Datapengirim.class.getClassLoader());
        datapenerima = in.readParcelable(Datapenerima.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given null, so a missing
        // product list stays null after a round trip.
        dataproduk = in.createTypedArrayList(Dataproduk.CREATOR);
        catatan = in.readString();
        totalharga = in.readString();
        tokenstate = in.readString();
        tokendescription = in.readString();
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances from a Parcel; newArray
     * supplies typed arrays of the requested size.
     */
    public static final Creator<DetailTrfProdukResponse> CREATOR = new Creator<DetailTrfProdukResponse>() {
        @Override
        public DetailTrfProdukResponse createFromParcel(Parcel in) {
            return new DetailTrfProdukResponse(in);
        }

        @Override
        public DetailTrfProdukResponse[] newArray(int size) {
            return new DetailTrfProdukResponse[size];
        }
    };

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Datapengirim getDatapengirim() {
        return datapengirim;
    }

    public void setDatapengirim(Datapengirim datapengirim) {
        this.datapengirim = datapengirim;
    }

    public Datapenerima getDatapenerima() {
        return datapenerima;
    }

    public void setDatapenerima(Datapenerima datapenerima) {
        this.datapenerima = datapenerima;
    }

    public List<Dataproduk> getDataproduk() {
        return dataproduk;
    }

    public void setDataproduk(List<Dataproduk> dataproduk) {
        this.dataproduk = dataproduk;
    }

    public String getCatatan() {
        return catatan;
    }

    public void setCatatan(String catatan) {
        this.catatan = catatan;
    }

    public String getTotalharga() {
        return totalharga;
    }

    public void setTotalharga(String totalharga) {
        this.totalharga = totalharga;
    }

    public String getTokenstate() {
        return tokenstate;
    }

    public void setTokenstate(String tokenstate) {
        this.tokenstate = tokenstate;
    }

    public String getTokendescription() {
        return tokendescription;
    }

    public void setTokendescription(String tokendescription) {
        this.tokendescription = tokendescription;
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errcode);
        dest.writeString(message);
        dest.writeParcelable(datapengirim, flags);
        dest.writeParcelable(datapenerima, flags);
        // writeTypedList marks a null list on its own, which createTypedArrayList in the
        // constructor reads back as null.
        dest.writeTypedList(dataproduk);
        dest.writeString(catatan);
        dest.writeString(totalharga);
        dest.writeString(tokenstate);
        dest.writeString(tokendescription);
    }
}
