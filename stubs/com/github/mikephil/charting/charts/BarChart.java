// Stand-in for com.github.mikephil.charting.charts.BarChart (MPAndroidChart, not served): a plain view,
// as the code only lays it out.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BarChart extends View {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
