/*
 * Receives the result of a Parse object fetch. On success it sends the URL of the object's
 * jsonFile field to the UrlCallback, and on failure it sends a generic error.
 */
package app.parse.file

import android.util.Log
import com.parse.GetCallback
import com.parse.ParseException
import com.parse.ParseFile
import com.parse.ParseObject

class ParseFileCallback<T : ParseObject>(private val urlCallback: ParseFileLoader.UrlCallback, private val index: Int) : GetCallback<T> {
    override fun done(parseObject: T?, e: ParseException?) {
        if (e == null) {
            val parseFile = parseObject!!["jsonFile"] as ParseFile
            val url = parseFile.url
            // The index from the constructor goes back with the URL, so the receiver can match
            // each URL to the request that created this callback.
            urlCallback.onUrlReceived(url, index)
            Log.e("url", parseFile.url)
        } else {
            urlCallback.onError("Server error")
        }
    }
}
