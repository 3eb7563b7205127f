/*
 * Lets the user mark product categories in a list and delete the marked ones through
 * EditKategoriVM, then finishes with a result code telling the caller whether a delete succeeded.
 * Category data arrives through the view model's LiveData. It is stripped of "Non kategori",
 * sorted and copied into the list this activity shares with KategoriAdapter, which reports row
 * taps back through onItemClick. The selection total in count gates the confirm dialog, and
 * confirming sends the marked rows to deleteKategori. The delete response then drives the result
 * dialog, and on success its OK button starts a sync and closes the screen with RESULT_OK.
 */
package id.dalvavik.android.main.home.produk.editkategori;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import id.dalvavik.android.BaseLogedinActivity;
import id.dalvavik.android.R;
import id.dalvavik.android.common.SynchronizationWorker;
import id.dalvavik.android.common.database.MasterKategoriProduk;
import id.dalvavik.android.common.model.BaseApiResponse;
import id.dalvavik.android.common.model.UiState;
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class HapusKategoriActivity extends BaseLogedinActivity implements KategoriAdapter.KategoriItemCallback {

    private AppCompatImageView imageViewBack;
    private TextView textTitle;
    private RelativeLayout header;
    private TextView textViewSelected;
    private LinearLayout layoutTotalSelected;
    private FrameLayout buttonHapus;
    private TextView textView;
    private RecyclerView recyclerView;
    private ImageView spinner;
    private SwipeRefreshLayout swipeRefresh;
    private AlertDialog dialogConfirm;
    private AlertDialog dialogProgress;
    private AlertDialog dialogResult;

    private EditKategoriVM viewModel;

    private KategoriAdapter adapter;
    /**
     * Same instance handed to the adapter, so it is only changed in place with clear and addAll;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<EditKategori> list;

    /**
     * Number of selected rows, recomputed by calculateCount after every change to list;
     * showDialogConfirmHapus refuses to continue while it is 0.
     */
    private int count;
    /**
     * Success flag of the latest delete response; the back arrow passes it on so the caller gets
     * RESULT_OK only after a successful delete.
     */
    private boolean isDeleted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_hapus_kategori);

        viewModel = new ViewModelProvider(this).get(EditKategoriVM.class);

        imageViewBack = findViewById(R.id.imageViewBack);
        textTitle = findViewById(R.id.textTitle);
        header = findViewById(R.id.header);
        textViewSelected = findViewById(R.id.textViewSelected);
        layoutTotalSelected = findViewById(R.id.layoutTotalSelected);
        buttonHapus = findViewById(R.id.buttonHapus);
        textView = findViewById(R.id.textView);
        recyclerView = findViewById(R.id.recyclerView);
        spinner = findViewById(R.id.spinner);

        buttonHapus.setOnClickListener(v -> showDialogConfirmHapus());

        imageViewBack.setOnClickListener(v -> setResultBack(isDeleted));

        spinner.setOnClickListener(v -> showSpinner(spinner));

        swipeRefresh = findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(() -> viewModel.getAllKategori());

        list = new ArrayList<>();

        // Passing true puts the adapter in delete mode, which disables and hides each row's edit
        // field, so a row can only be toggled.
        adapter = new KategoriAdapter(list, this, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        observeViewModel();
    }

    private void showSpinner(View v){
        PopupMenu popupMenu = new PopupMenu(this, v);
        popupMenu.inflate(R.menu.select_unselect);
        // Any item other than itemPilihSemua clears every selection.
        popupMenu.setOnMenuItemClickListener(item -> {
            if(item.getItemId() == R.id.itemPilihSemua){
                setSelectAll(true);
            }else{
                setSelectAll(false);
            }
            return true;
        });
        popupMenu.show();
    }

    private void observeViewModel() {
        // While a sync is loading, the refresh indicator spins; every other sync state reloads the
        // categories so the list reflects the synced data.
        SynchronizationWorker.Companion.getSyncStateLiveData().observe(this, uiState -> {
            if(uiState != null){
                updateStateSync(uiState);
            }
        });

        viewModel.getResponseDelete().observe(this, response -> {
            if(response != null){
                updateUi(response);
                // Cleared once handled so the same response is not turned into a second result
                // dialog.
                viewModel.clearResponse();
            }
        });

        viewModel.getKategoriProdukData().observe(this, response -> {
            // Updates whose data is null are skipped entirely, including their loading flag.
            if(response != null && response.data != null){
                swipeRefresh.setRefreshing(response.state == ProgressResponse.STATE_LOADING);
                updateList(response.data);
            }
        });

        viewModel.getAllKategori();
    }

    private void updateStateSync(UiState uiState) {
        swipeRefresh.setRefreshing(uiState.getState() == UiState.STATE_LOADING);
        if(uiState.getState() != UiState.STATE_LOADING){
            viewModel.getAllKategori();
        }
    }

    /**
     * A loading state only dismisses any open result dialog. A finished state shows the message,
     * and it counts as a delete only when success is set and data is non-null.
     */
    private void updateUi(ProgressResponse<BaseApiResponse> response) {
        Log.d("RESPONSE_UPDATE", response.message);
        swipeRefresh.setRefreshing(response.state == ProgressResponse.STATE_LOADING);
        if(response.state == ProgressResponse.STATE_LOADING){
            showDialogResult("", false, false);
        }else{
            showDialogResult(response.message, true, response.data != null && response.success);
        }
        // Taken from success alone, unlike the dialog above, which also needs non-null data.
        isDeleted = response.success;
    }

    /**
     * Clears list first, so the argument must be a different object; setSelectAll builds a fresh
     * list for this reason. The filter below removes items from the argument itself, and every
     * item needs a non-null kategoriLama.
     */
    private void updateList(List<EditKategori> listKategori) {
        if(!list.isEmpty()){
            list.clear();
        }

        for (Iterator<EditKategori> iterator = listKategori.iterator(); iterator.hasNext();) {
            EditKategori kategori = iterator.next();
            // Case-insensitive, so "Non Kategori" and "NON KATEGORI" are also dropped and never
            // offered for deletion.
            if (kategori.getKategoriLama().equalsIgnoreCase("Non kategori")) {
                iterator.remove();
            }
        }

        list.addAll(listKategori);

        // Case-sensitive ordering by old name: "Zebra" sorts before "apel" because uppercase
        // letters compare lower.
        Collections.sort(list, (kategori, t1) -> kategori.getKategoriLama().compareTo(t1.getKategoriLama()));

        adapter.notifyDataSetChanged();
        // Recounted because incoming items may already carry selected flags.
        calculateCount();
    }

    /**
     * Sets the flag on the existing objects, then hands a new list to updateList; passing list
     * itself would be emptied by its clear before the copy.
     */
    private void setSelectAll(boolean b) {
        List<EditKategori> newList = new ArrayList<>();
        for (EditKategori kategori : list) {
            kategori.setSelected(b);
            newList.add(kategori);
        }

        updateList(newList);
    }

    @Override
    public void onEditTextChanged(int pos, String kategoriBaru, boolean enable) {

    }

    @Override
    public void onEditTextFocused(boolean hasFocus, int pos) {

    }

    @Override
    public void onItemClick(int pos) {
        // Toggles one item and rebinds only that row, which also resets the checkbox to the stored
        // flag.
        list.get(pos).setSelected(!list.get(pos).isSelected());
        adapter.notifyItemChanged(pos);
        calculateCount();
    }

    private void setResultBack(boolean isdeleted) {
        // Clears the selected flags on the shared item objects before leaving.
        setSelectAll(false);
        // The intent carries no extras; the outcome is the result code alone.
        setResult(isdeleted ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    private void calculateCount() {
        count = 0;
        for (int i = 0; i < list.size(); i++) {
            // Example: three rows with the first and third selected give count 2.
            count = list.get(i).isSelected() ? count + 1 : count;
        }
        textViewSelected.setText(String.valueOf(count));
    }

    private void showDialogConfirmHapus() {
        if (count == 0) {
            Toast.makeText(this, "Belum ada yang dipilih", Toast.LENGTH_SHORT).show();
            return;
        }

        // Stops repeated taps from stacking several confirm dialogs.
        if(dialogConfirm != null && dialogConfirm.isShowing()){
            return;
        }

        String message = "Produk yang ada pada kategori yang dihapus, akan dialokasikan ke kategori \"Non Kategori\"";

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setPositiveButton("LANJUTKAN", (dialogInterface, i) -> {
                    // Only selected rows are sent, each carrying its id and old name.
                    List<MasterKategoriProduk> listCategory = new ArrayList<>();
                    for(EditKategori editKategori : list){
                        if(editKategori.isSelected()){
                            MasterKategoriProduk category = new MasterKategoriProduk();
                            category.setIdkategoriproduk(editKategori.getIdKategori());
                            category.setNamakategoriproduk(editKategori.getKategoriLama());
                            listCategory.add(category);
                        }
                    }
                    viewModel.deleteKategori(listCategory);
                })
                .setNegativeButton("CANCEL", null);
        dialogConfirm = builder.create();
        dialogConfirm.show();
    }

    /**
     * The isDeleted parameter shadows the field of the same name. With result false the method
     * only dismisses the open dialog.
     */
    private void showDialogResult(String message, boolean result, boolean isDeleted) {
        if(dialogResult != null && dialogResult.isShowing()){
            dialogResult.dismiss();
        }

        if(!result){
            return;
        }

        // A successful delete replaces the server message with a fixed success text.
        message = isDeleted ? "Proses penghapusan kategori berhasil" : message;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the user must press OK; after a success that button is the path that
        // starts the sync and closes the screen.
        builder.setCancelable(false)
                .setMessage(message)
                .setPositiveButton("OK", (dialogInterface, i) -> {
                    if(isDeleted){
                        updateNewList();
                    }
                });
        dialogResult = builder.create();
        dialogResult.show();
    }

    private void updateNewList() {
        SynchronizationWorker.Companion.startSyncrhronization(false);
        setResultBack(true);
    }

}
