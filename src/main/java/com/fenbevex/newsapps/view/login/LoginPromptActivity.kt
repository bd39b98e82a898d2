/*
 * Validates the two fields, then signs in through the application's shared userhub, finishing on
 * success.
 */
package com.fenbevex.newsapps.view.login

import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.fenbevex.newsapps.NewsApplication
import com.fenbevex.newsapps.R
import io.reactivex.disposables.Disposable

/**
 * Signs the user in through the userhub, then closes. An empty field shows an error.
 */
class LoginPromptActivity : FragmentActivity() {

    @BindView(R.id.login_email)
    lateinit var email: EditText

    @BindView(R.id.login_password)
    lateinit var password: EditText

    /**
     * Kept so onDestroy can dispose a sign-in still in flight, dropping its callbacks after the
     * screen is gone.
     */
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_prompt)
        // Binds the @BindView fields; they are unusable before this.
        ButterKnife.bind(this)
    }

    @OnClick(R.id.login_sign_in)
    fun signIn() {
        // Only the email is trimmed; a password of spaces counts as filled.
        val emailText = email.text.toString().trim()
        val passwordText = password.text.toString()
        // Fields are checked in order, so with both empty only the email shows the required error.
        when {
            emailText.isEmpty() -> email.error = getString(R.string.login_field_required)
            passwordText.isEmpty() -> password.error = getString(R.string.login_field_required)
            else -> disposable = (application as NewsApplication).userhubManager.loginUser(emailText, passwordText)
                .subscribe({ finish() }, { email.error = getString(R.string.login_failed) })
        }
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }
}
