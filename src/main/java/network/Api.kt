package network

import app.config.AppConstants
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** A Retrofit client of interface T at the backend's address, with JSON bodies. */
inline fun <reified T> api(baseUrl: String = AppConstants.baseUrl): T = Retrofit.Builder().baseUrl(baseUrl)
    .addConverterFactory(GsonConverterFactory.create()).build().create(T::class.java)
