/*
 * Class with no fields, so Gson reads a pagination object but keeps nothing.
 */
package id.dalvavik.android.main.home.slide.instagram

class Pagination
