/*
 * Holds the filter choices for the transfer report list. Each choice pairs an Integer use-flag
 * with a value, covering the date range, outlet name, transfer number, product name and active
 * status, plus a search string. Every field starts at 0 or empty text, so a new filter has every
 * flag at 0. It is Parcelable so it can travel in bundles, and copy reuses the same parcel code to
 * make an independent instance. It is the filter type that
 * TransferContract.Presenter.getListTransferProduk takes.
 */
package id.dalvavik.android.main.home.laporantransferproduk;

import android.os.Parcel;
import android.os.Parcelable;

public class LaporanTransferProdukFilter implements Parcelable {

    /**
     * Boxed, so setters may store null. The parcel code writes a presence byte to keep null apart
     * from 0.
     */
    private Integer usetanggal = 0;
    private String tanggalawal = "";
    private String tanggalakhir = "";
    private String tanggalbaru = "";
    private Integer usenamaoutlet = 0;
    private String namaoutlet = "";
    private Integer usenotransferproduk = 0;
    private String notransferproduk = "";
    private Integer usenamaproduk = 0;
    private String namaproduk = "";
    private Integer usestatuskeaktifan = 0;
    private Integer statuskeaktifan = 0;
    /**
     * Starts as empty text. writeString also accepts null, so a null search survives parcelling.
     */
    private String search = "";

    public LaporanTransferProdukFilter() {
    }

    public Integer getUsetanggal() {
        return usetanggal;
    }

    public void setUsetanggal(Integer usetanggal) {
        this.usetanggal = usetanggal;
    }

    public String getTanggalawal() {
        return tanggalawal;
    }

    public void setTanggalawal(String tanggalawal) {
        this.tanggalawal = tanggalawal;
    }

    public String getTanggalakhir() {
        return tanggalakhir;
    }

    public void setTanggalakhir(String tanggalakhir) {
        this.tanggalakhir = tanggalakhir;
    }

    public String getTanggalbaru() {
        return tanggalbaru;
    }

    public void setTanggalbaru(String tanggalbaru) {
        this.tanggalbaru = tanggalbaru;
    }

    public Integer getUsenamaoutlet() {
        return usenamaoutlet;
    }

    public void setUsenamaoutlet(Integer usenamaoutlet) {
        this.usenamaoutlet = usenamaoutlet;
    }

    public String getNamaoutlet() {
        return namaoutlet;
    }

    public void setNamaoutlet(String namaoutlet) {
        this.namaoutlet = namaoutlet;
    }

    public Integer getUsenotransferproduk() {
        return usenotransferproduk;
    }

    public void setUsenotransferproduk(Integer usenotransferproduk) {
        this.usenotransferproduk = usenotransferproduk;
    }

    public String getNotransferproduk() {
        return notransferproduk;
    }

    public void setNotransferproduk(String notransferproduk) {
        this.notransferproduk = notransferproduk;
    }

    public Integer getUsenamaproduk() {
        return usenamaproduk;
    }

    public void setUsenamaproduk(Integer usenamaproduk) {
        this.usenamaproduk = usenamaproduk;
    }

    public String getNamaproduk() {
        return namaproduk;
    }

    public void setNamaproduk(String namaproduk) {
        this.namaproduk = namaproduk;
    }

    public Integer getUsestatuskeaktifan() {
        return usestatuskeaktifan;
    }

    public void setUsestatuskeaktifan(Integer usestatuskeaktifan) {
        this.usestatuskeaktifan = usestatuskeaktifan;
    }

    public Integer getStatuskeaktifan() {
        return statuskeaktifan;
    }

    public void setStatuskeaktifan(Integer statuskeaktifan) {
        this.statuskeaktifan = statuskeaktifan;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each Integer is written as a flag byte: 0 for null, or 1 followed by the int. For
        // usetanggal 1 this writes byte 1 and then int 1; for null it writes just byte 0.
        if (this.usetanggal == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.usetanggal);
        }
        dest.writeString(this.tanggalawal);
        dest.writeString(this.tanggalakhir);
        dest.writeString(this.tanggalbaru);
        if (this.usenamaoutlet == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.usenamaoutlet);
        }
        dest.writeString(this.namaoutlet);
        if (this.usenotransferproduk == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.usenotransferproduk);
        }
        dest.writeString(this.notransferproduk);
        if (this.usenamaproduk == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.usenamaproduk);
        }
        dest.writeString(this.namaproduk);
        if (this.usestatuskeaktifan == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.usestatuskeaktifan);
        }
        // statuskeaktifan uses the same null marker as the use-flags, so 0 and null stay distinct
        // after parcelling.
        if (this.statuskeaktifan == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.statuskeaktifan);
        }
        // search is written last, so the constructor must read it last too.
        dest.writeString(this.search);
    }

    /**
     * Field initializers run before this body, but every field is then overwritten, so a null
     * written out comes back as null rather than the default. Reads must mirror writeToParcel one
     * for one, with a flag byte and then an int for each Integer and readString for each String.
     */
    protected LaporanTransferProdukFilter(Parcel in) {
        // A zero flag byte means null and no int follows, so readInt is skipped to keep the read
        // position aligned.
        this.usetanggal = in.readByte() == 0 ? null : in.readInt();
        this.tanggalawal = in.readString();
        this.tanggalakhir = in.readString();
        this.tanggalbaru = in.readString();
        this.usenamaoutlet = in.readByte() == 0 ? null : in.readInt();
        this.namaoutlet = in.readString();
        this.usenotransferproduk = in.readByte() == 0 ? null : in.readInt();
        this.notransferproduk = in.readString();
        this.usenamaproduk = in.readByte() == 0 ? null : in.readInt();
        this.namaproduk = in.readString();
        this.usestatuskeaktifan = in.readByte() == 0 ? null : in.readInt();
        this.statuskeaktifan = in.readByte() == 0 ? null : in.readInt();
        this.search = in.readString();
    }

    /**
     * A separate filter with the same values, so the two report tabs never share one object.
     */
    public LaporanTransferProdukFilter copy() {
        // Parcel.obtain gives a pooled parcel, which recycle hands back once reading is done.
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data. It must be reset to 0 before the
        // constructor reads, or every read would start past the written data.
        parcel.setDataPosition(0);
        // The copy shares only immutable String and Integer objects, so later setter calls on one
        // filter never change the other.
        LaporanTransferProdukFilter copy = new LaporanTransferProdukFilter(parcel);
        parcel.recycle();
        return copy;
    }

    public static final Parcelable.Creator<LaporanTransferProdukFilter> CREATOR = new Parcelable.Creator<LaporanTransferProdukFilter>() {
        @Override
        public LaporanTransferProdukFilter createFromParcel(Parcel source) {
            return new LaporanTransferProdukFilter(source);
        }

        @Override
        public LaporanTransferProdukFilter[] newArray(int size) {
            return new LaporanTransferProdukFilter[size];
        }
    };
}
