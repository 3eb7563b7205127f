/*
 * RecyclerView adapter whose rows show a checkbox, the old category name, an edit field for a new
 * name and a duplicate warning; in delete mode the field is disabled and hidden. Rows render
 * straight from the list the owner passes in. Taps, text edits and focus changes are forwarded to
 * KategoriItemCallback with the row's adapter position, and the adapter itself changes only the
 * warning's visibility. Each bind detaches the previous TextWatcher before setting text, so
 * filling a recycled row is not reported as an edit.
 */
package id.dalvavik.android.main.home.produk.editkategori;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import id.dalvavik.android.R;

import java.util.List;

public class KategoriAdapter extends RecyclerView.Adapter<KategoriAdapter.KategoriViewHolder>{

    /**
     * Shared with the owner, which must call the notify methods after changing it.
     */
    private List<EditKategori> list;
    private KategoriItemCallback callback;
    private boolean deleteMode;

    public KategoriAdapter(List<EditKategori> list, KategoriItemCallback callback, boolean deleteMode) {
        this.list = list;
        this.callback = callback;
        this.deleteMode = deleteMode;
    }

    @NonNull
    @Override
    public KategoriViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_kategori, parent, false);
        return new KategoriViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull KategoriViewHolder holder, int position) {
        holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<EditKategori> getList() {
        return list;
    }

    public class KategoriViewHolder extends RecyclerView.ViewHolder{
        private AppCompatCheckBox checkBox;
        private TextView textView;
        private EditText editText;
        private LinearLayout warning;
        private TextView txtWarning;
        /**
         * Kept so the next bind can detach it before setText; otherwise binding a recycled row
         * would fire the old watcher.
         */
        private TextWatcher textWatcher;

        public KategoriViewHolder(@NonNull View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.checkBox);
            textView = itemView.findViewById(R.id.textView);
            editText = itemView.findViewById(R.id.editText);
            warning = itemView.findViewById(R.id.warning);
            txtWarning = itemView.findViewById(R.id.txtWarning);
        }

        public void bind(EditKategori editKategori){
            if (textWatcher != null) {
                editText.removeTextChangedListener(textWatcher);
            }
            textView.setText(editKategori.getKategoriLama());
            editText.setText(editKategori.getKategoriBaru());
            editText.setEnabled(!deleteMode);

            checkBox.setChecked(editKategori.isSelected());

            // INVISIBLE keeps the warning's space, so row height does not jump when it toggles.
            warning.setVisibility(editKategori.isDuplicate() ? View.VISIBLE : View.INVISIBLE);

            editText.setVisibility(!deleteMode ? View.VISIBLE : View.INVISIBLE);

            // Drops input whose whole source text occurs inside the blocked punctuation string,
            // which covers any single listed character typed; returning null keeps other input
            // unchanged.
            editText.setFilters(new InputFilter[]{
                    (source, start, end, dest, dstart, dend) -> {
                        if (source != null && "'\"`~!%|\\".contains("" + source)) {
                            return "";
                        }
                        return null;
                    }
            });

            editText.addTextChangedListener(textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Rechecked on every keystroke against all rows, using the live adapter
                    // position.
                    warning.setVisibility(isDuplicate(s.toString(), getAdapterPosition()) ? View.VISIBLE : View.INVISIBLE);

                    // The last argument is true when the field is non-empty.
                    callback.onEditTextChanged(getAdapterPosition(), s.toString(), s.length() > 0);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            editText.setOnFocusChangeListener((view, b) -> {
                if(b){
                    editText.setSelection(editText.getText().length());
                }

                callback.onEditTextFocused(b, getAdapterPosition());
            });

            // Row and checkbox both route to the same toggle, and the owner decides the checked
            // state and rebinds.
            itemView.setOnClickListener((view -> {
                callback.onItemClick(getAdapterPosition());
            }));

            checkBox.setOnClickListener((view -> {
                callback.onItemClick(getAdapterPosition());
            }));
        }
    }

    /**
     * True when s matches any row's trimmed old name, including this row's own, or another row's
     * non-empty new name, ignoring case. Example: typing "minuman" while some row's old name is
     * "Minuman " returns true. s itself is not trimmed, so typing "minuman " would not match that
     * old name.
     */
    private boolean isDuplicate(String s, int pos) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getKategoriLama().trim().equalsIgnoreCase(s)) {
                return true;
            }

            if (i != pos && !list.get(i).getKategoriBaru().equals("") && list.get(i).getKategoriBaru().equalsIgnoreCase(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every pos passed here comes from getAdapterPosition.
     */
    public interface KategoriItemCallback{
        void onItemClick(int pos);
        void onEditTextChanged(int pos, String kategoriBaru, boolean enable);
        void onEditTextFocused(boolean hasFocus, int pos);
    }
}
