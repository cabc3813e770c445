/*
 * Gives every screen one static default-preferences handle, a single overlay dialog slot, and
 * theme application. The theme is applied after onCreate and again on every onResume, unless the
 * screen turns it off with setDisableAutoTheming before those run. displayDialog and dismissDialog
 * share currentDialog and onDialogDismissed. Showing a dialog first dismisses the previous one and
 * runs its callback, then adds the new view to the chosen container at full size. The action bar's
 * up arrow and the toolbar Done button both just finish the screen.
 */
package com.drarorex.sirca.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.drarorex.sirca.R;
import com.drarorex.sirca.utils.ThemeManager;

/**
 * Base of the app's screens: the shared default preferences, one overlay "dialog" at a time over
 * the window content, the XML onClick target buttonHandler, a launcher for screens opened from
 * here, and automatic theming of tagged views whenever the screen comes to the front.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Static, so every screen shares one handle; it is filled by initSharedPreferences, or lazily
     * from the application context rather than from a screen.
     */
    private static SharedPreferences sharedPreferences;

    private boolean disableAutoTheming = false;
    private View currentDialog;
    private Runnable onDialogDismissed;

    // The opened screens' results are not used; the theme they may have changed is applied again
    // in onResume.
    public ActivityResultLauncher<Intent> launcher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });

    /** The app keeps its settings in the default preferences, which other code reads directly. */
    public static void initSharedPreferences(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public SharedPreferences getSharedPreferences() {
        // A screen reached before initSharedPreferences has run still gets a handle.
        if (sharedPreferences == null) {
            initSharedPreferences(getApplicationContext());
        }
        return sharedPreferences;
    }

    public ViewGroup getRootWindowViewGroup() {
        return findViewById(android.R.id.content);
    }

    public boolean getDisableAutoTheming() {
        return disableAutoTheming;
    }

    public void setDisableAutoTheming(boolean disableAutoTheming) {
        this.disableAutoTheming = disableAutoTheming;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has finished, so the views set there exist when the theme is
        // applied.
        applyAutoTheme();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the theme again when coming back from another screen; on first start this
        // repeats the onPostCreate pass.
        applyAutoTheme();
    }

    private void applyAutoTheme() {
        if (!disableAutoTheming) {
            ThemeManager.INSTANCE.applyTheme(this);
        }
    }

    @Nullable
    public View getCurrentDialog() {
        return currentDialog;
    }

    /** Shows view over the whole window, in place of any dialog already shown. */
    public void displayDialog(View view) {
        displayDialog(view, getRootWindowViewGroup(), null);
    }

    /** Shows view filling container; onDismiss runs however the dialog is dismissed. */
    public void displayDialog(View view, ViewGroup container, @Nullable Runnable onDismiss) {
        // Clears the previous dialog first, so its onDismiss runs before the new view is added.
        dismissDialog();
        // A view that already has a parent can't be added again (addView throws
        // IllegalStateException), so it is detached first, e.g. when the same view is shown twice.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currentDialog = view;
        onDialogDismissed = onDismiss;
    }

    public void dismissDialog() {
        View dialog = currentDialog;
        Runnable onDismiss = onDialogDismissed;
        // The fields are cleared before the view is removed and the callback runs, so a callback
        // that shows another dialog keeps it, and a second dismiss does nothing.
        currentDialog = null;
        onDialogDismissed = null;
        if (dialog != null && dialog.getParent() instanceof ViewGroup) {
            ((ViewGroup) dialog.getParent()).removeView(dialog);
        }
        if (onDismiss != null) {
            onDismiss.run();
        }
    }

    /** Target of android:onClick="buttonHandler": the toolbar's Done closes the screen. */
    public void buttonHandler(View v) {
        if (v.getId() == R.id.tvToolbarDoneBtn) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home is the action bar's up arrow; returning true marks the item as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void openAppSettingsPage() {
        // Opens the system details page of this app, which a package: URI identifies.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null)));
    }

    /** Tints the icons and texts that a Themable screen lists with the current theme colour. */
    public void updateIconColors() {
        // A screen that doesn't implement Themable is left as it is.
        if (this instanceof ThemeManager.Themable) {
            ThemeManager.Themable themable = (ThemeManager.Themable) this;
            ThemeManager.INSTANCE.themifyIcons(themable.getThemableIcons());
            ThemeManager.INSTANCE.themifyTexts(themable.getThemableTexts());
        }
    }
}
