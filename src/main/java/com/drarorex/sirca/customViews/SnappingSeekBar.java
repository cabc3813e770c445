/*
 * Wraps a SeekBar whose progress runs in STEP units per item, so the thumb moves smoothly between
 * items. Only the end of a drag is acted on: onStopTrackingTouch rounds the progress to the
 * nearest item, moves the thumb there and tells the listener. items and index are kept together,
 * so either can be set first.
 */
package com.drarorex.sirca.customViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import java.util.Arrays;

/**
 * A seek bar over a list of items: it moves freely while dragged and, when let go, snaps to the
 * nearest item and reports that item's index and text.
 */
public class SnappingSeekBar extends FrameLayout {
    // Progress units between two neighbouring items.
    private static final int STEP = 100;

    private final SeekBar seekBar;
    private String[] items = new String[0];
    private int index = 0;
    private OnItemSelectionListener onItemSelectionListener;

    public SnappingSeekBar(Context context) {
        this(context, null);
    }

    public SnappingSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnappingSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                snapToNearestItem();
            }
        });
    }

    /** The index set before the items (or kept from earlier) is applied to the new items. */
    public void setItems(String[] items) {
        this.items = items;
        // E.g. 5 items give a max of 400; one item or none gives 0.
        seekBar.setMax(Math.max(items.length - 1, 0) * STEP);
        setProgressToIndex(index);
    }

    /** Moves the bar to the item at index without reporting a selection. */
    public void setProgressToIndex(int index) {
        this.index = index;
        seekBar.setProgress(index * STEP);
    }

    public void setProgressByItemString(String itemString) {
        // Matches exactly and takes the first equal item; an unknown string, or any string before
        // setItems, leaves the bar where it was.
        int found = Arrays.asList(items).indexOf(itemString);
        if (found >= 0) {
            setProgressToIndex(found);
        }
    }

    public void setOnItemSelectionListener(OnItemSelectionListener listener) {
        onItemSelectionListener = listener;
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public Drawable getThumb() {
        return seekBar.getThumb();
    }

    private void snapToNearestItem() {
        // With no items there is nothing to snap to or report.
        if (items.length == 0) {
            return;
        }
        // E.g. progress 260 gives 2.6, which rounds to item 3; Math.round also rounds 250 up to 3.
        int nearest = Math.round(seekBar.getProgress() / (float) STEP);
        setProgressToIndex(nearest);
        if (onItemSelectionListener != null) {
            onItemSelectionListener.onItemSelected(nearest, items[nearest]);
        }
    }

    public interface OnItemSelectionListener {
        void onItemSelected(int itemIndex, String itemString);
    }
}
