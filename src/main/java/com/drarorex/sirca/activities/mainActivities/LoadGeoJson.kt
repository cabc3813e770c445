/*
 * Background task that reads a bundled GeoJSON asset, parses it into a FeatureCollection and hands
 * it to MainActivityMapbox for line drawing. doInBackground runs off the main thread and
 * onPostExecute on it. Each side looks up the activity through a weak reference, so a destroyed
 * activity gets no work and no callback. Any failure becomes a null result, which is logged and
 * not drawn.
 */
package com.drarorex.sirca.activities.mainActivities

import android.os.AsyncTask
import com.mapbox.geojson.FeatureCollection
import com.drarorex.sirca.activities.MainActivity
import com.drarorex.sirca.activities.MainActivityMapbox
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.Scanner
import timber.log.Timber

class LoadGeoJson(activity: MainActivityMapbox) : AsyncTask<Void, Void, FeatureCollection?>() {
    private val weakReference: WeakReference<MainActivityMapbox> = WeakReference(activity)
    @Deprecated("Deprecated in Java")
    protected override fun doInBackground(vararg voids: Void): FeatureCollection? {
        try {
            val activity: MainActivityMapbox? = weakReference.get()
            if (activity != null) {
                var input: InputStream? = null
                // Only travel mode 4 opens an asset. In other modes input stays null, the Scanner
                // constructor throws on it, and the catch returns null.
                if (MainActivity.CurrentSettings.modeOfTravel == 4) {
                    input = activity.getAssets().open("orlando.geojson")
                }
                val str: String = convertStreamToString(input)
                return FeatureCollection.fromJson(str)
            } else {
                return null
            }
        } catch (exception: Exception) {
            Timber.e("LoadGeoJson Exception $exception")
            return null
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onPostExecute(featureCollection: FeatureCollection?) {
        super.onPostExecute(featureCollection)
        val activity: MainActivityMapbox? = weakReference.get()
        // A null collection, from a missing activity or any caught exception, means nothing is
        // drawn.
        if (activity != null && featureCollection != null) {
            activity.drawLines(featureCollection)
        }
    }

    companion object {
        fun convertStreamToString(`is`: InputStream?): String {
            // The "\\A" delimiter matches only the start of input, so next() returns the whole
            // stream as one token, and an empty stream yields "".
            val s: Scanner = Scanner(`is`).useDelimiter("\\A")
            return if (s.hasNext()) s.next() else ""
        }
    }
}
