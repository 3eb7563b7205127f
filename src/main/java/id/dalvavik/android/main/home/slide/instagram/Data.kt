package id.dalvavik.android.main.home.slide.instagram

/**
 * One post of RecentResponse's "data" list. No field of it is read anywhere.
 */
class Data
