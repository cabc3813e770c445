/*
 * Drives a bottom navigation panel that lists a route's intermediate stops, its final destination
 * and, for multi-stop routes, the total travel time. It slides between a peeking state and a fully
 * shown state by animating a negative bottom margin. setUpForRoute fills the rows from a
 * DestinationManager, then onGlobalLayoutHandler must run once the views are measured, to derive
 * the collapsed margins and hide the subtitles. Clicks on the container call slideToPosition,
 * which flips the shared expanded flag when its timer ends, while otwReached and arrived update
 * rows as the trip progresses.
 */
package com.drarorex.sirca.models

import android.app.Activity
import android.content.res.AssetManager
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.drarorex.sirca.R
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan
import io.github.inflationx.calligraphy3.TypefaceUtils
import timber.log.Timber

class NavUiBottomPanel(activity: Activity, rootVoew: LinearLayout){
    private val finalDest: PanelEntry
    private val totalTIme: PanelEntry
    /**
     * Rows for intermediate stops in display order; null until setUpForRoute runs, so the methods
     * that dereference it with !! need that call first.
     */
    var otwDestPanels: ArrayList<PanelEntry>? = null
    var rootContainer: LinearLayout
    /**
     * Negative margins that hide all but the peeking height, written by onGlobalLayoutHandler;
     * bottomMargin holds whichever one matches the current route, and setBottomMargin scales it.
     */
    var multiDestBottomMargin: Int = 0
    var oneDestBottomMargin: Int = 0
    var bottomMargin: Int = 0
    private var expanded: Boolean = false
    var heightWhenClosed: Int = 0
    private var otwDestinationSet: Boolean = false
    private var animationTime: Long = 300
    private val animationPeriod: Long = 10
    private var etaToFinalSecs:Int = 0


    companion object {
        private lateinit var NEXT_STOP: String
        private lateinit var FINAL_DEST: String
        private lateinit var TOTAL_TRAVEL_TIME: String
        private lateinit var ARRIVED: String

        /**
         * Seconds are dropped once the value reaches a minute: 3725 gives "1 hr 2 min", exactly
         * 3600 gives "1 hr " with a trailing space, 90 gives "1 min", 45 gives "45 sec", and any
         * negative value gives "-".
         */
        fun makeTimeString(timeInSecs: Int):String {
            var s = ""
            if (timeInSecs < 0) s += "-"
            else {
                if (timeInSecs >= 3600) {
                    s = "${timeInSecs / 3600} hr "
                    if (timeInSecs % 3600 > 0) s += "${(timeInSecs % 3600) / 60} min"
                } else if (timeInSecs >= 60) s = "${timeInSecs / 60} min"
                else s = "$timeInSecs sec"
            }
            return s
        }




    }


    /**
     * The shared companion labels are rewritten from the activity's resources each time a panel is
     * built; setDest and arrived match against these exact strings, colon and space included.
     */
    init {
        NEXT_STOP = activity.getString(R.string.Next_Stop) +": "
        FINAL_DEST = activity.getString(R.string.Final_Destination) + ": "
        TOTAL_TRAVEL_TIME = activity.getString(R.string.Total_Travel_Time) + ":"
        ARRIVED = activity.getString(R.string.Arrived) + ": "

        rootContainer = rootVoew
        finalDest = PanelEntry(activity, FINAL_DEST)
        totalTIme= PanelEntry(activity,TOTAL_TRAVEL_TIME)
        totalTIme.subTitle.visibility=View.GONE

        rootContainer.isClickable = true
        rootContainer.setOnClickListener { _ -> slideToPosition() }
    }

