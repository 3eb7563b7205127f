/*
 * Holds who is signing up; token stays private and is exposed only as id, which turns null into an
 * empty string.
 */
package id.dalvavik.android.register

/**
 * Who is signing up: type 1 e-mail, 2 Facebook, 3 Google. id is the provider's account id, empty
 * for an e-mail sign-up; email and name are filled by a social sign-up only.
 */
data class SocialAuthModel(private val token: String?, val name: String?, val email: String?, val type: Int) {
    val id: String get() = token.orEmpty()
}
