/*
 * Robolectric tests for ThemeManager's choice of colour scheme by local hour and for clamping
 * stored scheme values. The default time zone and the theme preferences are global, so restore
 * puts the zone back and switches time-of-day mode on again after every test.
 */
package com.drarorex.sirca.utils

import android.preference.PreferenceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.SimpleTimeZone
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ThemeManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * Captured when the test instance is built, before any test changes the default zone.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restore() {
        TimeZone.setDefault(zone)
        ThemeManager.setToByTimeOfDay(app, true)
    }

    @Test
    fun byTimeOfDayFollowsTheHourBands() {
        val night = ThemeManager.COLOR_SCHEME_NIGHT
        // Expected scheme for hours 0 to 23: night until 5, then 0 for 5 to 7, 1 for 8 to 11, 2
        // for 12 to 16, 3 for 17 to 19, and night again from 20.
        val expected = listOf(night, night, night, night, night, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 2, 3, 3, 3, night, night, night, night)
        for (hour in 0..23) {
            // A zone in which it is now half past [hour].
            val minutes = Math.floorMod(hour * 60 + 30 - (System.currentTimeMillis() / 60_000 % 1440).toInt(), 1440)
            // Offsets of 720 or more are shifted down by a day to stay within plus or minus twelve
            // hours: 1160 becomes -280, which is UTC-4:40, so local time is 9:30. Half past keeps
            // each check away from an hour boundary.
            TimeZone.setDefault(SimpleTimeZone((if (minutes >= 720) minutes - 1440 else minutes) * 60_000, "test"))
            ThemeManager.setToByTimeOfDay(app, true)
            assertEquals("hour $hour", expected[hour], ThemeManager.getCurrentColorScheme())
        }
    }

    @Test
    fun outOfRangeSchemesFallBackToSunset() {
        // The test expects 5 to be out of range. The setter then applies and stores SUNSET and
        // leaves time-of-day mode.
        ThemeManager.setStaticTheme(app, 5)
        assertEquals(ThemeManager.COLOR_SCHEME_SUNSET, ThemeManager.getCurrentColorScheme())
        assertFalse(ThemeManager.getCurrentColorSchemeByTime())
        assertEquals(ThemeManager.COLOR_SCHEME_SUNSET, prefs.getInt(ThemeManager.PREFERENCE_COLOR_SCHEME, -1))

        ThemeManager.setStaticTheme(app, ThemeManager.COLOR_SCHEME_DAWN)
        // Writing -1 straight into the preferences bypasses the setter, so init must clamp the
        // stored value on load, again to SUNSET, and write it back.
        prefs.edit().putInt(ThemeManager.PREFERENCE_COLOR_SCHEME, -1).commit()
        ThemeManager.init(app)
        assertEquals(ThemeManager.COLOR_SCHEME_SUNSET, ThemeManager.getCurrentColorScheme())
        assertEquals(ThemeManager.COLOR_SCHEME_SUNSET, prefs.getInt(ThemeManager.PREFERENCE_COLOR_SCHEME, -1))
    }
}
