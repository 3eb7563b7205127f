/*
 * Reads and refreshes two local account tables reached through AppDatabase. One call reports
 * whether either table is empty. The other fetches both lists from the server in parallel and
 * wipes and refills both tables, but only when both requests and both response bodies succeed and
 * at least one list has rows. Both calls switch to Dispatchers.IO and return a Boolean, so they
 * must be called from a coroutine.
 */
package id.dalvavik.android.main.home.transfersaldo.repository

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.model.DropDownKasBankResponse
import id.dalvavik.android.common.model.parseToAllAccountKasBank
import id.dalvavik.android.common.model.parseToConnectedAccountKasBank

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The context is used only to read the selected outlet id for the sync request.
 */
class TransferBalanceRepository(val context: Context) {

    // True when either the all-account or the connected-account table has no rows
    suspend fun checkAccountsIsEmpty() = withContext(Dispatchers.IO) {
        var isEmpty = false
        // The connected-account table is queried only when the all-account table has rows; a null
        // list counts as empty.
        if (!AppDatabase.getInstance().allAccountKasBankDao().getAllAccountKasBankList().isNullOrEmpty()) {
            val connectedAccount =
                AppDatabase
                    .getInstance()
                    .connectedAccountKasBankDao()
                    .getConnectedAccountKasBankList()
            if (connectedAccount.isNullOrEmpty()) {
                isEmpty = true
            }
        } else {
            isEmpty = true
        }
        isEmpty
    }

    /**
     * Returns true only after both tables were refilled; any exception thrown inside, including a
     * failed cast of a result, becomes false.
     */
    suspend fun syncDropDownKasBank() = withContext(Dispatchers.IO) {
        try {
            val body = Util.createJsonPostBody("GET_DROPDOWN_KASBANK")
            // Both requests are started before either is awaited, so they run concurrently;
            // executeForObject blocks, which is why each runs on the IO dispatcher.
            val source1 = async(Dispatchers.IO) {
                AndroidNetworking.post("https://api.example/api_kasbank.php")
                    .setPriority(Priority.HIGH)
                    .setOkHttpClient(Tls12SocketFactory.createClent())
                    .addJSONObjectBody(body)
                    .setTag(this.javaClass.simpleName)
                    .build()
                    .executeForObject(DropDownKasBankResponse::class.java)
            }

            val selectedOutletId = Util.getSelectedOutletId(context)
            val body2 = Util.createJsonPostBody("GET_DROPDOWN_KASBANK_ALL")
            // Only the second request is limited to the selected outlet; the first carries just
            // its action name.
            body2.put("idoutlet", selectedOutletId)
            val source2 = async(Dispatchers.IO) {
                AndroidNetworking.post("https://api.example/api_kasbank.php")
                    .setPriority(Priority.HIGH)
                    .setOkHttpClient(Tls12SocketFactory.createClent())
                    .addJSONObjectBody(body2)
                    .setTag(this.javaClass.simpleName)
                    .build()
                    .executeForObject(DropDownKasBankResponse::class.java)
            }

            // awaitAll keeps input order, so first() is the connected-account response and last()
            // the all-account response; if either call throws, awaitAll rethrows and the catch
            // returns false.
            val responseSync = listOf(source1, source2).awaitAll()

            if (
                responseSync.first().isSuccess &&
                responseSync.last().isSuccess) {
                val connectedAccountResponse =
                    responseSync.first()?.result as DropDownKasBankResponse
                val allAccountResponse =
                    responseSync.last()?.result as DropDownKasBankResponse

                // isSuccess above is the network outcome, while success here is the flag inside
                // the response body.
                if (connectedAccountResponse.success && allAccountResponse.success) {
                    // With OR, one non-empty list is enough: for example, an empty connected list
                    // and five all-account rows leave the connected table empty, so
                    // checkAccountsIsEmpty then returns true.
                    if (!connectedAccountResponse.listResult.isNullOrEmpty() ||
                        !allAccountResponse.listResult.isNullOrEmpty()) {
                        AppDatabase.getInstance().connectedAccountKasBankDao().deleteAll()
                        AppDatabase.getInstance().allAccountKasBankDao().deleteAll()
                        delay(500)

                        AppDatabase.getInstance().connectedAccountKasBankDao().insertAll(
                            connectedAccountResponse.listResult.parseToConnectedAccountKasBank()
                        )

                        AppDatabase.getInstance().allAccountKasBankDao().insertAll(
                            allAccountResponse.listResult.parseToAllAccountKasBank()
                        )
                        true
                    } else {
                        // When both lists are empty, the tables are left untouched and the old
                        // rows remain.
                        false
                    }
                } else {
                    false
                }
            } else false
        } catch (e: Exception) {
            false
        }
    }

}
