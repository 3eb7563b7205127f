/*
 * Describes one report row with two nullable long values, two nullable double amounts, several
 * strings and a selected flag, and Gson maps all of these from JSON keys. Objects cross Android
 * component boundaries as Parcelable. The Parcel constructor must read each field in exactly the
 * order writeToParcel writes it. Each boxed Long or Double is preceded in the parcel by a presence
 * byte so that null survives the round trip, and selected travels as a byte holding 1 or 0.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Detillaporan implements Parcelable {

    @SerializedName("bisabatal")
    private Long mBisabatal;
    @SerializedName("bisaretur")
    private Long mBisaretur;
    @SerializedName("catatan")
    private String mCatatan;
    @SerializedName("grandtotal")
    private Double mGrandtotal;
    @SerializedName("jam")
    private String mJam;
    @SerializedName("namapemasok")
    private String mNamapemasok;
    @SerializedName("namapembuat")
    private String mNamapembuat;
    @SerializedName("namasatuanharga")
    private String mNamasatuanharga;
    @SerializedName("nokontrakpembelian")
    private String mNokontrakpembelian;
    @SerializedName("nopenerimaanproduk")
    private String mNopenerimaanproduk;
    @SerializedName("nosuratjalan")
    private String mNosuratjalan;
    @SerializedName("simbolmatauang")
    private String mSimbolmatauang;
    @SerializedName("statuskeaktifan")
    private String mStatuskeaktifan;
    @SerializedName("tipepembayaran")
    private String mTipepembayaran;
    @SerializedName("totalongkir")
    private Double mTotalongkir;
    @SerializedName("useongkir")
    private String mUseongkir;
    @SerializedName("selected")
    private boolean selected;

    /**
     * The read order is bisabatal, bisaretur, catatan, grandtotal, the ten strings from jam to
     * tipepembayaran, totalongkir, useongkir and selected; adding or moving a field here without
     * the same change in writeToParcel shifts every later read.
     */
    protected Detillaporan(Parcel in) {
        // Presence byte: 0 means null with no long following, and any other value means a long
        // comes next.
        if (in.readByte() == 0) {
            mBisabatal = null;
        } else {
            mBisabatal = in.readLong();
        }
        if (in.readByte() == 0) {
            mBisaretur = null;
        } else {
            mBisaretur = in.readLong();
        }
        // Strings need no presence byte because writeString and readString carry null themselves.
        mCatatan = in.readString();
        if (in.readByte() == 0) {
            mGrandtotal = null;
        } else {
            mGrandtotal = in.readDouble();
        }
        mJam = in.readString();
        mNamapemasok = in.readString();
        mNamapembuat = in.readString();
        mNamasatuanharga = in.readString();
        mNokontrakpembelian = in.readString();
        mNopenerimaanproduk = in.readString();
        mNosuratjalan = in.readString();
        mSimbolmatauang = in.readString();
        mStatuskeaktifan = in.readString();
        mTipepembayaran = in.readString();
        // Uses the same presence-byte pattern as grandtotal, here for totalongkir.
        if (in.readByte() == 0) {
            mTotalongkir = null;
        } else {
            mTotalongkir = in.readDouble();
        }
        mUseongkir = in.readString();
        // Any nonzero byte reads as true, although writeToParcel only ever writes 1 or 0.
        selected = in.readByte() != 0;
    }

    /**
     * Parcel calls this to rebuild rows, and newArray only allocates an empty array of the given
     * size.
     */
    public static final Creator<Detillaporan> CREATOR = new Creator<Detillaporan>() {
        @Override
        public Detillaporan createFromParcel(Parcel in) {
            return new Detillaporan(in);
        }

        @Override
        public Detillaporan[] newArray(int size) {
            return new Detillaporan[size];
        }
    };

    /**
     * Returns null when the key was absent or null in the JSON, or when the parcel flag was 0.
     */
    public Long getBisabatal() {
        return mBisabatal;
    }

    public void setBisabatal(Long bisabatal) {
        mBisabatal = bisabatal;
    }

    public Long getBisaretur() {
        return mBisaretur;
    }

    public void setBisaretur(Long bisaretur) {
        mBisaretur = bisaretur;
    }

    public String getCatatan() {
        return mCatatan;
    }

    public void setCatatan(String catatan) {
        mCatatan = catatan;
    }

    /**
     * Returns null under the same conditions as the other boxed getters, so unboxing without a
     * check throws.
     */
    public Double getGrandtotal() {
        return mGrandtotal;
    }

    public void setGrandtotal(Double grandtotal) {
        mGrandtotal = grandtotal;
    }

    public String getJam() {
        return mJam;
    }

    public void setJam(String jam) {
        mJam = jam;
    }

    public String getNamapemasok() {
        return mNamapemasok;
    }

    public void setNamapemasok(String namapemasok) {
        mNamapemasok = namapemasok;
    }

    public String getNamapembuat() {
        return mNamapembuat;
    }

    public void setNamapembuat(String namapembuat) {
        mNamapembuat = namapembuat;
    }

    public String getNamasatuanharga() {
        return mNamasatuanharga;
    }

    public void setNamasatuanharga(String namasatuanharga) {
        mNamasatuanharga = namasatuanharga;
    }

    public String getNokontrakpembelian() {
        return mNokontrakpembelian;
    }

    public void setNokontrakpembelian(String nokontrakpembelian) {
        mNokontrakpembelian = nokontrakpembelian;
    }

    public String getNopenerimaanproduk() {
        return mNopenerimaanproduk;
    }

    public void setNopenerimaanproduk(String nopenerimaanproduk) {
        mNopenerimaanproduk = nopenerimaanproduk;
    }

    public String getNosuratjalan() {
        return mNosuratjalan;
    }

    public void setNosuratjalan(String nosuratjalan) {
        mNosuratjalan = nosuratjalan;
    }

    public String getSimbolmatauang() {
        return mSimbolmatauang;
    }

    public void setSimbolmatauang(String simbolmatauang) {
        mSimbolmatauang = simbolmatauang;
    }

    public String getStatuskeaktifan() {
        return mStatuskeaktifan;
    }

    public void setStatuskeaktifan(String statuskeaktifan) {
        mStatuskeaktifan = statuskeaktifan;
    }

    public String getTipepembayaran() {
        return mTipepembayaran;
    }

    public void setTipepembayaran(String tipepembayaran) {
        mTipepembayaran = tipepembayaran;
    }

    /**
     * Returns null under the same conditions as getGrandtotal.
     */
    public Double getTotalongkir() {
        return mTotalongkir;
    }

    public void setTotalongkir(Double totalongkir) {
        mTotalongkir = totalongkir;
    }

    public String getUseongkir() {
        return mUseongkir;
    }

    public void setUseongkir(String useongkir) {
        mUseongkir = useongkir;
    }

    /**
     * Reflects the last setSelected call, or the JSON or parcel value if setSelected was never
     * called.
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only this object; nothing here tells other code that the value changed.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the method returns no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // For example, mBisabatal equal to 1 writes byte 1 and then the long 1, while null writes
        // byte 0 alone, so the reader sees 0 and skips reading a long.
        if (mBisabatal == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(mBisabatal);
        }
        if (mBisaretur == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(mBisaretur);
        }
        parcel.writeString(mCatatan);
        // Uses the same presence-byte scheme for the double amount; removing the flag would make
        // the constructor read the double's bytes as the flag.
        if (mGrandtotal == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(mGrandtotal);
        }
        parcel.writeString(mJam);
        parcel.writeString(mNamapemasok);
        parcel.writeString(mNamapembuat);
        parcel.writeString(mNamasatuanharga);
        parcel.writeString(mNokontrakpembelian);
        parcel.writeString(mNopenerimaanproduk);
        parcel.writeString(mNosuratjalan);
        parcel.writeString(mSimbolmatauang);
        parcel.writeString(mStatuskeaktifan);
        parcel.writeString(mTipepembayaran);
        // Written after tipepembayaran and before useongkir, which is the exact position the
        // constructor expects.
        if (mTotalongkir == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(mTotalongkir);
        }
        parcel.writeString(mUseongkir);
        // Written last to match the final read in the Parcel constructor.
        parcel.writeByte((byte) (selected ? 1 : 0));
    }
}
