/*
 * Hands out one BusLiveData per key; with() is synchronized, and no entry is ever removed.
 */
package com.pribevan.xsb_live.mvvm

import androidx.lifecycle.MutableLiveData

/**
 * The live room's event bus: one LiveData per key, shared by everyone who asks for that key (an
 * observer also gets the last value posted before it came).
 */
object LiveDataBus {
    private val buses = HashMap<String, BusLiveData>()

    @Synchronized
    fun with(key: String): BusLiveData = buses.getOrPut(key) { BusLiveData() }

    class BusLiveData : MutableLiveData<Any?>() {
        /**
         * Uses postValue, so any thread may post, and delivery happens on the main thread.
         */
        fun postData(value: Any?) = postValue(value)
    }
}
