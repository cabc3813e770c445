/*
 * Holds one user of a link feature, built either from a SircaLinkResults.SircaLinkUsers record or
 * from separate arguments, and tracks whether that user counts as active. Activity rests on
 * lastActive, which starts null and is set by setLastActiveNow.
 */
package com.drarorex.sirca.models

import com.drarorex.sirca.models.pojo.SircaLinkResults
import java.util.concurrent.TimeUnit

/**
 * Either slUser, or else name, publicName and sircaLinkUserID, must be non-null, because the init
 * block unwraps them with !! and throws otherwise.
 */
class SircaLinkUser(slUser: SircaLinkResults.SircaLinkUsers?=null,
                    name: String?= null,
                    publicName: String?=null,
                    sircaLinkUserID: Int?=null,
                    inviteCode: String? =null,
                    accepted: Boolean?=null,
                    onTheWay: Boolean?=null,
                    canInvite: Boolean?=false,
                    isMe : Boolean?=false,
                    coords: String?=""
) {
    private var name: String
    var displayName: String
    private var  sircaLinkUserID:Int
    var inviteCode: String? = null
    var accepted: Boolean? = null
    private var onTheWay: Boolean? = null
    var canInvite: Boolean? = null
    var coords: String? = null
    var isMe: Boolean? = null
    var lastActive: Long? = null

    init
    {


        if (slUser !=null)
        {
            this.name=slUser.displayName!!
            this.displayName= slUser.name!!
            this.sircaLinkUserID=slUser.id!!
            this.inviteCode=slUser.invite_code
            this.accepted=slUser.accepted
            this.onTheWay=slUser.on_the_way
            this.canInvite=slUser.can_invite
            this.coords=slUser.current_location
        }
        else
        {
            this.name=name!!
            this.displayName= publicName!!
            this.sircaLinkUserID=sircaLinkUserID!!
            this.inviteCode=inviteCode
            this.accepted=accepted
            this.coords=coords
            this.onTheWay=onTheWay
            this.canInvite=canInvite
        }
        this.isMe=isMe
        // A non-empty coords argument replaces the value set from slUser above.
        if (!coords.isNullOrEmpty()) this.coords=coords
        lastActive  = null ;

    }

    fun getSircaLinkUserID(): Int? = sircaLinkUserID

    /**
     * Like setName and setOnTheWay, this accepts a nullable type but throws on null.
     */
    fun setSircaLinkUserID(id: Int?)
    {
        sircaLinkUserID = id!!
    }

    fun getName(): String = name

    fun setName(name: String?)
    {
        this.name = name!!
    }

    fun getOnTheWay(): Boolean? = onTheWay

    fun setOnTheWay(onTheWay: Boolean?)
    {
        this.onTheWay = onTheWay!!
    }

    fun  setLastActiveNow()
    {
        lastActive = System.currentTimeMillis()
    }

    /**
     * True for the local user, or when setLastActiveNow ran within the last 30 seconds: 20 s ago
     * counts as active, 31 s ago does not, and a lastActive that was never set does not.
     */
    fun isActive(): Boolean{

        return (isMe == true) ||
                (lastActive !=null && (System.currentTimeMillis() - lastActive !!) <= TimeUnit.SECONDS.toMillis(30) )
    }
}
