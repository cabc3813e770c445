/*
 * Retrofit GET on /users/{user}/repos that fills the path from user and returns a list of
 * Destination items.
 */
package com.drarorex.sirca.API

import com.drarorex.sirca.models.Destination
import retrofit.http.GET
import retrofit.http.Path

interface PivotService {

    @GET("/users/{user}/repos")
    fun listRepos(@Path("user") user: String): List<Destination>
}
