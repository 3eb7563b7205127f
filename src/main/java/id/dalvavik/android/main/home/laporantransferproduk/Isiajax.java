/*
 * Groups the transfer reports of one date as Gson reads them, pairing tanggal with its list of
 * Detillaporan. It is not Parcelable, and selected carries no Gson annotation.
 */
package id.dalvavik.android.main.home.laporantransferproduk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Isiajax {

    @Expose
    @SerializedName("tanggal")
    private String tanggal;
    @Expose
    @SerializedName("detillaporan")
    private List<Detillaporan> detillaporan = null;

    private boolean selected;

    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public List<Detillaporan> getDetillaporan() {
        return detillaporan;
    }

    public void setDetillaporan(List<Detillaporan> detillaporan) {
        this.detillaporan = detillaporan;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
