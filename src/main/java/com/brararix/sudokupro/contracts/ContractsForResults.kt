/*
 * Supplies ActivityResultContract implementations that launch system pickers and the camera, and
 * hand back the chosen or created content Uri. Each contract builds its launch Intent in
 * createIntent and reads the reply in parseResult. parseResult returns null unless the result code
 * is RESULT_OK and a reply Intent came back. The camera contract also stores its output Uri
 * through Prefs before launching, and it takes the name of the file to write from
 * getUniqueFileName.
 */
package com.brararix.sudokupro.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import com.brararix.sudokupro.utilskotlin.Prefs
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

object ContractsForResults {

    /**
     * Builds the camera output name from the current clock value in milliseconds, so two calls
     * within the same millisecond give the same name; a clock value of 1234 gives
     * Notesc_1234_.jpg.
     */
    fun getUniqueFileName(): String {
        val uniqueFileName =
            "Notesc_" + System.currentTimeMillis() + "_.jpg"
        return uniqueFileName
    }

    class PickRingtone : ActivityResultContract<Any, Uri?>() {
        fun createIntent(context: Context, ringtoneType: Int): Intent {
            val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, ringtoneType)
            return intent
        }

        public override fun parseResult(resultCode: Int, result: Intent?): Uri? {
            if (resultCode == Activity.RESULT_OK && result != null) {
                return result.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
            }
            return null
        }

        override fun createIntent(context: Context, input: Any): Intent {
            // Casts the generic input to Number, so a launcher must pass a numeric ringtone type
            // such as RingtoneManager.TYPE_ALARM; any other input throws ClassCastException when
            // the Intent is built.
            return createIntent(context, (input as Number).toInt())
        }
    }


    class PickImageUri : ActivityResultContract<Intent?, Uri?>() {
        /**
         * The input Intent is not read, and the ACTION_VIEW set at construction is replaced on the
         * following lines, so every launch is a GET_CONTENT request for any image type.
         */
        override fun createIntent(context: Context, input: Intent?): Intent {
            val i = Intent(Intent.ACTION_VIEW)
            i.type = "image/*"
            i.action = Intent.ACTION_GET_CONTENT
            i.addCategory(Intent.CATEGORY_OPENABLE)
            i.flags =
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            return i
        }

        override fun parseResult(resultCode: Int, result: Intent?): Uri? {
            return if (resultCode == Activity.RESULT_OK && result != null) result.data else null
        }
    }

    class PickCameraUri : ActivityResultContract<Intent?, Uri?>() {
        override fun createIntent(context: Context, input: Intent?): Intent {

            val prefs = Prefs(context)
            val uniqueFileName = getUniqueFileName()
            val imagePage: File =
                File(context.getExternalFilesDir("Sudokudirectory/"), uniqueFileName)

            val i = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val fileimage = FileProvider.getUriForFile(
                context,
                "com.brararix.sudokupro.fileprovider",
                imagePage
            )
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            i.putExtra(MediaStore.EXTRA_OUTPUT, fileimage)
            // Stores the output Uri string before launch, so it is still available after the
            // camera returns, whatever parseResult yields.
            prefs.setCameraPic(fileimage.toString())
            return i
        }

        override fun parseResult(resultCode: Int, result: Intent?): Uri? {
            return if (resultCode == Activity.RESULT_OK && result != null) result.data else null
        }
    }

    class savePdf : ActivityResultContract<Intent?, Uri?>() {
        override fun createIntent(context: Context, input: Intent?): Intent {
            val c = Calendar.getInstance().time
            // Builds the suggested name from the current local time and then turns the space into
            // a dash; a time of 14:05:09 gives a name ending in -14:05:09.pdf.
            val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val formattedDate = df.format(c) + ".pdf"
            val filename = formattedDate.replace(" ", "-")

            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "application/pdf" //set a pdf file type for the new document
                putExtra(Intent.EXTRA_TITLE, filename)
                flags =
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            }

            return intent
        }

        override fun parseResult(resultCode: Int, result: Intent?): Uri? {
            return if (resultCode == Activity.RESULT_OK && result != null) result.data else null
        }
    }

    class PickImageUriLocalPictures : ActivityResultContract<Intent?, Uri?>() {
        override fun createIntent(context: Context, input: Intent?): Intent {
            // Unlike the GET_CONTENT request in PickImageUri, OPEN_DOCUMENT goes through the
            // document picker, whose Uris can have persistable permission taken for later reuse.
            val i = Intent(Intent.ACTION_OPEN_DOCUMENT)
            i.addCategory(Intent.CATEGORY_OPENABLE)
            i.type = "image/*"
            i.flags =
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            return i
        }

        override fun parseResult(resultCode: Int, result: Intent?): Uri? {
            return if (resultCode == Activity.RESULT_OK && result != null) result.data else null
        }
    }
}
