/*
 * Holds one row of the category edit screen: the id, the stored name, the new name typed for it,
 * and flags for delete selection and name clash. The activity changes these objects in place as
 * the user types and taps.
 */
package id.dalvavik.android.main.home.produk.editkategori;

public class EditKategori {

    private String idKategori;
    private String kategoriLama;
    /**
     * The repository sets this to "" and the activity calls isEmpty on it directly, so it must
     * never be null; an empty value means the row is not being renamed.
     */
    private String kategoriBaru;
    private Boolean selected;
    private Boolean duplicate;

    public String getIdKategori() {
        return idKategori;
    }

    public void setIdKategori(String idKategori) {
        this.idKategori = idKategori;
    }

    public String getKategoriLama() {
        return kategoriLama;
    }

    public void setKategoriLama(String kategoriLama) {
        this.kategoriLama = kategoriLama;
    }

    public String getKategoriBaru() {
        return kategoriBaru;
    }

    public void setKategoriBaru(String kategoriBaru) {
        this.kategoriBaru = kategoriBaru;
    }

    public Boolean isSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public Boolean isDuplicate() {
        return duplicate;
    }

    public void setDuplicate(Boolean duplicate) {
        this.duplicate = duplicate;
    }

}
