package id.dalvavik.android.main.home.slide.blog

/**
 * One post of the blog feed, as read from an RSS <item>.
 */
data class Article(var title: String = "")
