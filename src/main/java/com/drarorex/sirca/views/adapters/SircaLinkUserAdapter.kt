/*
 * Shows users in RecyclerView rows with a name and a status icon, and reports taps through an
 * optional callback. Each MyViewHolder wires its click listener once when it is created.
 * onBindViewHolder refreshes the text and icon each time a row is reused.
 */
package com.drarorex.sirca.views.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drarorex.sirca.R
import com.drarorex.sirca.models.SircaLinkUser

class SircaLinkUserAdapter(private var userList: List<SircaLinkUser>) :
    RecyclerView.Adapter<SircaLinkUserAdapter.MyViewHolder>() {

    /**
     * The owner of the adapter sets this; while it is null, tapping a row does nothing.
     */
    var onItemClick: ((SircaLinkUser) -> Unit)? = null

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var name: TextView
        var imageView: ImageView

        init {
            name = view.findViewById(R.id.linkup_name)
            imageView = view.findViewById<ImageView>(R.id.linkup_user_status)
            itemView.setOnClickListener {
                // adapterPosition is read at tap time, so the callback gets the user now bound to
                // this row, not the one it was created for.
                onItemClick?.invoke(userList[adapterPosition])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.sublayout_sircalink_invited_users, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val sircaLinkUser = userList[position]
        holder.name.text = sircaLinkUser.getName()
        // accepted has three states: null shows the pending icon, true the accepted icon and false
        // the rejected icon.
        if (sircaLinkUser.accepted == null) {
            holder.imageView.setImageResource(R.drawable.linkup_pending)
        } else {
            holder.imageView.setImageResource(
                if (sircaLinkUser.accepted!!) {
                    R.drawable.linkup_accepted
                } else {
                    R.drawable.linkup_rejecte
                }
            )
        }

    }

    override fun getItemCount(): Int {
        return userList.size
    }
}
