package id.dalvavik.android.main.home.deliveryorder.inputdo
