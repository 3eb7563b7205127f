/*
 * Screen that lists the phone's bonded Bluetooth devices and returns the tapped one to its caller.
 * The device list is loaded on each start and on the refresh button. If Bluetooth is off, it asks
 * the system to enable it and reloads only when the user agrees. Tapping a row puts that
 * BluetoothDevice in the result Intent under EXTRA_DEVICE and finishes. Any other way of leaving
 * returns RESULT_CANCELED.
 */
package id.dalvavik.android.common.pilihbluetoothdevice

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.OnListItemClickListener
import id.dalvavik.android.common.log
import id.dalvavik.android.common.toast

class PilihBluetoothDeviceActivity : BaseLogedinActivity(), OnListItemClickListener {
    companion object {
        const val EXTRA_DEVICE = "extra_device"
        const val REQUEST_ENABLE_BLUETOOTH = 1
    }

    /**
     * The adapter holds this same list object, so loadPairedDevices fills it in place and then
     * notifies the adapter.
     */
    private val list : MutableList<BluetoothDevice> = mutableListOf()
    private val adapter = BluetoothDeviceListAdapter(list, this)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set up front so that leaving through back or the back icon reports a cancel.
        setResult(RESULT_CANCELED)
        setContentView(R.layout.activity_pilih_bluetooth_device)

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            // Three columns when isTablet() is true, otherwise one vertical list.
            layoutManager = if(isTablet()) GridLayoutManager(this@PilihBluetoothDeviceActivity,3) else LinearLayoutManager(this@PilihBluetoothDeviceActivity)
            adapter = this@PilihBluetoothDeviceActivity.adapter
        }
        findViewById<ImageView>(R.id.imageViewRefresh).setOnClickListener {
            loadPairedDevices()
        }
        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener {
            finish()
        }

    }

    override fun onListItemClick(position: Int) {
        val i = Intent()
        // BluetoothDevice is Parcelable, so the caller gets the device object itself back from the
        // extra.
        i.putExtra(EXTRA_DEVICE, list[position])
        setResult(RESULT_OK, i)
        finish()
    }

    override fun onStart() {
        super.onStart()
        loadPairedDevices()
    }

    private fun loadPairedDevices(){
        log("load Paired devices...")
        val bta = BluetoothAdapter.getDefaultAdapter()
        if(bta != null){
            // The list is left as it was. The reload happens in onActivityResult once the user
            // enables Bluetooth.
            if(!bta.isEnabled){
                val i = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivityForResult(i, REQUEST_ENABLE_BLUETOOTH)
                return
            }

            list.clear()
            // Only already paired devices are shown. No discovery scan is started here.
            list.addAll(bta.getBondedDevices())
            adapter.notifyDataSetChanged()
        }else{
            toast(this, getString(R.string.perangkat_ini_tidak_mendukung_bluetooth))
            log("BluetoothAdapter is null")
        }
    }

    /**
     * A refusal leaves the list unchanged, and nothing further is done.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode ==  REQUEST_ENABLE_BLUETOOTH){
            if(resultCode == RESULT_OK){
                loadPairedDevices()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}
