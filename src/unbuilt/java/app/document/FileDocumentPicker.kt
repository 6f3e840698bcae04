/*
 * Opens or creates documents through Android's storage access framework by wrapping a document
 * intent in an app chooser and suspending until the activity reports a result. Each call suspends
 * its coroutine and hands the activity a ResultCallback whose lambda resumes that coroutine with
 * the chosen Uri, or null. The two methods pass different numbers to ResultCallback. A second
 * resume of the same continuation throws, so the activity must invoke each callback at most once.
 */
package app.document

import app.results.ResultCallback
import app.collections.ComparatorUtils
import android.content.Intent
import android.net.Uri
import com.bradelin.trailsense.R
import com.bradelin.trailsense.main.MainActivity
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FileDocumentPicker(private val activity: MainActivity) : DocumentPicker {

    override suspend fun openDocuments(filters: List<String>): Uri? = suspendCoroutine {
        val title = activity.getString(R.string.choose_an_app)
        val callback = { uri: Uri? ->
            it.resume(uri)
        }
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // The wildcard type leaves the narrowing to the filters placed in EXTRA_MIME_TYPES
            // below.
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, filters.toTypedArray())
        }
        val chooser = Intent.createChooser(intent, title)
        activity.n(chooser, ResultCallback(callback, 2))
    }

    suspend fun createDocument(filename: String, mimeType: String): Uri? = suspendCoroutine {
        // Wraps the single requested type in a collection so it can go into the same
        // EXTRA_MIME_TYPES array form.
        val mimeTypes = ComparatorUtils.singletonCollection(mimeType)
        val title = activity.getString(R.string.choose_an_app)
        val callback = { uri: Uri? ->
            it.resume(uri)
        }
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
            // Passes filename as the suggested name for the new document.
            putExtra(Intent.EXTRA_TITLE, filename)
        }
        val chooser = Intent.createChooser(intent, title)
        activity.n(chooser, ResultCallback(callback, 1))
    }
}
