package com.pribevan.xsb_live.mvvm.view.adapter

import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.vm.PortViewModel

/**
 * The details of the room being watched (kept when they were loaded), for the lists' styles.
 */
fun loadDetails(): LiveDetailsBean? = PortViewModel.liveInfo
