/*
 * Keeps list state in one eagerly created, process-wide instance so it outlives any single screen.
 * It holds the loaded Isiajax list, a saved Parcelable state, and a pair of parent and child
 * positions. Values are stored by reference with no copying or locking, so every caller shares the
 * same list object.
 */
package id.dalvavik.android.main.home.laporantransferproduk.keluar;

import android.os.Parcelable;

import id.dalvavik.android.main.home.laporantransferproduk.Isiajax;

import java.util.List;

public class LapTransferKeluarRepo {

    private List<Isiajax> isiajaxList;
    private static LapTransferKeluarRepo instance = new LapTransferKeluarRepo();
    private int parentPos,childPost;
    private Parcelable stateRv;

    private LapTransferKeluarRepo() { }

    public static LapTransferKeluarRepo getInstance() {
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
     * Stores both positions together; before the first call both are 0, the int default.
     */
    public void setPos(int parenP, int childP) {
        parentPos = parenP;
        childPost = childP;
    }

    public int getParentPos() {
        return parentPos;
    }

    public int getChildPos() {
        return childPost;
    }

}
