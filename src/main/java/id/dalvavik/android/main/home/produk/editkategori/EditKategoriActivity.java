/*
 * Lets the user rename and delete product categories in bulk. The view model's rows are copied
 * into list, with "Non kategori" dropped and the rest sorted by name. The adapter changes those
 * same objects through the callbacks, which keep duplicate flags and the rename and delete counts
 * current. Save sends every row with a new name, and the delete icon sends every selected row.
 * After a success, OK starts a sync and closes the screen; sync state changes reload the list.
 */
package id.dalvavik.android.main.home.produk.editkategori;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import id.dalvavik.android.BaseLogedinActivity;
import id.dalvavik.android.R;
import id.dalvavik.android.common.SynchronizationWorker;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.common.database.MasterKategoriProduk;
import id.dalvavik.android.common.model.BaseApiResponse;
import id.dalvavik.android.common.model.UiState;
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class EditKategoriActivity extends BaseLogedinActivity implements KategoriAdapter.KategoriItemCallback {

    /**
     * dialogConfirm is shared by the rename and delete confirmations, so only one of them is open
     * at a time; dialogResult holds the last outcome dialog so the next one replaces it.
     */
    private AlertDialog dialogConfirm, dialogResult, dialogProgress;
    private TextView textTitle;
    private LinearLayout layoutTotalSelected;
    private AppCompatImageView imageViewBack, imageHapus;
    private TextView textView, textViewSelected;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * list backs the adapter and is cleared and refilled, never reassigned; newList is rebuilt on
     * each save attempt and holds the same row objects as list.
     */
    private List<EditKategori> list, newList;
    private KategoriAdapter adapter;
    /**
     * countEdit counts rows with a non-empty new name and gates the rename dialog; countHapus
     * counts selected rows and gates the delete dialog.
     */
    private int countEdit, countHapus;
    private EditKategoriVM viewModel;
    private CardView buttonSimpan;
    private RelativeLayout header, right;
    /**
     * Row whose text last changed, or the first row focused; -1 until then and after each reload.
     * Focus moving to another row rechecks this row's duplicate flag.
     */
    private int lastPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_edit_kategori);

        viewModel = new ViewModelProvider(this).get(EditKategoriVM.class);

        imageViewBack = findViewById(2131362643);
        imageHapus = findViewById(R.id.image_view_hapus_kategori);
        textTitle = findViewById(2131363910);
        header = findViewById(R.id.header);
        right = findViewById(R.id.right);
        textViewSelected = findViewById(2131364035);
        layoutTotalSelected = findViewById(2131363059);
        buttonSimpan = findViewById(R.id.buttonSimpan);
        textView = findViewById(2131363950);
        swipeRefresh = findViewById(2131363803);
        recyclerView = findViewById(2131363523);

        buttonSimpan.setOnClickListener((v) -> showDialogConfirmEdit());
        imageViewBack.setOnClickListener((v) -> {
            Util.INSTANCE.hideKeyboard(EditKategoriActivity.this);
            finish();
        });
        imageHapus.setOnClickListener((v) -> {
            Util.INSTANCE.hideKeyboard(EditKategoriActivity.this);
            showDialogConfirmHapus();
        });
        right.setOnClickListener((v) -> Util.INSTANCE.hideKeyboard(EditKategoriActivity.this));

        // A pull only starts a sync; the sync state observer then drives the spinner and reloads
        // the rows once the sync stops loading.
        swipeRefresh.setOnRefreshListener(() -> SynchronizationWorker.Companion.startSyncrhronization(false));

        list = new ArrayList<>();
        adapter = new KategoriAdapter(list, this, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        observeViewModel();
    }

    private void observeViewModel() {

        SynchronizationWorker.Companion.getSyncStateLiveData().observe(EditKategoriActivity.this, state -> {
            if (state != null) {
                updateStateSync(state);
            }
        });

        // The repository is one shared instance whose LiveData keeps its last value, and a new
        // observer receives that value, so each handled reply is cleared to keep it from showing
        // again when the screen reopens; type 0 marks rename, 1 delete.
        viewModel.getResponseUpdate().observe(EditKategoriActivity.this, response -> {
            if (response != null) {
                updateUi(0, response);
                viewModel.clearResponse();
            }
        });

        viewModel.getResponseDelete().observe(EditKategoriActivity.this, response -> {
            if (response != null) {
                updateUi(1, response);
                viewModel.clearResponse();
            }
        });

        // Only replies carrying a list are applied. Each load builds fresh rows with empty new
        // names, so any reload, including the one after a sync, discards unsaved edits.
        viewModel.getKategoriProdukData().observe(EditKategoriActivity.this, response -> {
            if (response != null && response.data != null) {
                swipeRefresh.setRefreshing(response.state == ProgressResponse.STATE_LOADING);
                resetList(response.data);
            }
        });

        viewModel.getAllKategori();
    }

    /**
     * Any state other than loading, whether the sync succeeded or not, reloads the rows from the
     * local database.
     */
    private void updateStateSync(UiState uiState) {
        swipeRefresh.setRefreshing(uiState.getState() == UiState.STATE_LOADING);
        if (uiState.getState() != UiState.STATE_LOADING) {
            viewModel.getAllKategori();
        }
    }

    /**
     * A loading reply only closes an open result dialog. A finished reply counts as success only
     * when it carries data and its success flag is true.
     */
    private void updateUi(int requestType, ProgressResponse<BaseApiResponse> response) {
        Log.d("RESPONSE_UPDATE", response.message);
        swipeRefresh.setRefreshing(response.state == ProgressResponse.STATE_LOADING);
        if (response.state == ProgressResponse.STATE_LOADING) {
            showDialogResult(requestType, "", false, false);
        } else {
            showDialogResult(requestType, response.message, true, response.data != null && response.success);
        }
    }

    /**
     * Clears every selection, then copies the rows into a new list, so the removal in updateList
     * acts on that copy and not on the list held by the LiveData.
     */
    private void resetList(List<EditKategori> listKategori) {
        List<EditKategori> listTemp = new ArrayList<>();
        for (EditKategori k : listKategori) {
            k.setSelected(false);
            listTemp.add(k);
        }
        updateList(listTemp);
    }

    private void updateList(List<EditKategori> listKategori) {
        if (!list.isEmpty()) {
            list.clear();
        }
        lastPos = -1;

        Iterator<EditKategori> iterator = listKategori.iterator();

        while (iterator.hasNext()) {
            EditKategori item = iterator.next();
            if (item.getKategoriLama().equalsIgnoreCase("Non kategori")) {
                iterator.remove();
            }
        }
        list.addAll(listKategori);
        // Compares upper-cased, trimmed stored names, so "apel", " Beras" and "cabai" sort as
        // APEL, BERAS, CABAI.
        Collections.sort(list, (k1, k2) -> k1.getKategoriLama().toUpperCase().trim().compareTo(k2.getKategoriLama().toUpperCase().trim()));
        adapter.notifyDataSetChanged();
        calculateCountEdit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child activity returning RESULT_OK closes this screen too; other result codes are
        // ignored.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onItemClick(int pos) {
        // Toggles the row's delete selection; the Boolean is unboxed, which relies on resetList
        // having set it. It then recounts the selected rows for the delete dialog.
        list.get(pos).setSelected(!list.get(pos).isSelected());
        adapter.notifyItemChanged(pos);
        calculateCountHapus();
    }

    @Override
    public void onEditTextChanged(int pos, String text, boolean isDuplicate) {
        // Stores the trimmed text and recomputes this row's clash flag. The edited row becomes
        // lastPos, so moving focus to another row rechecks it.
        list.get(pos).setKategoriBaru(text.trim());
        list.get(pos).setDuplicate(isDuplicate(list.get(pos).getKategoriBaru(), pos));
        calculateCountEdit();
        lastPos = pos;
    }

    @Override
    public void onEditTextFocused(boolean hasFocus, int pos) {
        // The first focus event only records its row. After that, focus on a different row
        // rechecks the remembered row against the names as they now stand. For example, after
        // typing in row 2, tapping row 5 rechecks row 2. The row is read from lastPos when the
        // posted task runs, not when it is posted.
        if (lastPos == -1) {
            lastPos = pos;
        }
        if (lastPos != pos) {
            Log.d("Kat", "lama:" + list.get(lastPos).getKategoriLama() + ", baru:" + list.get(lastPos).getKategoriBaru());
            recyclerView.post(() -> {
                list.get(lastPos).setDuplicate(isDuplicate(list.get(lastPos).getKategoriBaru(), lastPos));
                adapter.notifyItemChanged(lastPos);
                calculateCountEdit();
            });
        }
    }

    /**
     * A row counts as renamed whenever its trimmed new name is non-empty. The total is shown in
     * textViewSelected.
     */
    private void calculateCountEdit() {
        countEdit = 0;
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getKategoriBaru().isEmpty()) {
                countEdit++;
            }

        }
        textViewSelected.setText(String.valueOf(countEdit));
    }

    private void calculateCountHapus() {
        countHapus = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                countHapus++;
            }
        }
    }

    private void showDialogConfirmEdit() {
        Util.INSTANCE.hideKeyboard(EditKategoriActivity.this);
        // Saving is refused when nothing was typed or any row is flagged. Flags are the last ones
        // computed, so a row not rechecked since another row changed keeps its earlier flag.
        if (countEdit == 0) {
            Toast.makeText(EditKategoriActivity.this, "Belum ada yang dipilih", Toast.LENGTH_SHORT).show();
        } else {
            if (containsDuplicate()) {
                Toast.makeText(EditKategoriActivity.this, "Ada Kategori duplikat", Toast.LENGTH_SHORT).show();
                return;
            }
            // These are the same objects as in list, so the batch sends their new names as they
            // stand when YES is tapped.
            newList = new ArrayList<>();
            for (EditKategori k : list) {
                if (!k.getKategoriBaru().isEmpty()) {
                    newList.add(k);
                }
            }
            if (dialogConfirm != null && dialogConfirm.isShowing()) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(EditKategoriActivity.this);
            builder.setMessage("Semua kategori yang terpilih akan berubah nama kategori nya.\nApakah Anda yakin akan melanjutkan?")
                    .setPositiveButton("YA, LANJUTKAN", (dialog, i) -> viewModel.updateKategori(newList))
                    .setNegativeButton("CANCEL", null);
            dialogConfirm = builder.create();
            dialogConfirm.show();
        }
    }

    private void showDialogConfirmHapus() {
        if (countHapus == 0) {
            Toast.makeText(EditKategoriActivity.this, "Belum ada yang dipilih", Toast.LENGTH_SHORT).show();
        } else {
            if (dialogConfirm != null && dialogConfirm.isShowing()) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(EditKategoriActivity.this);
            builder.setMessage("Produk yang ada pada kategori yang dihapus, akan dialokasikan ke kategori \"Non Kategori\"")
                    .setPositiveButton("LANJUTKAN", (dialog, i) -> {
                        // Selected rows are read when LANJUTKAN is tapped, not when the dialog
                        // opened. Each becomes a record with id and stored name, which the
                        // repository also uses to delete the local rows after success.
                        List<MasterKategoriProduk> kategoriList = new ArrayList<MasterKategoriProduk>();
                        for (EditKategori k : list) {
                            if (k.isSelected()) {
                                MasterKategoriProduk kategori = new MasterKategoriProduk();
                                kategori.setIdkategoriproduk(k.getIdKategori());
                                kategori.setNamakategoriproduk(k.getKategoriLama());
                                kategoriList.add(kategori);
                            }
                        }
                        viewModel.deleteKategori(kategoriList);
                    })
                    .setNegativeButton("CANCEL", null);
            dialogConfirm = builder.create();
            dialogConfirm.show();
        }
    }


    /**
     * Any open result dialog is dismissed first; with isShow false nothing new appears. On success
     * the message is fixed per request type (0 rename, otherwise delete); on failure it is the
     * reply's own message.
     */
    private void showDialogResult(int requestType, String info, boolean isShow, boolean isSuccess) {
        if (dialogResult != null && dialogResult.isShowing()) {
            dialogResult.dismiss();
        }

        if (isShow) {
            String message;
            if (isSuccess) {
                if (requestType == 0) { //  Update
                    message = "Proses pengeditan nama kategori berhasil";
                } else {
                    message = "Proses penghapusan kategori berhasil";
                }
            } else {
                message = info;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(EditKategoriActivity.this);
            // The dialog cannot be cancelled, so the user must press OK. Only a success then syncs
            // and closes; a failure leaves the edits on screen for another try.
            builder
                    .setCancelable(false)
                    .setMessage(message)
                    .setPositiveButton("OK", (dialog, id) -> {
                        if (isSuccess) {
                            replaceWithNewList();
                        }
                    });
            dialogResult = builder.create();
            dialogResult.show();
        }
    }

    private void replaceWithNewList() {
        SynchronizationWorker.Companion.startSyncrhronization(false);
        finish();
    }

    /**
     * Returns the new name that newList holds for the id. It falls back to the passed stored name
     * when newList is null or has no row with that id.
     */
    private String getKategoriBaru(String kategoriLama, String idKategori) {
        if (newList != null) {
            for (EditKategori k : newList) {
                if (k.getIdKategori().equals(idKategori)) {
                    return k.getKategoriBaru();
                }
            }
        }
        return kategoriLama;
    }

    private boolean containsDuplicate() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isDuplicate()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when str matches, ignoring case, the trimmed stored name of any row, this one
     * included, or the non-empty new name of any other row. For example, with stored names "Kopi"
     * and "Teh", typing "teh" or "kopi" in row 0 clashes. An empty str clashes only with a blank
     * stored name. str is compared as given, so callers pass it trimmed.
     */
    private boolean isDuplicate(String str, int currentPost) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getKategoriLama().trim().equalsIgnoreCase(str)) {
                return true;
            } else if (i != currentPost) {
                if (!list.get(i).getKategoriBaru().equals("")) {
                    if (list.get(i).getKategoriBaru().equalsIgnoreCase(str))
                        return true;
                }
            }

        }
        return false;
    }

}
