/*
 * Holds destinations in a list and keeps a sorted set of their keys, so the merge calls can skip
 * any destination whose key is already recorded. The add and addAll overrides record keys but
 * insert every element, duplicates included; only merge filters.
 */
package com.drarorex.sirca.models

import java.util.TreeSet

class MergableDestinationArrayList : ArrayList<Destination>() {
    private val hashes = TreeSet<String>()

    override fun add(element: Destination): Boolean {
        hashes.add(element.databaseHash())
        return super.add(element)
    }

    override fun add(index: Int, element: Destination) {
        hashes.add(element.databaseHash())
        super.add(index, element)
    }

    override fun addAll(elements: Collection<Destination>): Boolean {
        for (d in elements) {
            hashes.add(d.databaseHash())
        }
        return super.addAll(elements)
    }

    override fun addAll(index: Int, elements: Collection<Destination>): Boolean {
        for (d in elements) {
            hashes.add(d.databaseHash())
        }
        return super.addAll(index, elements)
    }

    fun merge(index: Int, e: Destination) {
        val hash = e.databaseHash()
        // A destination whose key is already present leaves the list unchanged.
        if (!hashes.contains(hash)) {
            super.add(index, e)
            hashes.add(hash)
        }
    }

    fun merge(e: Destination): Boolean {
        val hash = e.databaseHash()
        if (!hashes.contains(hash)) {
            super.add(e)
            hashes.add(hash)
            return true
        }

        return false
    }

    /**
     * Each new suggestion goes to index 0, so several suggestions end up in reverse order, while
     * other destinations go to the end. A key is recorded right after its insert, so repeats
     * within the input are added once. The result is true even when nothing is added.
     */
    fun merge(destinations: Collection<Destination>): Boolean {
        for (e in destinations) {
            val hash = e.databaseHash()
            if (!hashes.contains(hash)) {
                if (e.isSuggestion) {
                    super.add(0, e)
                } else {
                    super.add(e)
                }
                hashes.add(hash)
            }
        }

        return true
    }
}
