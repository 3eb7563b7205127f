/*
 * Callbacks for reporting a changed total and stopping or starting scanners.
 */
package id.dalvavik.android.main.home.produk.stokopname;

public interface StokOpnameListiner {
    void onTotalCountChanged(String total);

    void onStopScanner();

    void onRunBluetoothScanner();

    void onRunPopScanner();
}
