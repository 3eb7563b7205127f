package id.dalvavik.android.register

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import id.dalvavik.android.BaseActivity
import id.dalvavik.android.R

class RegisterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        //initializing
        val page1 = RegisterFragment.newInstance { openFragment(RegisterFormFragment(), true, "Form") }

        // Only on a fresh start; after recreation the fragment manager restores the shown
        // fragment, and replacing it again would reset the screen, so the restored page only gets
        // the callback, which is not saved with it.
        if (savedInstanceState == null) openFragment(page1, tag = "Register")
        else (supportFragmentManager.findFragmentByTag("Register") as? RegisterFragment)?.func = page1.func

        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener { onBackPressed() }

    }

    private fun openFragment(fragment: Fragment, addToBackStack: Boolean = false, tag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        // Enter and exit animations, then the pair played when the form is popped.
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_in_bottom, R.anim.slide_out_bottom)

        // Only the form goes on the back stack, so back from the form returns to the first page.
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        transaction.replace(R.id.container, fragment, tag)
        transaction.commit()
    }

    override fun onBackPressed() {
        // An empty stack means the first page is showing, so back leaves the activity.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
            supportFinishAfterTransition()
        }

    }
}