    /**
     * Rows are rebuilt on each call: the final-destination and total-time rows go in first, then
     * each intermediate stop is inserted at index 0, 1, 2 and so on, so stops sit above the final
     * destination in the order the manager returns them.
     */
    fun setUpForRoute(activity: Activity, destManager: DestinationManager){
        otwDestPanels = ArrayList<PanelEntry>()
        rootContainer.removeAllViews()
        rootContainer.addView(finalDest.container)
        rootContainer.addView(totalTIme.container)
        finalDest.setDest((destManager.getFinalDest()))
        etaToFinalSecs = 0
        if (destManager.getNumDests() > 1) {
            otwDestinationSet = true
            var ctr = 0
            destManager.getOtwDestinations().forEach { dv: DestinationManager.DestinationViewHolder ->
                val panelEntry = PanelEntry(activity, NEXT_STOP)
                otwDestPanels!!.add(panelEntry)
                panelEntry.setDest(dv)
                rootContainer.addView(panelEntry.container, ctr++)
            }

            totalTIme.container.visibility = View.VISIBLE
            totalTIme.setTotalTime(makeTimeString(destManager.totalEta))
            bottomMargin = multiDestBottomMargin

        } else {
            otwDestinationSet = false; totalTIme.container.visibility = View.GONE
            bottomMargin = oneDestBottomMargin
        }
    }

    /**
     * Clicks stay disabled until onFinish, so a second tap cannot start an overlapping timer; the
     * run lasts 250 ms with intermediate stops and 150 ms without.
     */
    fun slideToPosition() {
        rootContainer.isClickable = false
        animationTime= if (otwDestinationSet) 250 else 150
        object : CountDownTimer(animationTime, animationPeriod) {
            /**
             * Sets the exact end state rather than relying on the last tick, then flips the flag.
             */
            override fun onFinish() {
                if (expanded) { setBottomMargin(1.0f); setAllSubtitlesVisibility(View.INVISIBLE);}
                else { setBottomMargin(0F); setAllSubtitlesVisibility(View.VISIBLE); }
                expanded = !expanded
                rootContainer.isClickable = true
            }

            /**
             * millisUntilFinished falls toward zero, so percent runs from 1 to 0. When closed, the
             * margin shrinks from fully hidden to zero, opening the panel, and when expanded, 1 -
             * percent reverses this; with 250 ms total and 125 ms left the margin is half of
             * bottomMargin.
             */
            override fun onTick(millisUntilFinished: Long) {
                var percent: Float =  millisUntilFinished.toFloat() / animationTime
                if (expanded) percent = (1 - percent);

                setBottomMargin(percent)
            }
        }.start()
    }

    private fun setAllSubtitlesVisibility(visibility: Int) {
        finalDest.subTitle.visibility = visibility
        otwDestPanels!!.forEach{v: PanelEntry->v.subTitle.visibility = visibility}
    }

    /**
     * Must run after layout, when heights are known. The closed height is the title's bottom plus
     * its top offset: a title at top 10 with height 40 gives 50 + 10 = 60, so a 200 px final row
     * yields a margin of -140. The panel then starts collapsed with its subtitles hidden.
     */
    fun onGlobalLayoutHandler() {
        //the panel is "peeking" when closed: heigth= _first entry height (title+is tem padding)
        heightWhenClosed = finalDest.title.bottom+(finalDest.title.bottom - finalDest.title.height)
        oneDestBottomMargin = -(finalDest.container.height - heightWhenClosed)
        multiDestBottomMargin = -(rootContainer.height - heightWhenClosed)
        if (otwDestinationSet) bottomMargin = multiDestBottomMargin
        else bottomMargin = oneDestBottomMargin

        setBottomMargin(1.0f)
        setAllSubtitlesVisibility(View.INVISIBLE)
    }


    /**
     * A percent of 1.0 hides everything below the peeking height and 0 shows the whole panel. The
     * parent must be a RelativeLayout for the cast, and reassigning the params requests a new
     * layout.
     */
    fun setBottomMargin(percent: Float) {
        val l = rootContainer.layoutParams as RelativeLayout.LayoutParams
        l.setMargins(0, 0, 0, (bottomMargin * percent).toInt())
        rootContainer.layoutParams = l
    }

