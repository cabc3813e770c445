package com.drarorex.sirca.activities.mainActivities

/**
 * Holds whether a SircaLink is active
 */
class SircaLinkCallback(val hasActive: Boolean?)
