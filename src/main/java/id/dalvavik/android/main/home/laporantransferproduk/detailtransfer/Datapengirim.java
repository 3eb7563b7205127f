/*
 * Carries the sending side of a product transfer, including its outgoing number and codeshare,
 * mapped from JSON by Gson and made Parcelable. Unlike Datapenerima, status here is a String
 * written with writeString, so only the two Double counts use a presence byte. The Parcel
 * constructor and writeToParcel must walk the fields in the same order; the sequence here differs
 * from Datapenerima's, so the two classes cannot share read or write code.
 */
package id.dalvavik.android.main.home.laporantransferproduk.detailtransfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datapengirim implements Parcelable {

    @SerializedName("tanggal")
    @Expose
    private String tanggal;
    @SerializedName("namaoutlet")
    @Expose
    private String namaoutlet;
    @SerializedName("nokeluar")
    @Expose
    private String nokeluar;
    /**
     * A String here, while Datapenerima holds status as an Integer, so values from the two sides
     * are not compared directly.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("catatan")
    @Expose
    private String catatan;
    @SerializedName("jumlahjenis")
    @Expose
    private Double jumlahjenis;
    @SerializedName("jumlahproduk")
    @Expose
    private Double jumlahproduk;
    @SerializedName("pembuat")
    @Expose
    private String pembuat;
    @SerializedName("pembatal")
    @Expose
    private String pembatal;
    @SerializedName("lokasi")
    @Expose
    private String lokasi;
    @SerializedName("alamat")
    @Expose
    private String alamat;
    @SerializedName("telepon1")
    @Expose
    private String telepon1;
    @SerializedName("codeshare")
    @Expose
    private String codeshare;

    /**
     * Reads in exactly the order writeToParcel writes: five strings, the two presence-prefixed
     * doubles, then six strings.
     */
    protected Datapengirim(Parcel in) {
        tanggal = in.readString();
        namaoutlet = in.readString();
        nokeluar = in.readString();
        status = in.readString();
        catatan = in.readString();
        // Presence byte: jumlahjenis 3.0 is written as byte 1 then double 3.0 and comes back as
        // 3.0, while null is written as byte 0 alone and comes back as null.
        if (in.readByte() == 0) {
            jumlahjenis = null;
        } else {
            jumlahjenis = in.readDouble();
        }
        if (in.readByte() == 0) {
            jumlahproduk = null;
        } else {
            jumlahproduk = in.readDouble();
        }
        pembuat = in.readString();
        pembatal = in.readString();
        lokasi = in.readString();
        alamat = in.readString();
        telepon1 = in.readString();
        codeshare = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel and to size typed
     * arrays.
     */
    public static final Creator<Datapengirim> CREATOR = new Creator<Datapengirim>() {
        @Override
        public Datapengirim createFromParcel(Parcel in) {
            return new Datapengirim(in);
        }

        @Override
        public Datapengirim[] newArray(int size) {
            return new Datapengirim[size];
        }
    };

    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public String getNamaoutlet() {
        return namaoutlet;
    }

    public void setNamaoutlet(String namaoutlet) {
        this.namaoutlet = namaoutlet;
    }

    public String getNokeluar() {
        return nokeluar;
    }

    public void setNokeluar(String nokeluar) {
        this.nokeluar = nokeluar;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCatatan() {
        return catatan;
    }

    public void setCatatan(String catatan) {
        this.catatan = catatan;
    }

    public Double getJumlahjenis() {
        return jumlahjenis;
    }

    public void setJumlahjenis(Double jumlahjenis) {
        this.jumlahjenis = jumlahjenis;
    }

    public Double getJumlahproduk() {
        return jumlahproduk;
    }

    public void setJumlahproduk(Double jumlahproduk) {
        this.jumlahproduk = jumlahproduk;
    }

    public String getPembuat() {
        return pembuat;
    }

    public void setPembuat(String pembuat) {
        this.pembuat = pembuat;
    }

    public String getPembatal() {
        return pembatal;
    }

    public void setPembatal(String pembatal) {
        this.pembatal = pembatal;
    }

    public String getLokasi() {
        return lokasi;
    }

    public void setLokasi(String lokasi) {
        this.lokasi = lokasi;
    }

    public String getAlamat() {
        return alamat;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public String getTelepon1() {
        return telepon1;
    }

    public void setTelepon1(String telepon1) {
        this.telepon1 = telepon1;
    }

    public String getCodeshare() {
        return codeshare;
    }

    public void setCodeshare(String codeshare) {
        this.codeshare = codeshare;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tanggal);
        dest.writeString(namaoutlet);
        dest.writeString(nokeluar);
        // Parcel.writeString accepts null and readString returns it, so the string fields need no
        // presence byte.
        dest.writeString(status);
        dest.writeString(catatan);
        if (jumlahjenis == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(jumlahjenis);
        }
        // Written after jumlahjenis to match the constructor, which reads jumlahjenis's presence
        // byte and value first.
        if (jumlahproduk == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(jumlahproduk);
        }
        dest.writeString(pembuat);
        dest.writeString(pembatal);
        dest.writeString(lokasi);
        dest.writeString(alamat);
        dest.writeString(telepon1);
        // codeshare is last on both sides, so a field added after it must also be read after it.
        dest.writeString(codeshare);
    }
}
