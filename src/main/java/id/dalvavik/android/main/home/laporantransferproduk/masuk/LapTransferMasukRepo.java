/*
 * Keeps one eagerly created, process-wide instance that holds a list of Isiajax entries, a saved
 * Parcelable state and a pair of parent and child positions, so these values outlive any single
 * caller. Every setter stores the given value as it is, with no copy or check.
 */
package id.dalvavik.android.main.home.laporantransferproduk.masuk;

import android.os.Parcelable;

import id.dalvavik.android.main.home.laporantransferproduk.Isiajax;

import java.util.List;

public class LapTransferMasukRepo {

    private static LapTransferMasukRepo instance = new LapTransferMasukRepo();
    private List<Isiajax> isiajaxList;
    private Parcelable stateRv;
    private int parentPos;
    private int childPost;

    private LapTransferMasukRepo(){}

    public static LapTransferMasukRepo getInstance(){
        return instance;
    }

    public List<Isiajax> getIsiajaxList() {
        return isiajaxList;
    }

    public void setIsiajaxList(List<Isiajax> isiajaxList) {
        this.isiajaxList = isiajaxList;
    }

    public Parcelable getStateRv() {
        return stateRv;
    }

    public void setStateRv(Parcelable stateRv) {
        this.stateRv = stateRv;
    }

    /**
     * Both positions are always replaced together. Until the first call, both read back as 0.
     */
    public void setPos(int parentPos, int childPost) {
        this.parentPos = parentPos;
        this.childPost = childPost;
    }

    public int getParentPos() {
        return parentPos;
    }

    public int getChildPos() {
        return childPost;
    }
}
