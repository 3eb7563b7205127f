/*
 * Wraps AlertDialog.Builder in lambda-style helpers. A caller passes a builder block that sets the
 * title, message and buttons through the extensions below, then gets back either the created
 * dialog or one already shown. The Context, Fragment and plain-parameter forms all funnel into
 * Context.alertDialog.
 */
package id.dalvavik.android.common

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/** Builds an AlertDialog from the given setup without showing it. */
fun Context.alertDialog(setupBuilder: AlertDialog.Builder.() -> Unit): AlertDialog =
    AlertDialog.Builder(this).apply(setupBuilder).create()

/**
 * requireContext throws if the fragment is not attached, so call this only while it is attached.
 */
fun Fragment.alertDialog(setupBuilder: AlertDialog.Builder.() -> Unit): AlertDialog =
    requireContext().alertDialog(setupBuilder)

/**
 * The JvmName keeps this apart from the extension, which compiles to the same JVM signature.
 */
@JvmName("alertDialogOf") fun alertDialog(context: Context, setupBuilder: AlertDialog.Builder.() -> Unit): AlertDialog =
    context.alertDialog(setupBuilder)

/** Builds an AlertDialog from the given setup and shows it. */
fun Context.alert(setupBuilder: AlertDialog.Builder.() -> Unit): AlertDialog =
    alertDialog(setupBuilder).apply { show() }

fun Fragment.alert(setupBuilder: AlertDialog.Builder.() -> Unit): AlertDialog =
    requireContext().alert(setupBuilder)

@JvmName("alertOf") fun alert(context: Context, setupBuilder: AlertDialog.Builder.() -> Unit): AlertDialog =
    context.alert(setupBuilder)

@JvmName("alertOf") fun alert(fragment: Fragment, setupBuilder: AlertDialog.Builder.() -> Unit): AlertDialog =
    fragment.alert(setupBuilder)

fun AlertDialog.Builder.title(title: String): AlertDialog.Builder = setTitle(title)

@JvmName("titleOf") fun title(builder: AlertDialog.Builder, title: String): AlertDialog.Builder = builder.title(title)

fun AlertDialog.Builder.message(message: String): AlertDialog.Builder = setMessage(message)

fun AlertDialog.Builder.message(@StringRes message: Int): AlertDialog.Builder = setMessage(message)

/**
 * The action runs after the click, and the dialog then closes as AlertDialog buttons normally do.
 */
fun AlertDialog.Builder.okButton(text: String = "OK", action: () -> Unit = {}): AlertDialog.Builder =
    setPositiveButton(text) { _, _ -> action() }

fun AlertDialog.Builder.cancelButton(text: String = "Batal", action: () -> Unit = {}): AlertDialog.Builder =
    setNegativeButton(text) { _, _ -> action() }

fun AlertDialog.Builder.cancelable(value: Boolean = true): AlertDialog.Builder = setCancelable(value)