    /**
     * With stops left, the container's height changes, so the margins are recomputed on the next
     * layout pass by a listener that removes itself so it runs only once. With none left, the
     * panel falls back to single-destination mode and collapses.
     */
    fun otwReached(destId: Int){
        val panelEntry = otwDestPanels!!.firstOrNull{it.destId== destId}
        if (panelEntry!=null) {
            otwDestPanels!!.remove(panelEntry)
            rootContainer.removeView(panelEntry.container)

            if (otwDestPanels!!.size > 0)  //still more otw dests
            {
                rootContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            rootContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                            onGlobalLayoutHandler()
                        }
                    })

            }
            else {
                bottomMargin = oneDestBottomMargin
                otwDestinationSet = false
                totalTIme.container.visibility = View.GONE
                finalDest.container.visibility = View.VISIBLE

                setBottomMargin(1.0f)
            }

        }
        else Timber.e("bottomPanel.otwReached(): Dest id not found ")

    }

    /**
     * The prefix check makes a repeat call do nothing, since after the first call the title no
     * longer starts with the final-destination label.
     */
    fun arrived() {
        Timber.d(finalDest.title.text.toString())
        Timber.d(FINAL_DEST)
        val currentDestNAme = finalDest.title.text.toString().removePrefix(FINAL_DEST)
        if (finalDest.title.text.toString().startsWith(FINAL_DEST)) {
            finalDest.title.setText("$ARRIVED$currentDestNAme")
            finalDest.eta.setText(null)
        }
    }

    /**
     * One inflated row with title, subtitle and eta views; the label becomes the bold prefix of
     * the title.
     */
    inner class PanelEntry(activity: Activity,label:String) {
        public var container: RelativeLayout
        var title: TextView
        var subTitle: TextView
        var eta: TextView
        var lable: String
        private val appAssets: AssetManager
        var destId:Int = 0
        private fun setStrings(title: String, subTitle: String, eta: String) {
            this.title.text = title
            this.subTitle.text = subTitle
            this.eta.text = eta
        }

        init {
            container =
                activity.layoutInflater.inflate(
                    R.layout.sublayout_navigation_bottom_panel_row,
                    null
                ) as RelativeLayout
            appAssets= activity.assets;
            title= container.findViewById(R.id.tvBottomNavigationPanelTitle)
            subTitle= container.findViewById(R.id.tvBottomNavigationPanelSubTitle)
            eta= container.findViewById(R.id.tvBottomNavigationPanelEta)
            this.lable=label;
        }

        /**
         * Returns early when the holder or its destination is null. Only the label part of the
         * title gets the bold font. The eta is copied from the holder's bound view with line
         * breaks turned into spaces, and destId is kept so that otwReached can find this row.
         */
        fun setDest(dv: DestinationManager.DestinationViewHolder?)
        {
            if (dv?.destinationObject ==null) return;
            val builder = SpannableStringBuilder(lable+dv.destinationObject!!.name)
            var typeface  = TypefaceUtils.load(appAssets, "fonts/AkzidGroCFFBol.otf")
            val customTypefaceSpan = CalligraphyTypefaceSpan(typeface)
            builder.setSpan(customTypefaceSpan, 0, lable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            title.setText(builder, TextView.BufferType.SPANNABLE)
            this.subTitle.text=dv.destinationObject?.address
            eta.text= dv.binding.eta.text.toString().replace("\n", " ")
            destId= dv.destId
        }
        fun setTotalTime(eta: String)
        {
            // Here the title is only the label, set bold in full, and the time goes to the eta
            // view.
            val builder = SpannableStringBuilder(this.lable)
            var typeface  = TypefaceUtils.load(appAssets, "fonts/AkzidGroCFFBol.otf")
            val customTypefaceSpan = CalligraphyTypefaceSpan(typeface)
            builder.setSpan(customTypefaceSpan, 0, lable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            title.setText(builder, TextView.BufferType.SPANNABLE)

            this.eta.text= eta
        }
    }

}
