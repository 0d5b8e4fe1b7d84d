/*
 * Performs the same advertising ID lookup as a singleton function that takes the Context on each
 * call. It blocks the caller while the IO dispatcher queries Google Play services and saves a
 * found ID to Prefs. It returns the ID it read directly rather than rereading Prefs.
 */
package com.brararix.sudokupro.adbmobstuff

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.brararix.sudokupro.utilskotlin.Prefs
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

object GetInfo {
    fun getAdId(context: Context): String? {
        var advertisingId: String? = ""
        val prefs = Prefs(context)
        var idInfo: AdvertisingIdClient.Info? = null

        // the lookup runs off the calling thread, which waits for its result
        runBlocking(Dispatchers.IO) {
            // Every exception is caught, so a failed lookup returns the empty string instead of
            // throwing.
            try {
                idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                advertisingId = idInfo!!.id!!
                Log.e("Sudokuextreme", "Your getiad id is $advertisingId")

                // Prefs is written only after a non-null id was read, so a failure leaves any
                // earlier stored value in place.
                prefs.adIdValue = advertisingId
                if (idInfo!!.isLimitAdTrackingEnabled) {
                    Log.e("Sudokuextreme", "Limit Ad Tracking is enabled")
                } else {
                    Log.e("Sudokuextreme", "Limit Ad Tracking is not enabled")
                }

            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace()
            } catch (e: GooglePlayServicesRepairableException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        Log.e("Sudokuextreme", "Returning ad id is $advertisingId" )
        // advertisingId starts empty and is only set through !!, so the empty string is what comes
        // back on failure.
        return if (advertisingId == null) {
            null
        } else {
            advertisingId!!
        }
    }
}
