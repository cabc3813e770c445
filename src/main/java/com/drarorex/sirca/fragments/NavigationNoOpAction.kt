/*
 * A shared action that does nothing when invoked, for callbacks needing no behavior.
 */
package com.drarorex.sirca.fragments

private object NavigationNoOpAction : () -> Unit {

    override fun invoke() {}
}
