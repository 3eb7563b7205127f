/*
 * Shows the result of a saved stock opname. The result arrives as JSON under the "data" extra and
 * is parsed back into a StokOpnameResponse with Gson. Its three totals go straight into text
 * views. When the response lists any ProdukPenyusun entries, an extra button appears that builds
 * an export URL and hands it to whichever app handles ACTION_VIEW.
 */
package id.dalvavik.android.main.home.produk.stokopname;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import id.dalvavik.android.BaseLogedinActivity;
import id.dalvavik.android.R;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.login.LoginResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class StokOpnameSuccessActivity extends BaseLogedinActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stok_opname_success);
		Bundle data = getIntent().getExtras();
		Gson gson = new Gson();
		Type item = new TypeToken<StokOpnameResponse>() {
		}.getType();
		// Callers must put the response JSON under "data"; if it is absent, responseData ends up
		// null and the setText calls below throw.
		StokOpnameResponse responseData = gson.fromJson(data.getString("data"), item);
		TextView jmlJenisProduk = findViewById(R.id.jmlJenisProduk);
		TextView jmlStokProduk = findViewById(R.id.jmlStokProduk);
		TextView jmlStokBaru = findViewById(R.id.jmlStokBaru);
		RelativeLayout back = findViewById(R.id.back);
		jmlJenisProduk.setText(responseData.getTotalproduk());
		jmlStokProduk.setText(responseData.getTotalstoklama());
		jmlStokBaru.setText(responseData.getTotalstokbaru());
		back.setOnClickListener(v -> onBackPressed());
		// getListProdukPenyusun must not return null here; an empty list skips the button setup
		// entirely.
		if (!responseData.getListProdukPenyusun().isEmpty()) {
			showEvaluasiProdukPaketButton(responseData);
		}
	}

	private void showEvaluasiProdukPaketButton(StokOpnameResponse responseData) {
		View evaluasiProdukPaketBtn = findViewById(R.id.evaluasiProdukPaket);
		evaluasiProdukPaketBtn.setVisibility(View.VISIBLE);
		evaluasiProdukPaketBtn.setOnClickListener(view -> {
			// The list is serialised with its generic type and then Uri.encode'd, so it travels as
			// a single query parameter; the values appended below are concatenated as they are.
			String url = "https://app.example/stok_opname/ekspor.php?data=" + Uri.encode(new Gson().toJson(
					responseData.getListProdukPenyusun(), new TypeToken<ArrayList<ProdukPenyusun>>() {
					}.getType()));
			// Auth and outlet are read at click time, not when the screen opens, so the URL
			// reflects the session current when the button is pressed.
			LoginResponse loginResponse = Util.INSTANCE.getAuth();
			url += "&token=" + loginResponse.getToken();
			url += "&idoutlet=" + Util.INSTANCE.getSelectedOutletId();
			url += "&idpengguna=" + loginResponse.getIdpengguna();
			url += "&idklien=" + loginResponse.getIdklien();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			startActivity(intent);
		});
	}
}
