/*
 * Carries the receiving side of a product transfer, mapped from JSON by Gson and made Parcelable
 * so it can be passed between Android components. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them. The three boxed numeric fields travel as a presence
 * byte followed by the value only when present, which keeps null distinct from zero after a round
 * trip.
 */
package id.dalvavik.android.main.home.laporantransferproduk.detailtransfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datapenerima implements Parcelable {

    @SerializedName("tanggal")
    @Expose
    private String tanggal;
    @SerializedName("namaoutlet")
    @Expose
    private String namaoutlet;
    @SerializedName("nomasuk")
    @Expose
    private String nomasuk;
    /**
     * Boxed so that a missing status stays null rather than 0; the presence byte in writeToParcel
     * keeps that null across parceling.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("catatan")
    @Expose
    private String catatan;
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
    @SerializedName("totaljenisprosuk")
    @Expose
    private Double totaljenisprosuk;
    @SerializedName("totalstok")
    @Expose
    private Double totalstok;

    /**
     * Must read in the same order writeToParcel writes. A new field needs its read and its write
     * at the same position, or every later field is read from the wrong place in the Parcel.
     */
    protected Datapenerima(Parcel in) {
        tanggal = in.readString();
        namaoutlet = in.readString();
        nomasuk = in.readString();
        // A presence byte of 0 means null with no int after it; any other byte means an int
        // follows. For example, status 2 is written as byte 1 then int 2 and is read back as 2.
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
        catatan = in.readString();
        pembuat = in.readString();
        pembatal = in.readString();
        lokasi = in.readString();
        alamat = in.readString();
        telepon1 = in.readString();
        if (in.readByte() == 0) {
            totaljenisprosuk = null;
        } else {
            totaljenisprosuk = in.readDouble();
        }
        if (in.readByte() == 0) {
            totalstok = null;
        } else {
            totalstok = in.readDouble();
        }
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel and to size typed
     * arrays.
     */
    public static final Creator<Datapenerima> CREATOR = new Creator<Datapenerima>() {
        @Override
        public Datapenerima createFromParcel(Parcel in) {
            return new Datapenerima(in);
        }

        @Override
        public Datapenerima[] newArray(int size) {
            return new Datapenerima[size];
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

    public String getNomasuk() {
        return nomasuk;
    }

    public void setNomasuk(String nomasuk) {
        this.nomasuk = nomasuk;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCatatan() {
        return catatan;
    }

    public void setCatatan(String catatan) {
        this.catatan = catatan;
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

    public Double getTotaljenisprosuk() {
        return totaljenisprosuk;
    }

    public void setTotaljenisprosuk(Double totaljenisprosuk) {
        this.totaljenisprosuk = totaljenisprosuk;
    }

    public Double getTotalstok() {
        return totalstok;
    }

    public void setTotalstok(Double totalstok) {
        this.totalstok = totalstok;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tanggal);
        dest.writeString(namaoutlet);
        dest.writeString(nomasuk);
        // For null only byte 0 is written, because writeInt takes a primitive and unboxing a null
        // Integer would throw.
        if (status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(status);
        }
        dest.writeString(catatan);
        dest.writeString(pembuat);
        dest.writeString(pembatal);
        dest.writeString(lokasi);
        dest.writeString(alamat);
        dest.writeString(telepon1);
        // The two Double totals use the same presence-byte scheme, in the order the constructor
        // reads them.
        if (totaljenisprosuk == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(totaljenisprosuk);
        }
        if (totalstok == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(totalstok);
        }
    }
}
