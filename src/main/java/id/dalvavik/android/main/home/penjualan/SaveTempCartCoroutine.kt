/*
 * Publishes the new cart list through LiveData.value, which must run on the main thread.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.main.home.penjualan.kasir.CartUi

suspend fun saveTempCartCoroutine(vm: BasePenjualanVM, newCartUiList: MutableList<CartUi>) {
    vm.cartListLiveData.value = newCartUiList
}
