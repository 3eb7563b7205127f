/*
 * Bare holder for one row; the adapter looks up child views by id.
 */
package id.dalvavik.android.main.home.pengguna

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PenggunaVH(v: View) : RecyclerView.ViewHolder(v)
