// Stand-in for the resources class com.mapbox.navigation.R of the Mapbox Navigation SDK (not served). The
// SDK's own puck drawable is replaced by a framework drawable.
package com.mapbox.navigation;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int mapbox_navigation_puck_icon = android.R.drawable.ic_menu_mylocation;
    }
}
