/*
 * The pull loop keeps the name of the last opened tag. While that tag is a title, text goes to the
 * current article, and the article is added when its item closes. Observers are notified even if
 * parsing throws.
 */
package id.dalvavik.android.main.home.slide.blog

import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader
import java.util.Observable

/**
 * Reads the <item> entries of an RSS feed and hands the list of articles to its observers once the
 * text is read. Text that is not a feed gives the articles read so far, possibly none.
 */
class XMLParser : Observable() {

    fun parseXML(xml: String) {
        val articles = ArrayList<Article>()
        try {
            val parser = Xml.newPullParser()
            parser.setInput(StringReader(xml))
            var article: Article? = null
            var tag = ""
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> {
                        tag = parser.name
                        // The channel title before the first item is skipped because article is
                        // still null there.
                        if (tag == "item") article = Article()
                    }
                    // Appending joins every TEXT event seen inside one title tag.
                    XmlPullParser.TEXT -> if (tag == "title") article?.let { it.title += parser.text }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "item") article?.let { articles.add(it) }
                        // Clearing the tag stops whitespace after a title closes from being added
                        // to that title.
                        tag = ""
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Without setChanged, notifyObservers would not notify anyone.
        setChanged()
        notifyObservers(articles)
    }
}
