/*
 * Looks up the device's advertising ID from Google Play services and saves a found ID to Prefs. It
 * also logs whether limit ad tracking is on. The calling thread blocks until the lookup on the IO
 * dispatcher ends. The result is then read back from Prefs, so a failed lookup returns whatever
 * Prefs already held.
 */
package com.brararix.sudokupro.adbmobstuff

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.brararix.sudokupro.utilskotlin.Prefs
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class GetAdInfo(context: Context) {

     var mContext = context
     /**
      * adIdValue here is both where a successful lookup is stored and where getAdId reads its
      * return value.
      */
     private var prefs: Prefs = Prefs(mContext)

    fun getAdId(): String? {
        var advertisingId: String? = ""
        var idInfo: AdvertisingIdClient.Info? = null

        // the lookup runs off the calling thread, which waits for its result
        runBlocking(Dispatchers.IO) {
            // Only these three exception types are swallowed. A null id hitting !! escapes
            // runBlocking to the caller.
            try {
                idInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext)
                advertisingId = idInfo!!.id!!
                Log.e("Sudokuextreme", "Your getiad id is $advertisingId")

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
            }

            // This runs in a fresh scope, not as a child, so runBlocking does not wait for it and
            // getAdId may return before these logs appear.
            CoroutineScope(Dispatchers.Main).launch {
                // ...here we are inside Main dispatcher context.
                Log.e("Sudokuextreme", "Your obtained adxxx id is $advertisingId")

                try {
                    if (idInfo != null) {
                        Log.e("Sudokuextreme", "Your ad id idinfo is $advertisingId")
                    } else {
                        Log.e("Sudokuextreme", "Idinfo is null ")
                    }
                    if (idInfo!!.isLimitAdTrackingEnabled) {
                        Log.e("Sudokuextreme", "Limit Ad Tracking is enabled")
                    } else {
                        Log.e("Sudokuextreme", "Limit Ad Tracking is not enabled")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        Log.e("Sudokuextreme", "Returning ad id is now " + prefs.adIdValue)
        return if (advertisingId == null) {
            null
        } else {
            prefs.adIdValue
        }
    }
}
