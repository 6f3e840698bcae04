/*
 * Contract for suspending until the user picks a document matching MIME filters.
 */
package app.document

import android.net.Uri

interface DocumentPicker {
    suspend fun openDocuments(filters: List<String>): Uri?
}
